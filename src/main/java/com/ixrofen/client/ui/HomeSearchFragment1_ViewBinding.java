/*
 * Click binding for HomeSearchFragment1. Each of six views gets a debouncing listener that passes
 * the clicked view to onViewClicked, where a switch picks the action by view id. Each view is kept
 * in a field, so unbind can remove its listener.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class HomeSearchFragment1_ViewBinding implements Unbinder {
  private HomeSearchFragment1 target;

  private View lawyerView;

  private View documentView;

  private View gaozhihanView;

  private View susongBaoxianView;

  private View lvshiJisuanqiView;

  private View susongJisuanqiView;

  public HomeSearchFragment1_ViewBinding(final HomeSearchFragment1 target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails at bind time if the id is missing from the layout, so every id listed
    // in @OnClick must exist.
    view = Utils.findRequiredView(source, R.id.rl_lawyer, "method 'onViewClicked'");
    lawyerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view, not a fixed one, which is how a single handler serves all six
        // entries.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_document, "method 'onViewClicked'");
    documentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaozhihan, "method 'onViewClicked'");
    gaozhihanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_susong_baoxian, "method 'onViewClicked'");
    susongBaoxianView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lvshi_jisuanqi, "method 'onViewClicked'");
    lvshiJisuanqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_susong_jisuanqi, "method 'onViewClicked'");
    susongJisuanqiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    HomeSearchFragment1 target = this.target;
    // A second unbind throws, because the target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing each listener drops the view's reference to the fragment, and nulling the field
    // drops this binding's reference to the view.
    lawyerView.setOnClickListener(null);
    lawyerView = null;
    documentView.setOnClickListener(null);
    documentView = null;
    gaozhihanView.setOnClickListener(null);
    gaozhihanView = null;
    susongBaoxianView.setOnClickListener(null);
    susongBaoxianView = null;
    lvshiJisuanqiView.setOnClickListener(null);
    lvshiJisuanqiView = null;
    susongJisuanqiView.setOnClickListener(null);
    susongJisuanqiView = null;
  }
}
