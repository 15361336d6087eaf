/*
 * On construction, points the fragment's listView at the BaseListView with id base_listview under
 * the source view; unbind clears that field and drops the fragment.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class HomeSearchLeftLawyerFragment_ViewBinding implements Unbinder {
  private HomeSearchLeftLawyerFragment target;

  public HomeSearchLeftLawyerFragment_ViewBinding(HomeSearchLeftLawyerFragment target, View source) {
    this.target = target;

    // Throws when that id is missing or the view is not a BaseListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.base_listview, "field 'listView'", BaseListView.class);
  }

  @Override
  public void unbind() {
    HomeSearchLeftLawyerFragment target = this.target;
    // A second call throws, since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
