/*
 * Constructing it binds the fragment's listView to the BaseListView with id blv in the source
 * view; unbind sets the field back to null and lets go of the fragment.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class LawyerInfoReportListFragment_ViewBinding implements Unbinder {
  private LawyerInfoReportListFragment target;

  public LawyerInfoReportListFragment_ViewBinding(LawyerInfoReportListFragment target, View source) {
    this.target = target;

    // Throws when id blv is missing or the view there is not a BaseListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.blv, "field 'listView'", BaseListView.class);
  }

  @Override
  public void unbind() {
    LawyerInfoReportListFragment target = this.target;
    // unbind cannot run twice; the second call throws because target is null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
