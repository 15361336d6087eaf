/*
 * Withdrawal form for the balance or reward account, chosen by setType before the fragment is
 * shown. getData reads the amount from the cached user info and the fee and limits from
 * StaticConstant.appSetResult, then attaches a watcher that previews the fee and the net amount.
 * submit validates the form and opens a pay-password dialog. When the password is complete,
 * sendData posts the request. onSuccess and onFailure forward the result to the handler: what 1
 * stores the new user info and opens the detail screen, and what 2 shows the password error
 * dialog.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.user.UserAddCashParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 余额提现
 * 
 */
public class BlanceWithdrawFragment extends AiFabaseFragment {
	@ViewInject(R.id.root)
	private LinearLayout root;
	@ViewInject(R.id.img)
	private ImageView img;
	@ViewInject(R.id.text)
	private TextView text;
	@ViewInject(R.id.tips3)
	private TextView tips3;
	@ViewInject(R.id.getcash_money)
	private EditText withdraw_money; // 计划提现金额EditView
	@ViewInject(R.id.getcash_ali_account)
	private EditText ali_account;
	@ViewInject(R.id.getcash_account_tv)
	private TextView price_mybalance;
	@ViewInject(R.id.price_platform_service)
	private TextView price_platform_service;
	@ViewInject(R.id.price_to_account)
	private TextView price_to_account;
	@ViewInject(R.id.text_service_bili)
	private TextView text_service_bili;
	@ViewInject(R.id.real_name)
	private EditText real_name;
	@ViewInject(R.id.limit_pirce)
	private TextView limit_pirce;
	@ViewInject(R.id.tips4)
	private RelativeLayout tips4;
	@ViewInject(R.id.intro_tixian_text)
	private TextView intro_tixian_text;

	@ViewInject(R.id.rela_paterne)
	private RelativeLayout rela_paterne;

	/**
	 * Created on the first submit that needs a password, then reused.
	 */
	private PayPasswrodDialog dialog;
	private MyDialog myDialog;
	private MyDialog passwordErrorDialog;
	/**
	 * The error text the current passwordErrorDialog was built with, compared on each new error.
	 */
	private String passwordErrorText;
	/**
	 * Name and amount saved by the latest submit, read later by the password listener.
	 */
	private String withdrawName;
	private double withdrawPrice;
	/**
	 * The header in getData checks for 奖励, while the amount in getData and account_type in
	 * sendData check for 余额.
	 */
	private String type;
	/**
	 * Alipay account from the latest submit, forwarded to the detail screen by handler case 1.
	 */
	private String account;
	/**
	 * Balance or reward amount, depending on type.
	 */
	private double aibi;
	private UserVO userInfo;
	/**
	 * These keep their default of 0 when the app settings are missing; with max_price at 0, submit
	 * rejects every positive amount.
	 */
	private double min_price;
	private double max_price;
	private double bili;
	/**
	 * Only set for partners: the amount minus the deposit, for example 500 - 200 = 300.
	 */
	private double canUsePrice = 0;

