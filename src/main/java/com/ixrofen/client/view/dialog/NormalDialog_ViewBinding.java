/*
 * ButterKnife binding for NormalDialog: the constructor fills tvContent, tvLeft and tvRight from
 * the dialog's view, and unbind sets them back to null.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class NormalDialog_ViewBinding implements Unbinder {
  private NormalDialog target;

  /**
   * Throws if any of the three ids is missing or is not a TextView, naming the field in the
   * message.
   */
  public NormalDialog_ViewBinding(NormalDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    NormalDialog target = this.target;
    // Guards against a double unbind; clearing target first drops this binding's hold on the
    // dialog.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
