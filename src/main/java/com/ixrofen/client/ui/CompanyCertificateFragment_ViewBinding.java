/*
 * Connects CompanyCertificateFragment's four bound views and its two click handlers to the
 * inflated layout, and undoes all of it on unbind. ButterKnife.bind in the fragment creates it,
 * and the fragment's onDestroyView calls unbind.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class CompanyCertificateFragment_ViewBinding implements Unbinder {
  private CompanyCertificateFragment target;

  private View ivCompanyZhengshuView;

  private View submitView;

  public CompanyCertificateFragment_ViewBinding(final CompanyCertificateFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw if an id is missing from the layout or has the wrong view
    // type, so a broken layout fails at bind time.
    target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.et_company_name, "field 'etCompanyName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", TextView.class);
    target.etZhiyeNum = Utils.findRequiredViewAsType(source, R.id.et_zhiye_num, "field 'etZhiyeNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_company_zhengshu, "field 'ivCompanyZhengshu' and method 'onViewClicked'");
    target.ivCompanyZhengshu = Utils.castView(view, R.id.iv_company_zhengshu, "field 'ivCompanyZhengshu'", ImageView.class);
    ivCompanyZhengshuView = view;
    // The debouncing listener ignores clicks that follow too closely, so a quick double tap runs
    // the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked2'");
    // Kept only so unbind can remove its listener, since the submit button has no field in the
    // fragment.
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2();
      }
    });
  }

  @Override
  public void unbind() {
    CompanyCertificateFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so it holds no views after its view is destroyed.
    target.etCompanyName = null;
    target.etPhone = null;
    target.etZhiyeNum = null;
    target.ivCompanyZhengshu = null;

    ivCompanyZhengshuView.setOnClickListener(null);
    ivCompanyZhengshuView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
