/*
 * Builds a dialog fragment showing a title, a message and one confirm button, with a close icon
 * pinned over the corner of the content box. The setters only store values, and onCreateDialog
 * copies them into views bound by ButterKnife. They must therefore be called before the dialog is
 * created, and their values are lost if the fragment is recreated through the empty constructor.
 * The confirm button runs only the given listener, while the close icon dismisses the dialog, and
 * the binding is released in onDestroyView.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ixrofen.client.R;

public class DingDingTipsDialog2 extends DialogFragment {

	@BindView(R.id.iv_close)
	ImageView close;
	@BindView(R.id.rl)
	RelativeLayout rl;
	@BindView(R.id.rl2)
	RelativeLayout rl2;
	@BindView(R.id.tv_ensure)
	TextView tv_ensure;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.tv_content)
	TextView tv_content;
	private String content;
	private String ensureText;
	private View.OnClickListener ensureOnclick;
	private String title;
	private Unbinder unbinder;

	public DingDingTipsDialog2() {
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog mDialog = new Dialog(getActivity(), R.style.MyDialogStyleBottom);
		mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View v = getActivity().getLayoutInflater().inflate(R.layout.dialog_dingding_tips_layout2, null);
		// Binding must come before the setText calls, since those fields stay null until bound.
		unbinder = ButterKnife.bind(this,v);
		tv_content.setText(content);
		tv_ensure.setText(ensureText);
		tvTitle.setText(title);
		// Confirm does not dismiss by itself; closing is left to the listener passed in.
		tv_ensure.setOnClickListener(ensureOnclick);
		initViewLocation();
		mDialog.setContentView(v);
		mDialog.setCanceledOnTouchOutside(false);// 外部点击不取消
		//设置宽高为全屏、居中显示。
		initWindow(mDialog);
		return mDialog;
	}

	private void initViewLocation(){
		// Posted so that sizes and positions are read after the layout pass, since before it they
		// are 0. For example, a close width of 40 with rl right at 600 and top at 100 gives
		// margins of 580 left and 80 top, which centres the icon on the corner.
		rl.post(new Runnable() {
			@Override
			public void run() {
				int width = close.getWidth();
				int rlx = rl.getRight();//rl右侧顶点x坐标
				int rly = rl.getTop();//rl顶部顶点Y坐标
				//把关闭按钮的中心放在rl右上角
				RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) close.getLayoutParams();
				// getRight and getTop are relative to rl's parent, so the icon lands on the corner
				// only while close shares that parent.
				lp.setMargins(rlx-width/2, rly-width/2, 0, 0);
				close.setLayoutParams(lp);

			}
		});
		close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	private void initWindow(Dialog mDialog) {
		Window win = mDialog.getWindow();
		WindowManager.LayoutParams params = win.getAttributes();
		// The window fills the screen in both directions, so the visible box size comes from the
		// inflated layout itself.
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.gravity = Gravity.CENTER;
		win.setAttributes(params);
	}


	public void setContent(String content) {
		this.content = content;
	}

	public void setEnsureOnclick(View.OnClickListener ensureOnclick) {
		this.ensureOnclick = ensureOnclick;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// unbinder is set in onCreateDialog; unbinding nulls the bound view fields, and a second
		// unbind would throw.
		unbinder.unbind();
	}

	public void setEnsureText(String ensureText) {
		this.ensureText = ensureText;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
