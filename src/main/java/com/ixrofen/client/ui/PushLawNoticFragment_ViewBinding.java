/*
 * ButterKnife binding for PushLawNoticFragment: the constructor finds the four input views and
 * wires the submit button to onViewClicked, and unbind undoes both. If any of the five view IDs is
 * missing from the layout, the required-view lookups throw. The fragment binds in onCreateView and
 * unbinds in onDestroyView.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

/**
 * @decrition 函题填写信息
 */
public class PushLawNoticFragment_ViewBinding implements Unbinder {
    private PushLawNoticFragment target;

    /**
     * Keeps the submit view so unbind can detach its listener.
     */
    private View view7f08067a;

    public PushLawNoticFragment_ViewBinding(final PushLawNoticFragment target, View source) {
        this.target = target;
        target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
        target.etXuqiu = Utils.findRequiredViewAsType(source, R.id.et_xuqiu, "field 'etXuqiu'", EditText.class);
        target.tvContentLength = Utils.findRequiredViewAsType(source, R.id.tv_content_length, "field 'tvContentLength'", TextView.class);
        target.ll_voice_to_word = Utils.findRequiredViewAsType(source, R.id.ll_voice_to_word, "field 'll_voice_to_word'", LinearLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.submit, "method 'onViewClicked'");
        view7f08067a = view;
        // DebouncingOnClickListener drops clicks that arrive right after a handled one, so a quick
        // double tap on submit calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        PushLawNoticFragment target = this.target;
        // A second unbind throws here, because the target was already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.etPhone = null;
        target.etXuqiu = null;
        target.tvContentLength = null;
        target.ll_voice_to_word = null;

        // Removing the listener stops the released view from calling back into the fragment.
        view7f08067a.setOnClickListener(null);
        view7f08067a = null;
    }
}
