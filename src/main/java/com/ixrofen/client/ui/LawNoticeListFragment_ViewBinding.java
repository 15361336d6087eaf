/*
 * When built, fills the fragment's listView from the BaseListView with id blv inside the source
 * view; unbind resets that field to null and releases the fragment.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class LawNoticeListFragment_ViewBinding implements Unbinder {
  private LawNoticeListFragment target;

  public LawNoticeListFragment_ViewBinding(LawNoticeListFragment target, View source) {
    this.target = target;

    // Throws if no view has id blv or it is not a BaseListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.blv, "field 'listView'", BaseListView.class);
  }

  @Override
  public void unbind() {
    LawNoticeListFragment target = this.target;
    // A repeated unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
