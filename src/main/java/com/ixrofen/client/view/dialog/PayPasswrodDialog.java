/*
 * Shows a password entry sheet pinned to the bottom of the screen, full width and as tall as its
 * content. A caller stores an OnPasswordInputFinish through setFinishInputListner, and
 * onCreateDialog hands it to the PayPasswordView, so the setter has to run before the dialog is
 * shown. The back icon only dismisses.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.view.PayPasswordView;

public class PayPasswrodDialog extends DialogFragment{
    private OnPasswordInputFinish finishInputListner;
    /**
     * Public so callers can reach the entry view, but it stays null until onCreateDialog has
     * inflated the layout.
     */
    public PayPasswordView pay_pw;
    private ImageView back;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.activity_pay_password_layout, null);
        initView(view);
        dialog.setContentView(view);
        // A tap outside the sheet closes it too, not only the back icon.
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    private void initView(View view) {
        pay_pw=(PayPasswordView)view.findViewById(R.id.pay_pw);
        back=(ImageView)view.findViewById(R.id.back);
        // The listener field is read once, here; a listener set after this point never reaches the
        // view.
        pay_pw.setOnFinishInput(finishInputListner);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public void setFinishInputListner(OnPasswordInputFinish finishInputListner) {
        this.finishInputListner = finishInputListner;
    }

}
