/*
 * Builds a dialog fragment with a message and two text buttons, each of which runs only the
 * listener set for it. The setters store values that onCreateDialog applies through config, so
 * they must be called before the dialog is created, and they are lost if the fragment is
 * recreated. The window is centred, with a fixed width and wrapped height, and taps outside it
 * don't close it.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;
import com.ixrofen.client.utils.UtilPixelTransfrom;

public class DingdingTipsDialog extends DialogFragment {

	private String content;
	private String leftText;
	private String rightText;
	private View.OnClickListener leftTextClickListener;
	private View.OnClickListener rightTextClickListener;
	@BindView(R.id.tv_right)
	TextView tvRight;
	@BindView(R.id.tv_left)
	TextView tvLeft;
	@BindView(R.id.tv_content)
	TextView tvContent;
	private Unbinder unbinder;


	public DingdingTipsDialog() {
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog mDialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View layoutView = getActivity().getLayoutInflater().inflate(R.layout.dialog_dingding_tips_layout, null);
		// The content view has to be set before ButterKnife.bind, because the binding looks up
		// views inside the dialog.
		mDialog.setContentView(layoutView);
		mDialog.setCanceledOnTouchOutside(false);// 外部点击不取消
		unbinder = ButterKnife.bind(this, mDialog);
		//设置宽度为285dp、居中显示。
		initWindow(mDialog);
		// Runs after the bind because it writes to the bound fields; null texts or listeners are
		// passed through as they are.
		config();
		return mDialog;
	}

    private void config(){
		tvContent.setText(content);
		tvLeft.setText(leftText);
		tvRight.setText(rightText);
		tvLeft.setOnClickListener(leftTextClickListener);
		tvRight.setOnClickListener(rightTextClickListener);
	}

	private void initWindow(Dialog mDialog) {
		Window win = mDialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		// The width is given in dp and converted to pixels with this dialog's context, so it
		// scales with screen density.
		params.width = UtilPixelTransfrom.dip2px(mDialog.getContext(),285);
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);
	}


	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Paired with the bind in onCreateDialog; unbinding nulls the three view fields.
		unbinder.unbind();
	}

	public void setLeftText(String leftText) {
		this.leftText = leftText;
	}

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
