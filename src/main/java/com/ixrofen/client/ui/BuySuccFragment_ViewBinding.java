/*
 * Binds a BuySuccFragment's text view and submit button from a root view and routes submit clicks
 * to the fragment's onViewClicked; unbind releases all of it.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class BuySuccFragment_ViewBinding implements Unbinder {
    private BuySuccFragment target;

    /**
     * Keeps the submit button so unbind can still detach its click listener after the fragment's
     * field is cleared.
     */
    private View view2131231733;

    public BuySuccFragment_ViewBinding(final BuySuccFragment target, View source) {
        this.target = target;

        View view;
        target.textCenter = Utils.findRequiredViewAsType(source, R.id.text_center, "field 'textCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.submit, "field 'submit' and method 'onViewClicked'");
        target.submit = Utils.castView(view, R.id.submit, "field 'submit'", Button.class);
        view2131231733 = view;
        // The debouncing listener drops clicks that arrive before the previous one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        BuySuccFragment target = this.target;
        // A second unbind finds target null and throws, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.textCenter = null;
        target.submit = null;

        view2131231733.setOnClickListener(null);
        view2131231733 = null;
    }
}
