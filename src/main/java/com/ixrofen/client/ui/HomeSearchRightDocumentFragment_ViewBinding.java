/*
 * On construction, sets the fragment's listView to the BaseListView found by id base_listview in
 * the source view; unbind nulls that field and forgets the fragment.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class HomeSearchRightDocumentFragment_ViewBinding implements Unbinder {
  private HomeSearchRightDocumentFragment target;

  public HomeSearchRightDocumentFragment_ViewBinding(HomeSearchRightDocumentFragment target, View source) {
    this.target = target;

    // Throws when that id is absent or its view is not a BaseListView.
    target.listView = Utils.findRequiredViewAsType(source, R.id.base_listview, "field 'listView'", BaseListView.class);
  }

  @Override
  public void unbind() {
    HomeSearchRightDocumentFragment target = this.target;
    // Calling unbind twice throws here, because target was nulled the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
