/*
 * Builds a bottom-anchored, full-width action sheet for one comment with three buttons: one closes
 * the sheet and two run click handlers the caller supplies through setters. onCreateDialog
 * inflates the layout, wires the buttons in initView, then sizes and places the window in
 * initWindow. The caller's listeners are read while the view is built, so they must be set before
 * the dialog is shown.
 */
package com.ixrofen.client.ui.adapter;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;

/**
 * 评论操作对话框
 */
public class LawyerCircleCommentItemDialog extends DialogFragment {
    /**
     * Filled by initView each time the dialog is created.
     */
    private Button bt_push_cancle, bt_to_circle_home, bt_report;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog commentDialog = new Dialog(getActivity(),
                R.style.MyDialogStyleBottom);
        // Requested before setContentView, because Android requires window features to be set
        // before content is added.
        commentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_lawyer_circle_comment_item,
                null);
        initView(view);
        commentDialog.setContentView(view);
        // Tapping outside the content closes the dialog, the same result as the cancel button.
        commentDialog.setCanceledOnTouchOutside(true);
        // Runs after setContentView so the layout params apply to the window that now holds the
        // content.
        initWindow(commentDialog);
        return commentDialog;
    }

    /**
     * 初始化控件
     *
     * @param view
     */
    private void initView(View view) {
        bt_push_cancle = (Button) view.findViewById(R.id.bt_push_cancle);
        bt_to_circle_home = (Button) view.findViewById(R.id.bt_to_circle_home);
        bt_report = (Button) view.findViewById(R.id.bt_report);
        bt_push_cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The field values at this moment are copied onto the buttons, so a listener set later
        // never reaches them, and a null field leaves its button with no handler.
        bt_to_circle_home.setOnClickListener(toCircleHomeListner);
        bt_report.setOnClickListener(reportListner);
    }

    /**
     * 初始化对话框布局：底部显示，宽度铺满
     *
     * @param dialog
     */
    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow(); // 得到对话框窗口
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // With MATCH_PARENT width and WRAP_CONTENT height, BOTTOM gravity pins the sheet to the
        // bottom edge at its natural height.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    private View.OnClickListener commentListner;

    public void setCommentListner(View.OnClickListener commentListner) {
        this.commentListner = commentListner;
    }

    private View.OnClickListener toCircleHomeListner, reportListner;

    public void setToCircleHomeListner(View.OnClickListener toCircleHomeListner) {
        this.toCircleHomeListner = toCircleHomeListner;
    }

    public void setReportListner(View.OnClickListener reportListner) {
        this.reportListner = reportListner;
    }
}
