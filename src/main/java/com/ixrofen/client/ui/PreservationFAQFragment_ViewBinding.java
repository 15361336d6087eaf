/*
 * Binds the ImageView with id iv_faq into PreservationFAQFragment.ivFaq and fails at bind time if
 * that view is absent or is not an ImageView. unbind clears the field and throws if it is called a
 * second time.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class PreservationFAQFragment_ViewBinding implements Unbinder {
  private PreservationFAQFragment target;

  public PreservationFAQFragment_ViewBinding(PreservationFAQFragment target, View source) {
    this.target = target;

    target.ivFaq = Utils.findRequiredViewAsType(source, R.id.iv_faq, "field 'ivFaq'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreservationFAQFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivFaq = null;
  }
}
