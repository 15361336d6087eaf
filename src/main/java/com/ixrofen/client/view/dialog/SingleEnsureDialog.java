/*
 * Shows a message with one confirm button in a centered, content-sized dialog. setContent and
 * setEnsureOnClickListener must be called before the fragment is shown, because onCreateDialog
 * copies both into the views only once. Taps outside do not close it, and the button has no
 * dismiss of its own, so the caller's listener decides what confirming does.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;

public class SingleEnsureDialog extends DialogFragment {


    private String content;

    private TextView showContent;
    private Button ensure;

    private View.OnClickListener ensureOnClickListener;

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_single_ensure, null);
        initView(view);
        mDialog.setContentView(view);
        // Outside taps are ignored so the user has to answer through the button.
        mDialog.setCanceledOnTouchOutside(false);
        initWindow(mDialog);
        return mDialog;
    }

    private void initView(View view) {
         // The message view and the button are looked up by bt_content and bt_ensure in
         // dialog_single_ensure.
         showContent = (TextView) view.findViewById(R.id.bt_content);
         ensure = (Button) view.findViewById(R.id.bt_ensure);

        showContent.setText(content);
        // Without a listener set beforehand, the button does nothing when tapped.
        ensure.setOnClickListener(ensureOnClickListener);
    }

    private void initWindow(Dialog mDialog) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Both dimensions wrap the content, so the layout decides the dialog's size, and gravity
        // centers it.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    public void setEnsureOnClickListener(View.OnClickListener ensureOnClickListener) {
        this.ensureOnClickListener = ensureOnClickListener;
    }
}
