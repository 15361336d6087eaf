/*
 * Binds LawServiceFragment's views from its inflated layout and later undoes that binding. The
 * constructor looks up the five views by id, failing if any is absent or has the wrong type. It
 * routes clicks on tv_submit and tv_vip to onViewClicked. unbind clears the fields and both click
 * listeners, and it may run only once per binding.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawServiceFragment_ViewBinding implements Unbinder {
    private LawServiceFragment target;

    private View tvSubmitView;
    private View tvVipView;

    public LawServiceFragment_ViewBinding(final LawServiceFragment target, View source) {
        this.target = target;

        View view;
        target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        // The view is kept so that unbind can detach its listener after the fragment's fields are
        // cleared.
        tvSubmitView = view;
        // The debouncing listener drops a repeat click that arrives before the main thread has run
        // again, so a double tap does not open two screens.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvFree = Utils.findRequiredViewAsType(source, R.id.tv_free, "field 'tvFree'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_vip, "field 'tvVip' and method 'onViewClicked'");
        target.tvVip = Utils.castView(view, R.id.tv_vip, "field 'tvVip'", TextView.class);
        tvVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        LawServiceFragment target = this.target;
        // A second unbind finds target already cleared and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv = null;
        target.tvSubmit = null;
        target.tvPrice = null;
        target.tvFree = null;
        target.tvVip = null;

        tvSubmitView.setOnClickListener(null);
        tvSubmitView = null;
        tvVipView.setOnClickListener(null);
        tvVipView = null;
    }
}
