/*
 * Binds SurplusTimeDialog's annotated fields and click method to views found in a source view, and
 * undoes the binding on unbind. The constructor fails if any required id is missing. unbind may
 * run only once and clears every reference the constructor set.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.CircleProgressBar;

public class SurplusTimeDialog_ViewBinding implements Unbinder {
    private SurplusTimeDialog target;

    private View closeView;

    public SurplusTimeDialog_ViewBinding(final SurplusTimeDialog target, View source) {
        this.target = target;

        View view;
        target.probar = Utils.findRequiredViewAsType(source, R.id.probar, "field 'probar'", CircleProgressBar.class);
        target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
        closeView = view;
        // Debouncing filters repeated taps that arrive together, so a quick burst of taps does not
        // call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        SurplusTimeDialog target = this.target;
        // A null target marks the bindings as already cleared, so a second unbind throws instead
        // of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.probar = null;
        target.tvEndTime = null;

        // Removing the listener drops the reference back to the fragment that the click callback
        // holds.
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
