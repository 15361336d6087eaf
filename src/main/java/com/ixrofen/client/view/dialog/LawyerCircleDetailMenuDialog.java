/*
 * Bottom-sheet menu for a circle post whose buttons depend on whether the post belongs to the
 * current user. Callers set the ownership flag, the collected flag and the click listeners before
 * the dialog is created, because onCreateDialog reads them only once, through initUI. Changes made
 * after that never reach the buttons. For someone else's post the menu offers collect or uncollect
 * plus report; for one's own post it offers delete only. The cancel button just dismisses in both
 * cases.
 */
package com.ixrofen.client.view.dialog;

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

public class LawyerCircleDetailMenuDialog extends DialogFragment  {

    private Button bt_push_cancle;
    private Button bt_push_note;
    private Button bt_push_pic_note;
    private boolean isSelf = false;
    private boolean isCollect = false;
    private View.OnClickListener deleteListner;
    private View.OnClickListener collectCircleListner;
    private View.OnClickListener reportListner;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.dialog_lawyer_circle_push, null);

        initView(view);
        // initView must run first, because initUI writes to the buttons it finds.
        initUI();
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        initWindow(dialog);
        return dialog;
    }

    /**
     * Picks the labels and listeners from isSelf and isCollect; e.g. isSelf false with isCollect
     * true shows the uncollect label on one button and report on the other.
     */
    private void initUI() {
        if (!isSelf){
            bt_push_pic_note.setVisibility(View.VISIBLE);
            if (isCollect){
                bt_push_pic_note.setText("取消收藏");
            }else {
                bt_push_pic_note.setText("收藏");
            }
            bt_push_note.setText("举报");
            // Listeners are attached as they stand at build time; one that was never set leaves
            // its button with no click action.
            bt_push_pic_note.setOnClickListener(collectCircleListner);
            bt_push_note.setOnClickListener(reportListner);
        }else {
            // For one's own post the collect button is hidden and the other button is reused as
            // delete.
            bt_push_pic_note.setVisibility(View.GONE);
            bt_push_note.setText("删除");
            bt_push_note.setOnClickListener(deleteListner);
        }
    }

    private void initView(View view) {
        bt_push_cancle = (Button) view.findViewById(R.id.bt_push_cancle);
        // The field names do not match the ids: bt_push_note is bound to bt_collect, and
        // bt_push_pic_note to bt_save_image.
        bt_push_note = (Button) view.findViewById(R.id.bt_collect);
        bt_push_pic_note = (Button) view.findViewById(R.id.bt_save_image);
        bt_push_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Full width, wrapped height, anchored to the bottom edge of the screen.
        wl.gravity = Gravity.BOTTOM;
        window.setAttributes(wl);
    }

    public void setDeleteListner(View.OnClickListener deleteListner) {
        this.deleteListner = deleteListner;
    }


    public void setCollectCircleListner(View.OnClickListener collectCircleListner) {
        this.collectCircleListner = collectCircleListner;
    }

    public void setReportListner(View.OnClickListener reportListner) {
        this.reportListner = reportListner;
    }

   /**
    * Call this before showing; true selects the delete-only menu.
    */
   public void isSelfCircle(boolean bool){
        isSelf = bool;
   }

   public  void setIsCollect(boolean isCollect){
        this.isCollect = isCollect;
   }
}
