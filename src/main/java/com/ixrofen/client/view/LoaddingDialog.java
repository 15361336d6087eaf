/*
 * Provides a modal loading dialog whose content is inflated from a layout in onCreate, using the
 * loadProgressDialog style by default. cancel and dismiss both run cancelAnim before the base
 * Dialog closes. setMessage stores the text and pushes it to messageView only when that view is
 * non-null.
 */
package com.ixrofen.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixrofen.client.R;

public class LoaddingDialog extends Dialog {

    private Context mContext = null;
    private LayoutInflater inflater = null;
    private View loadView = null;
    private ProgressBar progressBar = null;
    private TextView messageView = null;
    private String message = null;

    public LoaddingDialog(Context context) {
        // Only the one-argument constructor applies the loading style; the other two use the theme
        // or the cancel settings passed in.
        super(context, R.style.loadProgressDialog);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public LoaddingDialog(Context context, int theme) {
        super(context, theme);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    public LoaddingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener
            cancelListener) {
        super(context, cancelable, cancelListener);
        this.mContext = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the inflater does not apply the root element's layout
        // attributes; setContentView attaches it afterwards.
        loadView = inflater.inflate(R.layout.aifa_activity_loading, null);
        progressBar = (ProgressBar) loadView
                .findViewById(R.id.iv_activity_loading_ing);
        setContentView(loadView);
    }

    @Override
    public void cancel() {
        cancelAnim();
        super.cancel();
    }

    @Override
    public void dismiss() {
        cancelAnim();
        super.dismiss();
    }

    @Override
    public void show() {
        super.show();
    }

    private String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;

        // While messageView is null only the field changes; getMessage returns the stored string
        // either way.
        if (messageView != null) {
            messageView.setText(getMessage());
        }

    }

    private void startAnim() {
    }

    private void cancelAnim() {
    }
}
