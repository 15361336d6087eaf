/*
 * Builds its rows in code. There is one row per package, each opening the payment screen for a
 * result, or a single hint row when the prices are not loaded yet.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.constant.StaticConstant;

/**
 * Buy or renew the company VIP package: the basic (vip_type 1) or advanced (vip_type 2) package at
 * the prices from the app settings, paid through LawyerToSeekPayActivity (order_info 20). When
 * the payment screen closes this screen closes too, so the caller can reload the user's VIP state.
 */
public class BuyCompanyVIPActivity extends AiFaBaseActivity {
	private static final int REQUEST_PAY = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("购买企业会员");
		LinearLayout content = new LinearLayout(this);
		content.setOrientation(LinearLayout.VERTICAL);
		// Null means the app settings have not arrived. getAppSet starts fetching them, but this
		// screen does not rebuild when they do, so the packages appear only when it is opened
		// again.
		if (StaticConstant.appSetResult == null) {
			StaticConstant.getInstance().getAppSet();
			TextView tips = row(content, "正在获取会员价格，请稍后重试");
			// The hint row has no click listener and is shown greyed out.
			tips.setEnabled(false);
		} else {
			addPackage(content, "基础会员", StaticConstant.appSetResult.getBase_vip_price(), 1);
			addPackage(content, "高级会员", StaticConstant.appSetResult.getHigh_vip_price(), 2);
		}
		initCountentView(content);
	}

	private TextView row(LinearLayout content, String text) {
		TextView tv = new TextView(this);
		int pad = (int) (16 * getResources().getDisplayMetrics().density);
		tv.setPadding(pad, pad, pad, pad);
		tv.setTextSize(16);
		tv.setText(text);
		content.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
		return tv;
	}

	private void addPackage(LinearLayout content, final String name, final int price, final int vipType) {
		// The price is an int shown as-is; for example, 199 gives "高级会员  ¥199" and is sent to the
		// payment screen as 199.0.
		row(content, name + "  ¥" + price).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putDouble("price", (double) price);
				// order_info 20 is also the value BuySuccFragment maps to the company VIP success
				// text.
				bundle.putInt("order_info", 20);
				bundle.putInt("type", 6);
				bundle.putInt("vip_type", vipType);
				bundle.putString("descript", name);
				Intent intent = new Intent(BuyCompanyVIPActivity.this, LawyerToSeekPayActivity.class);
				intent.putExtras(bundle);
				startActivityForResult(intent, REQUEST_PAY);
				overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			}
		});
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_PAY) {
			// resultCode is not read: whatever the payment screen returns, this screen reports
			// RESULT_OK and closes.
			setResult(RESULT_OK);
			finish();
		}
	}
}
