/*
 * Links LawyerInfoReportPushFragment's annotated fields and click methods to the views of its
 * inflated layout, and undoes those links. This is the Unbinder that ButterKnife.bind returns for
 * the fragment. The constructor finds each required view by id, casts it, stores it in the
 * fragment, and gives the location label and the submit button debouncing click listeners that
 * call onViewClicked2 and onViewClicked. Those two views are kept in fields so unbind can remove
 * their listeners after clearing every fragment field.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawyerInfoReportPushFragment_ViewBinding implements Unbinder {
  private LawyerInfoReportPushFragment target;

  /**
   * Holds the location label so its listener can be cleared; the next field does the same for the
   * submit button.
   */
  private View view7f0807b0;

  private View view7f0800fa;

  public LawyerInfoReportPushFragment_ViewBinding(
      final LawyerInfoReportPushFragment target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    // The description names both the field and the method, so a missing view reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_location, "field 'tvLocation' and method 'onViewClicked2'");
    target.tvLocation = Utils.castView(view, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view7f0807b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
    target.etLawyerHome = Utils.findRequiredViewAsType(source, R.id.et_lawyer_home, "field 'etLawyerHome'", EditText.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvMaxlength = Utils.findRequiredViewAsType(source, R.id.tv_maxlength, "field 'tvMaxlength'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
    target.ll_voice_to_word = Utils.findRequiredViewAsType(source, R.id.ll_voice_to_word, "field 'll_voice_to_word'", LinearLayout.class);
    // The submit button is bound only for its click method; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.bt_submit, "method 'onViewClicked'");
    view7f0800fa = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    LawyerInfoReportPushFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.tvLocation = null;
    target.etLawyerHome = null;
    target.etContent = null;
    target.tvMaxlength = null;
    target.etPhone = null;
    target.etEmail = null;
    target.ll_voice_to_word = null;

    view7f0807b0.setOnClickListener(null);
    view7f0807b0 = null;
    view7f0800fa.setOnClickListener(null);
    view7f0800fa = null;
  }
}
