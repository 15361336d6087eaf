/*
 * Binds DingdingTipsDialog's three text views by id from the source view, and each lookup throws
 * when the view is absent or is not a TextView. unbind nulls the fields and forgets the target,
 * and it throws if the bindings were already cleared.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class DingdingTipsDialog_ViewBinding implements Unbinder {
  private DingdingTipsDialog target;

  public DingdingTipsDialog_ViewBinding(DingdingTipsDialog target, View source) {
    this.target = target;

    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'tvLeft'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
  }

  @Override
  public void unbind() {
    DingdingTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContent = null;
    target.tvLeft = null;
    target.tvRight = null;
  }
}
