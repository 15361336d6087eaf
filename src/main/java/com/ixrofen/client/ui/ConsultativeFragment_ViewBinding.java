/*
 * Connects ConsultativeFragment's four consultation rows to its onViewClicked method and later
 * undoes that connection. The constructor looks up each row in the given view, keeps a reference
 * to it, and sets a debouncing click listener that forwards the tapped view. unbind clears the
 * target and each listener, and may be called once.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class ConsultativeFragment_ViewBinding implements Unbinder {
    private ConsultativeFragment target;

    /**
     * Kept only so unbind can remove their listeners.
     */
    private View view7f0805dd;
    private View view7f0805ea;
    private View view7f0805ec;
    private View view7f0805e8;

    public ConsultativeFragment_ViewBinding(final ConsultativeFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, naming onViewClicked, if a row id is missing from source, so
        // the layout must contain all four ids.
        view = Utils.findRequiredView(source, R.id.rl_free_consultative, "method 'onViewClicked'");
        view7f0805dd = view;
        // DebouncingOnClickListener filters rapid repeated taps, so a double tap runs
        // onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_note_consultative, "method 'onViewClicked'");
        view7f0805ea = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_phone_consultative, "method 'onViewClicked'");
        view7f0805ec = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_meet_consultative, "method 'onViewClicked'");
        view7f0805e8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws, since target is nulled by the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        // Listeners are cleared so the views no longer hold the fragment through the anonymous
        // listener classes.
        view7f0805dd.setOnClickListener(null);
        view7f0805dd = null;
        view7f0805ea.setOnClickListener(null);
        view7f0805ea = null;
        view7f0805ec.setOnClickListener(null);
        view7f0805ec = null;
        view7f0805e8.setOnClickListener(null);
        view7f0805e8 = null;
    }
}
