/*
 * The constructor assigns the target's TextViews from source by id, with findRequiredViewAsType.
 * unbind nulls those fields and the target reference, so each binding can be cleared only once.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawNoticeDetaiFragment_ViewBinding implements Unbinder {

    private LawNoticeDetaiFragment target;

    @UiThread
    public LawNoticeDetaiFragment_ViewBinding(LawNoticeDetaiFragment target, View source) {
        this.target = target;

        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LawNoticeDetaiFragment target = this.target;
        // A second unbind finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvState = null;
        target.tvContent = null;
    }
}
