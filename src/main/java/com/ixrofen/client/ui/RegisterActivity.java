package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * Login hub opened wherever a logged-in user is needed. By default it hosts RegisterFragment
 * (quick login / sign-up with an SMS code); the title bar's "密码登录" opens a second instance
 * hosting LoginFragment (phone + password) for result 1, and a successful password login closes
 * both. leftimgback is set when the user leaves through the back icon, callback when the screen
 * closes with a user logged in.
 */
public class RegisterActivity extends AiFaBaseActivity {
	public static final String EXTRA_PASSWORD_LOGIN = "password_login";
	public static int leftimgback;
	public static int callback;

	private RegisterFragment registerFragment;
	private LoginFragment loginFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		leftimgback = 0;
		callback = 0;
		getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				leftimgback = 1;
				finish();
			}
		});
		if (getIntent().getBooleanExtra(EXTRA_PASSWORD_LOGIN, false)) {
			getTitleBar().setTitleBarText("密码登录");
			loginFragment = new LoginFragment();
			setFragmentView(loginFragment);
		} else {
			getTitleBar().setTitleBarText("登录");
			getTitleBar().setTitleBarRightText("密码登录");
			getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(RegisterActivity.this, RegisterActivity.class);
					intent.putExtra(EXTRA_PASSWORD_LOGIN, true);
					registerFragment.startActivityForResult(intent, 1);
					overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				}
			});
			registerFragment = new RegisterFragment();
			setFragmentView(registerFragment);
		}
	}

	@Override
	public void finish() {
		if (com.ixrofen.client.constant.StaticConstant.getUserInfoResult() != null
				&& com.ixrofen.client.constant.StaticConstant.getUserInfoResult().getUserInfo() != null) {
			callback = 1;
		}
		super.finish();
	}
}
