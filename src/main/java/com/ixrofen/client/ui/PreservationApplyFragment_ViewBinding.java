/*
 * Connects PreservationApplyFragment to its inflated view. The constructor looks up the four input
 * fields and the submit button by id and stores them in the fragment, and unbind reverses this. A
 * lookup that finds no view, or a view of the wrong type, throws at bind time and names the field.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class PreservationApplyFragment_ViewBinding implements Unbinder {
  private PreservationApplyFragment target;

  private View viewSubmit;

  public PreservationApplyFragment_ViewBinding(final PreservationApplyFragment target,
      View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_name, "field 'etPhone'", EditText.class);
    target.etInfo = Utils.findRequiredViewAsType(source, R.id.et_info, "field 'etInfo'", EditText.class);
    target.etPrice = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'etPrice'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit, "method 'onClick'");
    viewSubmit = view;
    // The debouncing listener drops taps that arrive before the previous one has been handled, so
    // a quick double tap does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    PreservationApplyFragment target = this.target;
    // A second unbind call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etInfo = null;
    target.etPrice = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
