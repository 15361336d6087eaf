/*
 * Centered two-button confirm dialog with a message, built as a DialogFragment. Callers set the
 * texts and the optional listeners before showing, and config applies them once when the dialog is
 * created. The three texts survive recreation through onSaveInstanceState and onCreateDialog. The
 * listeners are not saved, so after recreation both buttons fall back to a plain dismiss.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;

public class NormalDialog extends DialogFragment {
    @BindView(R.id.tv_left)
    TextView tvLeft;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_content)
    TextView tvContent;
    private String leftText;
    private String rightText;
    private String content;
    private Unbinder unbinder;
    private View.OnClickListener leftTextClickListener;
    private View.OnClickListener rightTextClickListener;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Non-null only when the fragment is recreated; the saved texts then replace the field
        // values.
        if (savedInstanceState != null) {
            leftText = savedInstanceState.getString("leftText");
            rightText = savedInstanceState.getString("rightText");
            content = savedInstanceState.getString("content");
        }
        Dialog dialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LayoutInflater li = getActivity().getLayoutInflater();
        View view = li.inflate(R.layout.dialog_normal_layout, null);
        dialog.setContentView(view);
        // It cannot be dismissed by tapping outside; listeners must dismiss it themselves, since
        // a button only dismisses it when it has no listener.
        dialog.setCanceledOnTouchOutside(false);
        // Binding against the dialog works because its content view was set just above; bound
        // earlier, the required lookups would throw.
        unbinder = ButterKnife.bind(this, dialog);
        initWindow(dialog);
        // config needs the bound views, so it runs after bind.
        config();
        return dialog;
    }

    private void config() {
        tvContent.setText(content);
        tvLeft.setText(leftText);
        tvRight.setText(rightText);
        tvLeft.setOnClickListener(orDismiss(leftTextClickListener));
        tvRight.setOnClickListener(orDismiss(rightTextClickListener));
    }

    /**
     * Returns the caller's listener unchanged when one is set; otherwise it returns a new listener
     * that only dismisses this fragment.
     */
    private View.OnClickListener orDismiss(View.OnClickListener listener) {
        if (listener != null) {
            return listener;
        }
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        };
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Null texts are saved as null and restored as null.
        outState.putString("leftText", leftText);
        outState.putString("rightText", rightText);
        outState.putString("content", content);
    }


    private void initWindow(Dialog dialog) {
        Window window = dialog.getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Fixed at 570 pixels whatever the screen density; the height wraps the content.
        wl.width = 570;
        wl.gravity = Gravity.CENTER;
        window.setAttributes(wl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view references once the views are destroyed.
        unbinder.unbind();
    }

    public void setLeftText(String leftText) {
        this.leftText = leftText;
    }

    /**
     * Takes effect only if set before the dialog is built.
     */
    public void setLeftTextClickListener(View.OnClickListener leftTextClickListener) {
        this.leftTextClickListener = leftTextClickListener;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setRightTextClickListener(View.OnClickListener rightTextClickListener) {
        this.rightTextClickListener = rightTextClickListener;
    }
}
