/*
 * Shows remaining time on a circular progress bar, with a line of text about the total time, in a
 * centered dialog that its close icon dismisses. setSurplusTime and setTotalTime must be called
 * before showing, because onCreateDialog reads both once to configure the bar and the text.
 * ButterKnife binds the views against the dialog after its content is set, and onDestroyView
 * releases that binding.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.view.CircleProgressBar;

public class SurplusTimeDialog extends DialogFragment {

    /**
     * An int passed unchanged to the progress bar as its remaining value, read only in
     * onCreateDialog.
     */
    private int mSurplusTimeStr;
    private int mTotalTime;

    @BindView(R.id.probar)
    CircleProgressBar probar;
    private Unbinder unbinder;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;


    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog mDialog = new Dialog(getActivity(), R.style.MyDialogStyle);
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_surplus_time_layout, null);

        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(false);
        initWindow(mDialog);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // dialog's content.
        unbinder = ButterKnife.bind(this, mDialog);
        // Integer division by 3600 drops the remainder: 172800 gives 48, and any total under 3600
        // gives 0.
        tvEndTime.setText((mTotalTime / 60 / 60) + "小时无响应，您可申请退款");
        // Both values reach the bar before initTime and startAnimation, which are called in that
        // order.
        probar.setSurplusTime(mSurplusTimeStr);
        probar.setTotalTime(mTotalTime);
        probar.initTime();
        probar.startAnimation();
        return mDialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears the view fields and the close listener; calling it a second time would
        // throw.
        unbinder.unbind();
    }

    private void initWindow(Dialog mDialog) {
        Window window = mDialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        window.setAttributes(params);
    }

    public void setSurplusTime(int mSurplusTimeStr) {
        this.mSurplusTimeStr = mSurplusTimeStr;
    }

    public void setTotalTime(int mTotalTime) {
        this.mTotalTime = mTotalTime;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
