/*
 * Looks up the four views of a SecretConsultDialog by id when constructed, failing through Utils
 * if one is missing or of another type, and unbind sets those fields back to null.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class SecretConsultDialog_ViewBinding implements Unbinder {
  private SecretConsultDialog target;

  public SecretConsultDialog_ViewBinding(SecretConsultDialog target, View source) {
    this.target = target;

    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    SecretConsultDialog target = this.target;
    // A cleared target marks the binding as used up, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv = null;
    target.close = null;
    target.rl = null;
    target.rl2 = null;
  }
}
