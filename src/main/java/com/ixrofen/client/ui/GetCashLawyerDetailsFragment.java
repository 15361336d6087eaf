/*
 * A details screen for a withdrawal that shows an account and an amount, both handed in through
 * setters, and closes its host activity when the submit button is tapped. When getData runs, it
 * copies the two fields into the text views and then asks the user-info controller for fresh data.
 * That request carries the push token and the current location when they are available. Set the
 * two fields before getData runs, or the screen shows null and 0.0.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USERINFO_Controller;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class GetCashLawyerDetailsFragment extends AiFabaseFragment {
	
	/**
	 * Created the first time getData runs and reused on every later refresh.
	 */
	private URL_GET_USERINFO_Controller url_GET_USERINFO_Controller;
	@ViewInject(R.id.ali_account)
	private TextView textAliAccount;
	@ViewInject(R.id.to_account_price)
	private TextView textToAccountPrice;
	/**
	 * Only the setters fill these fields, and only getData reads them, so a value set after
	 * getData does not appear until the next refresh.
	 */
	String aliAccount;
	double toAccountPrice;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.getcash_lawyer_datils_layout,
				container, false);
		// Binds the @ViewInject fields and the @OnClick handler against the inflated view, so it
		// must follow the inflate; until then both TextViews are null.
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		textAliAccount.setText(aliAccount);
		// String concatenation formats the double, so 12.5 shows as "12.5" and 100 shows as
		// "100.0".
		textToAccountPrice.setText(""+toAccountPrice);
		if (url_GET_USERINFO_Controller == null) {
			url_GET_USERINFO_Controller = new URL_GET_USERINFO_Controller(this);
		}
		UserInfoParam userIp = new UserInfoParam();
		// The token and the location are each set only when present; otherwise those fields are
		// left unset in the request.
		if (AppData.UMENG_TOKEN != null) {
			userIp.setPush_token(AppData.UMENG_TOKEN);
		}
		if (StaticConstant.getLocationPoint() != null) {
			userIp.setLatitude(StaticConstant.getLocationPoint().getLatitude());
			userIp.setLongitude(StaticConstant.getLocationPoint().getLongitude());
		}
		url_GET_USERINFO_Controller.getUserInfo(userIp);
		super.getData();
	}

	
	@OnClick(R.id.complete_submit)
	private void completeSubmit(View v){
		// Sends no request; it only closes the activity that hosts this fragment.
		getActivity().finish();
	}
	
	public double getToAccountPrice() {
		return toAccountPrice;
	}

	public void setToAccountPrice(double toAccountPrice) {
		this.toAccountPrice = toAccountPrice;
	}

	public String getAliAccount() {
		return aliAccount;
	}

	public void setAliAccount(String aliAccount) {
		this.aliAccount = aliAccount;
	}

}
