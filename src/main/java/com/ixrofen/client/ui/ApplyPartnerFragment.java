/*
 * Collects a real name and an Alipay account for a partner application and shows the application's
 * current state. getData reads the cached user from StaticConstant and locks the form according to
 * is_partner. The button handler checks the input and sends URL_UPDATE_USER_INFO with is_partner
 * 3. onSuccess posts the returned UserResult to the handler, which replaces the cached user info
 * and shows a confirmation dialog that closes the screen.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UpdateUserParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 申请事业合伙人
 * 
 */
public class ApplyPartnerFragment extends AiFabaseFragment {
	private MyDialog dialog;
	private MyDialog dialog2;

	@ViewInject(R.id.real_name)
	private EditText real_name;
	@ViewInject(R.id.ali_account)
	private EditText ali_account;
	@ViewInject(R.id.button)
	private Button button;

	/**
	 * Runs the success path on the handler's thread; caching the new UserResult first means the
	 * next getData sees the updated is_partner.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 1:
				Bundle bundle = msg.getData();
				UserResult result = (UserResult) bundle
						.getSerializable("data");
				StaticConstant.setUserInfoResult(result);
				showDialog();
				break;
			}
		}
	};
	private UserVO userInfo;

	private void showDialog() {
		dialog = new MyDialog(mContext) {

			@Override
			public void rightOnclick() {

			}

			@Override
			public void middleOnclick() {

			}

			@Override
			public void leftOnclick() {
				// initData sets up only the left button, and pressing it ends the activity.
				ApplyPartnerFragment.this.getActivity().finish();
			}

			@Override
			public void initData(TextView message, TextView left, TextView right,
					TextView middle) {
				message.setText("申请已提交，我们将在3-5个工作日审核并通过短信告知您的审核结果");
				left.setText("确定");
				left.setTextColor(ApplyPartnerFragment.this.getResources().getColor(R.color.blue));
			}
		};
		dialog.showDialog(false, 1);
	}

	@Override
	public View onCreateView(LayoutInflater arg0, ViewGroup arg1, Bundle arg2) {
		fragmentView = arg0.inflate(R.layout.aifa_apply_topartner_layout, arg1,
				false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		// With no cached user, userInfo stays null and the form stays editable, but submitting
		// then always fails the phone check.
		if (StaticConstant.getUserInfoResult() != null) {
			userInfo = StaticConstant.getUserInfoResult().getUserInfo();
		} else {
			return;
		}
		int isPartner = StaticConstant.getUserInfoResult().getUserInfo()
				.getIs_partner();
		// Value 1 hides the button, fills and locks both fields and shows the partner dialog.
		// Value 3 fills and locks the fields and greys out the button with 正在审核. Any other value
		// leaves the form open.
		if (isPartner == 1) {
			button.setVisibility(View.GONE);
			real_name.setText(userInfo.getReal_name());
			ali_account.setText(userInfo.getAlipay_no());
			ali_account.setEnabled(false);
			real_name.setEnabled(false);
			dialogIsPartner();
		} else {
			if (isPartner == 3) {
				real_name.setText(userInfo.getReal_name());
				ali_account.setText(userInfo.getAlipay_no());
				ali_account.setEnabled(false);
				real_name.setEnabled(false);
				button.setText("正在审核");
				button.setEnabled(false);
				button.setBackgroundResource(R.drawable.cir_bg_gray3);
			}
		}
	}

	private void dialogIsPartner() {
		dialog2 = new MyDialog(mContext) {

			@Override
			public void rightOnclick() {

			}

			@Override
			public void middleOnclick() {

			}

			@Override
			public void leftOnclick() {
			}

			@Override
			public void initData(TextView message, TextView left, TextView right,
					TextView middle) {
				message.setText("您已成为事业合伙人，邀请好友获得更多奖励");
				left.setText("确定");
				left.setTextColor(ApplyPartnerFragment.this.getResources().getColor(R.color.blue));
			}
		};
		dialog2.showDialog(false, 1);
	}

	/**
	 * 提交申请
	 * 
	 * @param v
	 */
	@OnClick(R.id.button)
	private void button(View v) {

		String real_name_text = real_name.getText().toString();
		if (StrUtil.isEmpty(real_name_text)) {
			showToast("输入真实姓名");
			return;
		}
		String ali_account_text = ali_account.getText().toString();
		if (StrUtil.isEmpty(ali_account_text)) {
			showToast("输入支付宝账号");
			return;
		}
		// The Alipay account must be a mobile number and must equal the registered phone, e.g. a
		// valid number that differs from userInfo.getPhone() is rejected.
		if (!StrUtil.isMobileNo(ali_account_text)) {
			showToast("手机号码格式不正确");
			return;
		}
		if (userInfo == null || !ali_account_text.equals(userInfo.getPhone())) {
			showToast("需与注册手机号一致");
			return;
		}
		UpdateUserParam param = new UpdateUserParam();
		param.setReal_name(real_name_text);
		param.setAlipay_no(ali_account_text);
		// Submits with is_partner 3, the same value that getData shows as the locked 正在审核 state.
		param.setIs_partner(3);
		requestData("URL_UPDATE_USER_INFO", param, UserResult.class,
				ApplyPartnerFragment.this, true, null);

	}

	@Override
	public void onSuccess(BaseResult result, String url) {
		super.onSuccess(result, url);
		sendHandler(handler, result, 1);
	}

	@Override
	public void onFailure(BaseResult result, String url) {
		super.onFailure(result, url);
		// showToastInThread is used because this callback is not routed through the handler.
		showToastInThread(result.getStatusCodeInfo());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Only drops the dialog references; nothing here dismisses a dialog that is still on
		// screen.
		if (dialog != null) {
			dialog = null;
		}
		if (dialog2 != null) {
			dialog2 = null;
		}
	}
}
