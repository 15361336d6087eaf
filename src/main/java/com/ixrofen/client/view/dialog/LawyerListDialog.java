/*
 * Full-screen dialog that lists SolutionVO items through LawyerListDialogAdapter, with a close
 * button pinned over the top-right corner of the content box. Callers pass the data and type
 * through the setters before showing it. When the dialog is built, ButterKnife binds the list,
 * close button and container, and config then hands data and type to the adapter. The binding is
 * released again in onDestroyView.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.adapter.LawyerListDialogAdapter;

import java.util.List;

public class LawyerListDialog extends DialogFragment {
    private List<SolutionVO> data;
    private LawyerListDialogAdapter adapter;

    @BindView(R.id.ll)
    ListView ll;
    @BindView(R.id.iv_close)
    ImageView close;
    @BindView(R.id.rl)
    RelativeLayout rl;
    private Unbinder unbinder;
    private int type;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.dialog_lawyer_list_layout, null);
        // Binding must come first, because config and initViewLocation both use the bound views.
        unbinder = ButterKnife.bind(this, view);
        config();
        initViewLocation();
        dialog.setContentView(view);
        // Touches outside the content do not close it; the close button does.
        dialog.setCanceledOnTouchOutside(false);
        initWindow(dialog);
        return dialog;
    }

    private void  initViewLocation(){
        // Center the close button on the top-right corner of the content
        close.post(new Runnable() {
            @Override
            public void run() {
                // Runs after layout, once sizes and positions are measured; read earlier they
                // would be zero.
                int width = close.getWidth();
                int right = rl.getRight();
                int top = rl.getTop();
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) close.getLayoutParams();
                // E.g. rl right 600, rl top 100, close width 40 give left margin 580 and top
                // margin 80, putting the button's center on the corner (600,100). This only lines
                // up when close and rl share the same parent.
                layoutParams.setMargins(right-width/2,top-width/2,0,0);
                close.setLayoutParams(layoutParams);
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private void config() {
        adapter = new LawyerListDialogAdapter(this);
        // data and type are read only here, so setData and setType must be called before the
        // dialog is created; whatever was set, including null, is passed on as is.
        adapter.setData(data);
        adapter.setType(type);
        ll.setAdapter(adapter);
    }

    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the views are destroyed.
        unbinder.unbind();
    }


    public void setData(List<SolutionVO> data) {
        this.data = data;
    }

    public void setType(int type) {
        this.type = type;
    }
}
