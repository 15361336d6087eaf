/*
 * Binds DingDingTipsDialog2's annotated fields. The constructor looks up each id in the source
 * view, checks its type and assigns it to the target's package-visible field, and unbind clears
 * them again. findRequiredViewAsType throws when a view is missing or has another type, using the
 * quoted field name in its message.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class DingDingTipsDialog2_ViewBinding implements Unbinder {
  private DingDingTipsDialog2 target;

  public DingDingTipsDialog2_ViewBinding(DingDingTipsDialog2 target, View source) {
    this.target = target;

    target.close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'close'", ImageView.class);
    target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
    target.rl2 = Utils.findRequiredViewAsType(source, R.id.rl2, "field 'rl2'", RelativeLayout.class);
    target.tv_ensure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tv_ensure'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
  }

  @Override
  public void unbind() {
    DingDingTipsDialog2 target = this.target;
    // Clearing target first makes a second unbind fail at once instead of nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.close = null;
    target.rl = null;
    target.rl2 = null;
    target.tv_ensure = null;
    target.tvTitle = null;
    target.tv_content = null;
  }
}
