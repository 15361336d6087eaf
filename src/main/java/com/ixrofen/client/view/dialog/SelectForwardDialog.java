/*
 * Shows a bottom sheet with two forwarding choices and a cancel button. The two choice listeners
 * are stored by their setters and attached in initView during onCreateDialog, so they must be set
 * before the dialog is shown. Cancel and outside taps only dismiss; whether a choice closes the
 * sheet is left to the supplied listener.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;

public class SelectForwardDialog extends DialogFragment {
    private View.OnClickListener fotwardThisStaListner;
    private Button bt_push_cancle;
    private Button bt_this_stat;
    private Button bt_parents_stat;
    private View.OnClickListener fotwardParentsStatListner;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain bt_push_cancle, bt_this_stat and bt_parents_stat, which initView
        // uses without null checks.
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_lawyer_circle_selectforward_layout, null);
        initView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    private void initView(View view) {
        bt_push_cancle = (Button) view.findViewById(R.id.bt_push_cancle);
        bt_this_stat = (Button) view.findViewById(R.id.bt_this_stat);
        bt_parents_stat = (Button) view.findViewById(R.id.bt_parents_stat);
        bt_push_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A listener still null at this point leaves the button without a click handler.
        bt_this_stat.setOnClickListener(fotwardThisStaListner);
        bt_parents_stat.setOnClickListener(fotwardParentsStatListner);
    }

    /**
     * Same placement as the other bottom sheets: full width, content height, gravity BOTTOM.
     */
    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Handler for bt_this_stat; bt_parents_stat uses setFotwardParentsStatListner.
     */
    public void setFotwardThisStaListner(View.OnClickListener fotwardThisStaListner) {
        this.fotwardThisStaListner = fotwardThisStaListner;
    }

    public void setFotwardParentsStatListner(View.OnClickListener fotwardParentsStatListner) {
        this.fotwardParentsStatListner = fotwardParentsStatListner;
    }
}
