/*
 * Builds a bottom sheet with a cancel button and two option buttons whose labels and click
 * listeners come from the four setters. initView reads those fields when onCreateDialog runs, so
 * every setter must be called before the dialog is shown; later calls change nothing on screen.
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

/**
 * 底部两个选择按钮的Dialog
 */
public class SelectBottomDialog extends DialogFragment {
    private View.OnClickListener pushNoteListner;
    private Button bt_cancle;
    private Button bt_select_top;
    private Button bt_select_bottom;
    private View.OnClickListener pushNoteAndPicListner;
    private String topContent;
    private String bottomContent;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_select_bottom_layout, null);
        initView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    private void initView(View view) {
        bt_cancle = (Button) view.findViewById(R.id.bt_cancle);
        bt_select_top = (Button) view.findViewById(R.id.bt_select_top);
        bt_select_bottom = (Button) view.findViewById(R.id.bt_select_bottom);
        bt_select_top.setText(topContent);
        bt_select_bottom.setText(bottomContent);
        // Cancel, like a tap outside the sheet, only dismisses.
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The option buttons do not dismiss the dialog themselves; the supplied listener decides
        // that, and a null listener leaves the button without a click handler.
        bt_select_top.setOnClickListener(pushNoteListner);
        bt_select_bottom.setOnClickListener(pushNoteAndPicListner);
    }

    /**
     * Full width, content height, anchored to the bottom edge, so the sheet sits along the bottom
     * of the screen.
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
     * Handler for the top button; the bottom one is set through setPushNoteAndPicListner.
     */
    public void setPushNoteListner(View.OnClickListener pushNoteListner) {
        this.pushNoteListner = pushNoteListner;
    }

    public void setPushNoteAndPicListner(View.OnClickListener pushNoteAndPicListner) {
        this.pushNoteAndPicListner = pushNoteAndPicListner;
    }

    /**
     * Label for the top button, applied only when the view is built.
     */
    public void setTopContent(String topContent) {
        this.topContent = topContent;
    }

    public void setBottomContent(String bottomContent) {
        this.bottomContent = bottomContent;
    }
}
