/*
 * Connects HomeSearchLawyerAndDocumentFragment to its inflated view. The constructor looks up the
 * required tab layout and pager in the source view and stores them in the fragment's fields, and
 * unbind clears them.
 */
package com.ixrofen.client.ui;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.google.android.material.tabs.TabLayout;

public class HomeSearchLawyerAndDocumentFragment_ViewBinding implements Unbinder {
  private HomeSearchLawyerAndDocumentFragment target;

  public HomeSearchLawyerAndDocumentFragment_ViewBinding(
      HomeSearchLawyerAndDocumentFragment target, View source) {
    this.target = target;

    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
  }

  @Override
  public void unbind() {
    HomeSearchLawyerAndDocumentFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.vp = null;
  }
}
