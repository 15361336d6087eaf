/*
 * Binds the ImageView with id iv_introducation into
 * PreservationIntroductionFragment.ivIntroducation and throws at bind time if that view is missing
 * or of another type. unbind sets the field back to null and throws if the bindings were already
 * cleared.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class PreservationIntroductionFragment_ViewBinding implements Unbinder {
  private PreservationIntroductionFragment target;

  public PreservationIntroductionFragment_ViewBinding(PreservationIntroductionFragment target,
      View source) {
    this.target = target;

    target.ivIntroducation = Utils.findRequiredViewAsType(source, R.id.iv_introducation, "field 'ivIntroducation'", ImageView.class);
  }

  @Override
  public void unbind() {
    PreservationIntroductionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIntroducation = null;
  }
}
