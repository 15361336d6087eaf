/*
 * Lets the user enter an amount, pick Alipay or WeChat, and ask the server for an order. getOrder
 * records the chosen method in orderFlag and calls the matching controller, and both controllers
 * answer through showUI. For Alipay, showUI raises the static PAY_ALI_RESULT and runs PayTask on a
 * worker thread, and mHandler reports the outcome. For WeChat, genPayReq sends a PayReq through
 * the WeChat API, and onResume later checks the static PAY_SIGN. Either success refreshes the user
 * info and hands the amount back to the host activity under "price".
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AlipayOrderInfoResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayOrderInfoResult;
import com.ixrofen.client.R;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewWX;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class UserRechargeFragment extends AiFabaseFragment {
	@ViewInject(R.id.ali_linearlayout)
	private PayViewAli ali_linearlayout;
	@ViewInject(R.id.weixin_linearlayout)
	private PayViewWX weixin_linearlayout;
	@ViewInject(R.id.more_pay)
	public RelativeLayout more_pay;
	@ViewInject(R.id.temp_linearlayout)
	public LinearLayout temp_linearlayout;

	@ViewInject(R.id.money_name)
	private TextView money_name;

	@ViewInject(R.id.recharge)
	private EditText recharge;

	private double doubRecharge;

	/**
	 * Current selection: 1 means Alipay and 2 means WeChat. It starts at 1 to match the Alipay
	 * button, which is selected when the view is built.
	 */
	private int flag = 1;

	// 发起下单请求时选中的支付方式
	private int orderFlag = 1;

	/**
	 * Both controllers are created on first use in getOrder and then reused.
	 */
	private URL_ALIPAY_Controller alipay_Controller;
	private ThirdPayResult thirdPayResult;
	private AlipayOrderInfoResult infoResult;

	private URL_WEIXINPAY_Controller weixinpay_Controller;
	private WXPayOrderInfoResult wxinfoResult;
	/**
	 * A single PayReq is reused; genPayReq overwrites every field it sends before each request.
	 */
	private PayReq req;

	// =========================微信支付=============================
	// 微信支付信息(不需返回)
	public static String PAY_SIGN;
	// 微信支付请求已发出标志位
	public static int MARK = 0;
	private IWXAPI iwxapi;

	// =========================阿里支付=============================
	// 阿里支付
	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;
	// 支付宝支付回调
	public static boolean PAY_ALI_RESULT = false;

	private LawyerVO lawyerVO;
	private int order_info;
	private int user_id;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 微信支付
		iwxapi = WXAPIFactory.createWXAPI(mContext, null);
		// Registration happens once per fragment, before genPayReq can call sendReq.
		iwxapi.registerApp("YOUR_WECHAT_APP_ID");
		req = new PayReq();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_me_chongzhi_fragment, container, false);
		ViewUtils.inject(this, fragmentView);

		if (order_info == 9) {
			money_name.setText("支付金额");
		} else if (order_info == 5) {
			money_name.setText("充值金额");
		}
		baseHandler.sendEmptyMessageDelayed(6, 500);
		// 最开始是支付宝被选中
		ali_linearlayout.getSelectButton().setSelected(true);
		weixin_linearlayout.getSelectButton().setSelected(false);
		// The inner buttons call the same methods as the rows' @OnClick handlers, so tapping
		// either one changes the selection.
		ali_linearlayout.getSelectButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payAli(ali_linearlayout);
			}
		});
		weixin_linearlayout.getSelectButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				payWeixin(weixin_linearlayout);
			}
		});
		weixin_linearlayout.isAtBottom();
		// For order type 5, the WeChat row is shown at once instead of waiting for a tap on
		// more_pay.
		if (order_info == 5) {
			// 普通充值：隐藏更多按钮，直接显示微信支付
			more_pay.setVisibility(View.GONE);
			weixin_linearlayout.setVisibility(View.VISIBLE);
		}
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This path runs only while WeChat is selected. Resetting PAY_SIGN to "failure" stops a
		// later resume from finishing the activity a second time.
		if ("success".equals(PAY_SIGN) && flag == 2) {
			StaticConstant.getInstance().updateUserInfo();
			PAY_SIGN = "failure";
			Intent intent = new Intent();
			intent.putExtra("price", doubRecharge);
			getActivity().setResult(getActivity().RESULT_OK, intent);
			getActivity().finish();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// 读取律师数据
	public LawyerVO getLawyerVO() {
		return lawyerVO;
	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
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
	public <T extends BaseResult> void showUI(T result) {
		// Both controllers deliver their results here. The flag recorded when the order was
		// requested decides which SDK gets the order, so switching methods while a request is
		// pending does not change it.
		thirdPayResult = (ThirdPayResult) result;
		if (orderFlag == 1) {
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
				if (orderFlag == 1) {
					if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
						// The flag is raised before the SDK call, so it is already set when
						// UserRechargeActivity.onStart runs after the Alipay screen closes.
						PAY_ALI_RESULT = true;
						String orderInfo = thirdPayResult.getOrderInfo();
						aliPay(orderInfo);
					}
				}
			}
		} else if (orderFlag == 2) {
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
				// A null or failed result starts neither SDK and is only passed on to
				// super.showUI.
				genPayReq(thirdPayResult);
			}
		}
		super.showUI(result);
	}

	@OnClick(R.id.ali_linearlayout)
	private void payAli(View v) {
		ali_linearlayout.getSelectButton().setSelected(true);
		weixin_linearlayout.getSelectButton().setSelected(false);
		flag = 1;
	}

	@OnClick(R.id.weixin_linearlayout)
	private void payWeixin(View v) {
		ali_linearlayout.getSelectButton().setSelected(false);
		weixin_linearlayout.getSelectButton().setSelected(true);
		flag = 2;
	}

	@OnClick(R.id.more_pay)
	private void more_pay(View v) {
		// Shows the WeChat row; nothing in this fragment hides it again.
		more_pay.setVisibility(View.GONE);
		weixin_linearlayout.setVisibility(View.VISIBLE);
	}

	// 发起支付请求
	@OnClick(R.id.recharge_button)
	private void getOrder(View view) {
		String temp = recharge.getText().toString();
		if (StrUtil.isEmpty(temp)) {
			showToast("请输入充值金额");
			return;
		}
		// 充值金额
		try {
			// For example, "12.5" gives 12.5, while "abc" shows a toast and returns without a
			// request. Zero and negative amounts are not rejected here.
			doubRecharge = Double.parseDouble(temp);
		} catch (NumberFormatException e) {
			showToast("请输入正确的充值金额");
			return;
		}
		// Recorded so that showUI routes the server's answer to the method chosen at request time.
		orderFlag = flag;
		if (flag == 0) {
			showToast("请选择支付方式");
		} else if (flag == 1) {
			// 支付宝
			// 充值时生成的订单
			ThirdPayParam param = new ThirdPayParam();
			param.setPrice(doubRecharge);
			// Only order type 9 sends user_id as the lawyer id. Every other value, the default 0
			// included, is sent as a plain recharge with lawyer id 0 and type 5.
			if (order_info == 9) {
				param.setLaywer_id(user_id);
				param.setOrder_info(order_info);
			} else {
				// 充值
				param.setLaywer_id(0);
				param.setOrder_info(5);
			}
			if (alipay_Controller == null) {
				alipay_Controller = new URL_ALIPAY_Controller(UserRechargeFragment.this);
			}
			alipay_Controller.getAliOrder(param);
		} else if (flag == 2) {
			// 微信
			ThirdPayParam param = new ThirdPayParam();
			param.setPrice(doubRecharge);
			if (order_info == 9) {
				param.setLaywer_id(user_id);
				param.setOrder_info(order_info);
			} else {
				// 充值
				param.setLaywer_id(0);
				param.setOrder_info(5);
			}
			if (weixinpay_Controller == null) {
				weixinpay_Controller = new URL_WEIXINPAY_Controller(UserRechargeFragment.this);
			}
			weixinpay_Controller.getWeiXinOrder(param);
		}
	}

	// 微信支付：用服务端下单结果构造支付请求并发送
	private void genPayReq(ThirdPayResult resultIn) {
		req.appId = "YOUR_WECHAT_APP_ID";
		req.partnerId = "YOUR_WECHAT_PARTNER_ID";
		req.prepayId = resultIn.getPrepay_id();
		req.packageValue = resultIn.getPackage_value();
		req.nonceStr = resultIn.getNonce_str();
		// PayReq takes the timestamp as a string, so the server's value is converted here.
		req.timeStamp = String.valueOf(resultIn.getTimestamp());
		req.sign = resultIn.getSign();
		boolean pay = iwxapi.sendReq(req);
		// MARK is set to 1 whatever sendReq returned.
		MARK = 1;
		System.out.println("-----------------------" + pay);
	}

	public void aliPay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// PayTask.pay blocks until the Alipay flow ends, so it runs on its own thread and
				// posts the raw result string back through mHandler.
				PayTask aliPay = new PayTask(getActivity());
				String result = aliPay.pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * The no-argument Handler binds to the looper of the thread that creates the fragment, so the
	 * toasts and finish below run on that thread.
	 */
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				// 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					StaticConstant.getInstance().updateUserInfo();
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
					Intent intent = new Intent();
					// Like the WeChat path, this returns the entered amount to the caller before
					// finishing.
					intent.putExtra("price", doubRecharge);
					getActivity().setResult(getActivity().RESULT_OK, intent);
					getActivity().finish();
				} else {
					// 判断resultStatus 为非"9000"则代表可能支付失败
					// "8000"代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
					if (TextUtils.equals(resultStatus, "8000")) {
						// Neither failure branch finishes the activity, so the user can try again.
						Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();
					}
				}
				break;
			}
			case SDK_CHECK_FLAG: {
				Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
				break;
			}
			default:
				break;
			}
		};
	};

	/**
	 * Parses a raw result string for message 1001. For "resultStatus={9000};memo=", startIndex+14
	 * skips "resultStatus={" and endIndex stops at "}", which yields "9000". If either marker is
	 * missing, indexOf returns -1 and substring throws. Unlike mHandler, success here opens
	 * MainActivity instead of returning a result.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 阿里
			if (msg.what == 1001) {
				String result = msg.getData().getString("result");

				int startIndex = result.indexOf("resultStatus=");
				int endIndex = result.indexOf("};memo=");
				String status = result.substring(startIndex + 14, endIndex);
				System.out.println("++++++++++++++++++++++++++" + status);
				if (infoResult != null && infoResult.getStatusCode().equals("success")) {
					if ("9000".equals(status)) {
						StaticConstant.getInstance().updateUserInfo();
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
						toOtherActivity(MainActivity.class, null);
						getActivity().finish();
					} else if ("4000".equals(status)) {
						Toast.makeText(mContext, "支付失败o", Toast.LENGTH_LONG).show();
					}
				}
			}
		}
	};
}