	/**
	 * Receives results posted by sendHandler from the request callbacks and does all view updates
	 * and navigation here.
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			Bundle b = null;
			switch (msg.what) {
			case 1:
				b = msg.getData();
				UserResult userInfoResult = (UserResult) b.getSerializable("data");
				// The refreshed user info is stored first, so later screens read the new balance.
				StaticConstant.setUserInfoResult(userInfoResult);

				// Uses the net amount shown in the form; if that field is empty, nothing happens
				// and the screen stays open.
				String account = price_to_account.getText().toString();
				if (!StrUtil.isEmpty(account)) {
					double accountPrice = Double.parseDouble(account);
					Bundle bd = new Bundle();
					bd.putDouble("toAccountPrice", accountPrice);
					// The local account shadows the field, so the Alipay account is read through
					// BlanceWithdrawFragment.this.
					bd.putString("aliAccount", BlanceWithdrawFragment.this.account);
					toOtherActivity(GetCashLawyerDetailsActivity.class, bd);
					getActivity().finish();
				}
				break;
			case 2:
				// Reached for both a wrong and a locked pay password, and shows the server's
				// message.
				b = msg.getData();
				BaseResult result = (BaseResult) b.get("data");
				if (!StrUtil.isEmpty(result.getStatusCodeInfo())) {
					dialogErrorPassword(result.getStatusCodeInfo());
				}
				break;
			}
		}
	};

	private void dialogErrorPassword(String pay_password_error) {
		// The dialog is rebuilt when the error text changes, because initData sets the text at
		// creation.
		if (passwordErrorDialog == null || !pay_password_error.equals(passwordErrorText)) {
			passwordErrorText = pay_password_error;
			passwordErrorDialog = new MyDialog(mContext) {

				@Override
				public void rightOnclick() {

				}

				@Override
				public void middleOnclick() {

				}

				@Override
				public void leftOnclick() {
					// The left button leads to resetting the pay password; the right button only
					// closes the dialog.
					toOtherActivity(ForgetPayPasswordActivity.class, null);
				}

				@Override
				public void initData(TextView content, TextView left, TextView middle, TextView right) {
					content.setText(pay_password_error);
					left.setText("忘记密码");
					right.setText("确定");
					left.setTextColor(getResources().getColor(R.color.blue));
					right.setTextColor(getResources().getColor(R.color.blue));
				}
			};
		}
		passwordErrorDialog.showDialog(false, 2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_blance_withdraw_layout, container, false);
		// The views must be injected before getData or submit touch them.
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		// The reward type hides the partner deposit row and tip row, and withdraws from the reward
		// account.
		if ("奖励".equals(type)) {
			img.setBackgroundResource(R.drawable.ic_jiangli);
			text.setText("我的奖励");
			rela_paterne.setVisibility(View.GONE);
			tips4.setVisibility(View.GONE);
		} else {
			img.setBackgroundResource(R.drawable.ic_blance_withdraw);
			text.setText("我的余额");
		}
		final SpannableStringBuilder sp = TextViewUtil.highlightText(tips3.getText().toString(), "致电客服", "#37b0fe");
		tips3.setText(sp);
		tips3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new CallDialog(getActivity()).show();
			}
		});
		// Assumes the user info result has already been loaded into StaticConstant.
		userInfo = StaticConstant.getUserInfoResult().getUserInfo();
		if ("余额".equals(type)) {
			aibi = userInfo.getAibi();
		} else {
			aibi = userInfo.getReward_account();
		}
		price_mybalance.setText(TextViewUtil.formatDouble2Str(Double.valueOf(aibi), 2));
		if (userInfo.getIs_partner() == 1) {
			rela_paterne.setVisibility(View.VISIBLE);
			canUsePrice = aibi - userInfo.getDeposit_account();//当前可提现金额=当前余额-当前事业合伙人的保证金
			// With a balance of 500 and a deposit of 200, the line shows 300 as the available
			// amount.
			intro_tixian_text.setText("当前可提现金额(" + TextViewUtil.formatDouble2Str(Double.valueOf(canUsePrice), 2) + "元)"
					+ "\n=当前余额(" + TextViewUtil.formatDouble2Str(Double.valueOf(aibi), 2) + "元) - 当前事业合伙人保证金("
					+ TextViewUtil.formatDouble2Str(Double.valueOf(userInfo.getDeposit_account()), 2) + "元);");
		} else {
			rela_paterne.setVisibility(View.GONE);
		}
		AppSetResult setResult = StaticConstant.appSetResult;
		// Without settings, only a fetch is requested: no watcher is added, so no fee preview
		// appears and the limits stay 0.
		if (setResult != null) {
			text_service_bili.setText("提现手续费(" + setResult.getBalance_cash_ratio() + "%)");
			limit_pirce.setText("最低限额" + setResult.getBalance_cash_min_price() + "元;");
			min_price = setResult.getBalance_cash_min_price();
			max_price = setResult.getMax_cash_price();
			bili = setResult.getBalance_cash_ratio();
			withdraw_money.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {

				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void afterTextChanged(Editable s) {
					// When the text is cleared, the earlier preview values stay on screen.
					if (!StrUtil.isEmpty(s.toString())) {
						// Non-numeric text such as a single "." is ignored.
						double withdrawMoney;
						try {
							withdrawMoney = Double.parseDouble(s.toString());
						} catch (NumberFormatException e) {
							return;
						}
						// Amounts below the minimum or above the available amount clear both
						// preview fields.
						if (withdrawMoney >= min_price) {
							if (userInfo != null) {
								if (userInfo.getIs_partner() == 1) {
									if (withdrawMoney <= canUsePrice) {
										// The ratio is a percentage; for example, ratio 1 and
										// amount 100 give fee 1.00 and net 99.0.
										String toBili = TextViewUtil.formatDouble2Str(bili / 100 * withdrawMoney, 2);
										price_platform_service.setText("" + toBili);
										double bi = Double.parseDouble(toBili);
										// The net value is rounded to two places, so binary
										// rounding does not appear, e.g. 0.1 minus 0.03.
										price_to_account.setText("" + Math.round((withdrawMoney - bi) * 100) / 100.0);
									} else {
										price_platform_service.setText("");
										price_to_account.setText("");
									}
								} else {
									// For non-partners, the cap is the whole balance or reward
									// amount, not canUsePrice.
									if (withdrawMoney <= aibi) {
										String toBili = TextViewUtil.formatDouble2Str(bili / 100 * withdrawMoney, 2);
										price_platform_service.setText("" + toBili);
										double bi = Double.parseDouble(toBili);
										price_to_account.setText("" + Math.round((withdrawMoney - bi) * 100) / 100.0);
									} else {
										price_platform_service.setText("");
										price_to_account.setText("");
									}
								}
							}
						} else {
							price_platform_service.setText("");
							price_to_account.setText("");
						}
					}
				}
			});
		} else {
			StaticConstant.getInstance().getAppSet();
		}
	}

	@OnClick(R.id.tijiao)
	private void submit(View v) {
		final String name = real_name.getText().toString();
		if (StrUtil.isEmpty(name)) {
			showToast("请输入真实姓名");
			return;
		}
		account = ali_account.getText().toString();
		if (StrUtil.isEmpty(account)) {
			showToast("请输入支付宝账号");
			return;
		}
		String withdraw_price = withdraw_money.getText().toString();
		if (StrUtil.isEmpty(withdraw_price)) {
			showToast("请输入提现金额");
			return;
		}
		final double int_withdrawMoney;
		try {
			int_withdrawMoney = Double.parseDouble(withdraw_price);
		} catch (NumberFormatException e) {
			showToast("请输入提现金额");
			return;
		}
		if (int_withdrawMoney < min_price) {
			showToast("提现最低限额" + min_price + "元");
			return;
		}
		if (int_withdrawMoney > max_price) {
			showToast("提现最高金额" + max_price + "元");
			return;
		}
		if (userInfo != null) {
			if (userInfo.getIs_partner() == 1) {
				if (int_withdrawMoney > canUsePrice) {
					showToast("您当前可提现金额" + canUsePrice);
					return;
				}
			} else {
				if (int_withdrawMoney > aibi) {
					showToast("您当前可提现金额" + aibi);
					return;
				}
			}

			// Users without a pay password are offered the set-password dialog, and no request is
			// sent.
			if (StrUtil.isEmpty(userInfo.getPay_password())) {
				showdialog();
			} else {
				// The password dialog and its listener are created once; the listener uses the
				// name, amount and account saved by the latest submit.
				withdrawName = name;
				withdrawPrice = int_withdrawMoney;
				if (dialog == null) {
					dialog = new PayPasswrodDialog();
					dialog.setFinishInputListner(new OnPasswordInputFinish() {
						@Override
						public void inputFinish() {
							// The net amount comes from the live preview; if it is empty, the
							// dialog stays open and nothing is sent.
							String account = price_to_account.getText().toString();
							if (StrUtil.isEmpty(account)) {
								return;
							}
							dialog.dismiss();
							double accountPrice = Double.parseDouble(account);
							// The password is taken from the dialog's pay_pw after the dialog is
							// dismissed.
							sendData(dialog.pay_pw.getStrPassword(), withdrawName, BlanceWithdrawFragment.this.account,
									withdrawPrice, accountPrice);
						}
					});
				}
				dialog.show(getFragmentManager(), "");
			}
		}
	}

	/**
	 * Sends both the requested amount and the net amount. account_type is 1 for the balance and 2
	 * otherwise, and the response is parsed as UserResult with this fragment as the callback.
	 */
	private void sendData(String pay_password, String name, String account, double price, double accountPrice) {
		UserAddCashParam param = new UserAddCashParam();
		param.setAccount_name(name);
		if ("余额".equals(type)) {
			param.setAccount_type(1);
		} else {
			param.setAccount_type(2);
		}
		param.setAccount(account);
		param.setPrice(price);
		param.setPay_password(pay_password);
		param.setAccount_price(accountPrice);
		requestData("URL_ADD_CASH_LOG", param, UserResult.class, this, true, null);
	}

