/*
 * Shows a bottom sheet that hosts four payment rows built and owned by the caller. setPayItem
 * stores the rows, and onCreateDialog detaches each from whatever parent it has before appending
 * it to ll_root, so the same rows can move into a fresh dialog each time one is created. The
 * cancel text and outside taps dismiss the sheet.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.ixrofen.client.R;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewBalance;
import com.ixrofen.client.view.PayViewReward;
import com.ixrofen.client.view.PayViewWX;

public class SelectPayWayDialog extends DialogFragment {
    private RelativeLayout item1;
    private View.OnClickListener pushNoteListner;
    private PayViewWX payViewWX;
    private PayViewBalance payViewBalance;
    private PayViewAli payViewAli;
    private RelativeLayout item3;
    private RelativeLayout item2;
    private RelativeLayout item4;
    private PayViewReward payViewReward;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_pay_way_layout, null);
        initView(view);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    private void initView(View view) {
        LinearLayout ll_root = (LinearLayout) view.findViewById(R.id.ll_root);
        TextView tv_cancle = (TextView) view.findViewById(R.id.tv_cancle);
        tv_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // A view may have only one parent and addView throws IllegalStateException otherwise, so
        // each row is detached first; all four rows must be non-null, since removeView calls
        // getParent on each.
        removeView(item1);
        removeView(item2);
        removeView(item3);
        removeView(item4);
        // Rows are appended after the layout's own children, in the order item1 to item4.
        ll_root.addView(item1);
        ll_root.addView(item2);
        ll_root.addView(item3);
        ll_root.addView(item4);
    }

    /**
     * 从父试图中移除
     */
    private void removeView(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        // A row with no parent is left as it is.
        if (parent != null) {
            parent.removeView(view);
        }
    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public void setPushNoteListner(View.OnClickListener pushNoteListner) {
        this.pushNoteListner = pushNoteListner;
    }

    /**
     * Must run before the dialog is shown; the rows are read only in initView.
     */
    public void setPayItem(RelativeLayout item1, RelativeLayout item2, RelativeLayout item3, RelativeLayout item4) {
        this.item1 = item1;
        this.item2 = item2;
        this.item3 = item3;
        this.item4 = item4;
    }
}
