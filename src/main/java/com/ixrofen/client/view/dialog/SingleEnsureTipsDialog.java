/*
 * Shows a message with one confirm button, using the dialog_single_ensure_tips layout, in a
 * centered dialog sized to its content. The message and the button listener are stored by setters
 * and applied once in onCreateDialog, so both must be set before showing. The dialog ignores
 * outside taps and never dismisses itself; closing it is left to the supplied listener.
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

public class SingleEnsureTipsDialog extends DialogFragment {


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
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_single_ensure_tips, null);
        initView(view);
        mDialog.setContentView(view);
        // Outside taps do not close the dialog, so the confirm button is the intended way out.
        mDialog.setCanceledOnTouchOutside(false);
        initWindow(mDialog);
        return mDialog;
    }

    private void initView(View view) {
         // Looks up bt_content and bt_ensure inside the tips layout; these ids must exist there.
         showContent = (TextView) view.findViewById(R.id.bt_content);
         ensure = (Button) view.findViewById(R.id.bt_ensure);

        showContent.setText(content);
        // The listener stored at this moment is the one used; setting it after creation does not
        // change this button.
        ensure.setOnClickListener(ensureOnClickListener);
    }

    private void initWindow(Dialog mDialog) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Wrap-content width and height with center gravity keep the dialog at the layout's own
        // size.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }


    public void setEnsureOnClickListener(View.OnClickListener ensureOnClickListener) {
        this.ensureOnClickListener = ensureOnClickListener;
    }
}
