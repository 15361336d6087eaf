/*
 * Wires PreservationFragment to its view. It stores the two tab labels, the indicator and the
 * pager in the fragment's fields. It routes clicks on the two tabs and the two apply entries to
 * the fragment's single onClick(View), which switches on the clicked id. unbind clears those
 * fields, detaches the four listeners and forbids a second call. Every lookup is required, so a
 * layout missing any of these ids, or holding a view of another type, fails when the fragment
 * binds.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

/*诉讼保全保险界面*/
public class PreservationFragment_ViewBinding implements Unbinder {
  private PreservationFragment target;

  /**
   * Each clickable view is kept here so unbind can remove its listener. The tabs are also fields
   * on the fragment, but the apply entries are not.
   */
  private View viewIntroduction;

  private View viewFaq;

  private View viewApplyPhone;

  private View viewApplyOnline;

  public PreservationFragment_ViewBinding(final PreservationFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_introduction, "field 'tvIntroduction' and method 'onClick'");
    // One lookup serves both the field and the click handler, and castView checks that the view is
    // a TextView.
    target.tvIntroduction = Utils.castView(view, R.id.tv_introduction, "field 'tvIntroduction'", TextView.class);
    viewIntroduction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passing v lets onClick tell the four views apart by id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_faq, "field 'tvFaq' and method 'onClick'");
    target.tvFaq = Utils.castView(view, R.id.tv_faq, "field 'tvFaq'", TextView.class);
    viewFaq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.imIndicator = Utils.findRequiredViewAsType(source, R.id.im_indicator, "field 'imIndicator'", ImageView.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.rl_apply_phone, "method 'onClick'");
    viewApplyPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_apply_online, "method 'onClick'");
    viewApplyOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    PreservationFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvIntroduction = null;
    target.tvFaq = null;
    target.imIndicator = null;
    target.vp = null;

    // Removing the listeners drops their references to the fragment, which each anonymous listener
    // captured as target.
    viewIntroduction.setOnClickListener(null);
    viewIntroduction = null;
    viewFaq.setOnClickListener(null);
    viewFaq = null;
    viewApplyPhone.setOnClickListener(null);
    viewApplyPhone = null;
    viewApplyOnline.setOnClickListener(null);
    viewApplyOnline = null;
  }
}
