/*
 * Hosts the recharge or payment screen: reads the lawyer, order type and user id from the
 * launching intent, sets the title, and passes all three to a new UserRechargeFragment, which
 * places the order. The fragment raises the static PAY_ALI_RESULT before starting Alipay, and
 * onStart reads it to close this screen once the user comes back.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class UserRechargeActivity extends AiFaBaseActivity {

	private LawyerVO lawyerVO;
	private int order_info;
	private int user_id;

	private UserRechargeFragment userRechargeFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run first, because the title and the fragment setters read the fields it fills;
		// missing extras leave 0 or null.
		parseIntent();
		// Only 9 gets its own title; 5, the default 0 and any other value all show the recharge
		// title.
		if (order_info == 9) {
			getTitleBar().setTitleBarText("支付律师费");
		} else if (order_info == 5) { // 普通充值
			getTitleBar().setTitleBarText("充值");
		} else {
			getTitleBar().setTitleBarText("充值");
		}
		userRechargeFragment = new UserRechargeFragment();
		userRechargeFragment.setLawyerVO(lawyerVO);
		userRechargeFragment.setOrder_info(order_info);
		userRechargeFragment.setUser_id(user_id);
		setFragmentView(userRechargeFragment);
	}

	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			Bundle recieveBundle = getIntent().getExtras();
			if (recieveBundle.getSerializable("LawyerVO") != null) {
				lawyerVO = (LawyerVO) recieveBundle.getSerializable("LawyerVO");
			}
			if (recieveBundle.getSerializable("order_info") != null) {
				order_info = (Integer) recieveBundle.getSerializable("order_info");
			}
			if (recieveBundle.getSerializable("user_id") != null) {
				user_id = (Integer) recieveBundle.getSerializable("user_id");
			}
		}
	}

	public int getOrder_info() {
		return order_info;
	}

	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	@Override
	protected void onStart() {
		super.onStart();
		// 支付宝支付回调
		if (UserRechargeFragment.PAY_ALI_RESULT) {
			finish();
			// Clearing the static flag stops a later screen from closing as soon as it starts.
			UserRechargeFragment.PAY_ALI_RESULT = false;
		}
	}
}