	/**
	 * Built once; its right button opens the set-password screen.
	 */
	private void showdialog() {
		if (myDialog == null) {
			myDialog = new MyDialog(mContext) {

				@Override
				public void rightOnclick() {
					toOtherActivity(SetPayPasswordActivity.class, null);
				}

				@Override
				public void middleOnclick() {

				}

				@Override
				public void leftOnclick() {

				}

				@Override
				public void initData(TextView content, TextView left, TextView middle, TextView right) {
					content.setText("您还未设置支付密码，请设置您的支付密码");
					left.setText("取消");
					right.setText("去设置");
					left.setTextColor(getResources().getColor(R.color.blue));
					right.setTextColor(getResources().getColor(R.color.blue));
				}
			};
		}
		myDialog.showDialog(false, 2);
	}

	public void setType(String type) {
		this.type = type;
	}

	@Override
	public void onSuccess(BaseResult result, String url) {
		super.onSuccess(result, url);
		// Every successful response goes to handler case 1.
		sendHandler(handler, result, 1);
	}

	@Override
	public void onFailure(BaseResult result, String url) {
		super.onFailure(result, url);
		String code = result.getStatusCode();
		// Wrong or locked passwords go to the error dialog; any other status code is itself shown
		// as a toast.
		if (code.contains("pay_password_error")) {
			sendHandler(handler, result, 2);
		} else if (code.contains("pay_password_locked")) {
			sendHandler(handler, result, 2);
		} else {
			showToastInThread(code);
		}
	}

	@Override
	public void onDestroy() {
		// Drops both MyDialog references, so the next call to showdialog or dialogErrorPassword
		// builds a new one.
		super.onDestroy();
		if (myDialog != null) {
			myDialog = null;
		}
		if (passwordErrorDialog != null) {
			passwordErrorDialog = null;
		}
	}
}
