/*
 * Shows the user's balance or reward amount and links to recharge, withdrawal and inviting
 * friends. The activity sets type before attaching the fragment. getData, an override of the base
 * fragment's hook, switches the layout for "奖励" and shows the amount from the cached user info
 * with two decimals. A finished recharge comes back through onActivityResult, which adds the
 * returned price to the shown amount instead of reloading it.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.TextViewUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyBalanceFragment extends AiFabaseFragment {

	@ViewInject(R.id.line_recharge)
	private LinearLayout line_recharge;

	@ViewInject(R.id.price_balance)
	private TextView price_balance;
	@ViewInject(R.id.text_price)
	private TextView text_price;
	@ViewInject(R.id.more_jiangli)
	private TextView more_jiangli;

	/**
	 * Compared against "余额" and "奖励"; setType sets it before the view is created.
	 */
	private String type;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_my_balance_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Sends message 6 to the inherited handler at once, whereas the other fragments here
		// schedule it at updateTime.
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		// Only the exact string "奖励" switches to reward mode: the recharge row is hidden, the
		// label changes and the invite link is shown.
		if ("奖励".equals(type)) {
			line_recharge.setVisibility(View.GONE);
			text_price.setText("奖励(元)");
			more_jiangli.setVisibility(View.VISIBLE);
		}
		// When no user info is cached, the amount keeps the layout's default text.
		if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
			UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
			// Any type other than "余额" shows the reward account amount.
			if ("余额".equals(type)) {	// 余额
				price_balance.setText(TextViewUtil.formatDouble2Str(userInfo.getAibi(), 2));
			}else {
				// 奖励
				price_balance.setText(TextViewUtil.formatDouble2Str(userInfo.getReward_account(), 2));
			}
		}
	}

	@OnClick(R.id.line_recharge)
	private void line_recharge(View view) {
		// With no cached user, the tap opens registration instead of recharge.
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		}else {
			Bundle bundle = new Bundle();
			bundle.putInt("order_info", 5);
			Intent intent = new Intent(getActivity(), UserRechargeActivity.class);
			intent.putExtras(bundle);
			// Request code 1 ties the result to the matching case in onActivityResult.
			startActivityForResult(intent, 1);
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		}
	}

	@OnClick(R.id.line_withdraw)
	private void line_withdraw(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		}else {
			// The two branches differ only in the "type" extra passed to BlanceWithdrawActivity.
			if ("余额".equals(type)) {	// 余额
				// When appSetResult is null, this tap only calls getAppSet() and does not open the
				// withdrawal screen.
				if (StaticConstant.appSetResult != null) {// 提现
					Bundle bundle = new Bundle();
					bundle.putString("type", "余额");
					toOtherActivity(BlanceWithdrawActivity.class,bundle);
				}else {
					StaticConstant.getInstance().getAppSet();
				}
			}else {
				if (StaticConstant.appSetResult != null) {// 提现
					Bundle bundle = new Bundle();
					bundle.putString("type", "奖励");
					toOtherActivity(BlanceWithdrawActivity.class,bundle);
				}else {
					StaticConstant.getInstance().getAppSet();
				}
			}
		}
	}

	@OnClick(R.id.more_jiangli)
	private void more_jiangli(View view) {
		toOtherActivity(InvitFriendActivity.class, null);
	}

	public void setType(String type) {
		this.type = type;
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 1:	// 充值成功
			// RESULT_OK is the static Activity constant, reached here through the activity
			// instance.
			if (getActivity().RESULT_OK == resultCode) {
				// -1 marks a result without a price; the shown amount is then left unchanged.
				double getPrice = data.getDoubleExtra("price", -1);
				if (getPrice != -1) {
					// Parses the shown text back into a number. Example: a shown "10.00" plus a
					// returned 5.5 gives 15.5, which is shown again with two decimals.
					double price = Double.parseDouble(price_balance.getText().toString());
					price = price + getPrice;
					price_balance.setText(TextViewUtil.formatDouble2Str(price,2));
				}
				
			}
				
			break;
		}
	}
}
