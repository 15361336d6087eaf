/*
 * Shows the payment screen for consulting one lawyer. The user picks text or voice consultation
 * and a count, and the price is that count times the lawyer's fee. Payment then goes through
 * Alipay, WeChat or the in-app balance. Submit sends a ThirdPayParam to the chosen method's
 * controller, and the reply comes back through showUI: it starts the Alipay task, builds a WeChat
 * PayReq, or for balance payment opens the chat at once. WeChat completion is noticed in onResume
 * through the static PAY_SIGN and reported to the server, after which weiXinCallBack opens the
 * chat and sets a static flag.
 */
package com.ixrofen.client.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AlipayOrderInfoResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.pay.WXPayOrderInfoResult;
import com.ixrofen.client.R;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.controller.URL_WXPAY_CALLBACK_Controller;
import com.alipay.sdk.app.PayTask;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;

import java.util.Map;

public class LawyerTalkPayFragment extends AiFabaseFragment {
	/**
	 * Selected payment method: 1 is Alipay, 2 is WeChat and 3 is balance. It starts at 1 to match
	 * the Alipay button selected in onCreateView, and getOrder, showUI and onResume all branch on
	 * it.
	 */
	private int flag = 1;
	public static boolean PAY_ALI_RESULT=false;
	@ViewInject(R.id.lawyertalkpay_featlable_sms)
	private TextView smsNum;
	@ViewInject(R.id.lawyertalkpay_featlable_voice)
	private TextView voiceNum;
	@ViewInject(R.id.lawyertalkpay_featlable_sms_price)
	private TextView smsPrice;
	@ViewInject(R.id.lawyertalkpay_featlable_voice_price)
	private TextView voicePrice;
	@ViewInject(R.id.lawyertalkpay_total)
	private TextView payTotal;
	@ViewInject(R.id.lawyertalkpay_submit)
	private Button toPay;
	/**
	 * Handles message 1001, whose bundle carries a raw result string. The status is cut out
	 * between "resultStatus=" and "};memo=", skipping 14 characters: for
	 * "resultStatus={9000};memo=" the start lands on the 9, giving "9000". Only when the stored
	 * Alipay order reply succeeded does 9000 open the chat, and 4000 show a failure toast.
	 */
	private Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1001:
				Bundle bundle = msg.getData();
				String result = bundle.getString("result");
				String resultStatus = result.substring(
						result.indexOf("resultStatus=") + 14,
						result.indexOf("};memo="));
				System.out.println("++++++++++++++++++++++++++"+resultStatus);
				if (infoResult != null
						&& infoResult.getStatusCode().equals("success")) {
					if ("9000".equals(resultStatus)) {
						Toast.makeText(mContext, "支付成功", Toast.LENGTH_LONG).show();
						pushToChatView(lawyerVO.getReal_name(),lawyerVO.getUser_id(),lawyerVO.getAvatar());
					} else if ("4000".equals(resultStatus)) {
						Toast.makeText(mContext, "支付失败", Toast.LENGTH_LONG).show();
					}
				}
				break;
			}
		}
	};
	private AlipayOrderInfoResult infoResult;
	/**
	 * Last WeChat order reply. onResume reads its order number and prepay id, so it must be set
	 * before a WeChat return is reported.
	 */
	private WXPayOrderInfoResult wxinfoResult;
	private URL_WEIXINPAY_Controller weixinpay_Controller;
	private URL_ALIPAY_Controller alipay_Controller;
	private URL_BALANCEPAY_Controller balancepay_Controller;
	private BaseResult baseResult;
	Map<String, String> resultunifiedorder;
	private PayReq req;
	private IWXAPI msgApi;
	private StringBuffer sb;
	private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;
	private LawyerVO lawyerVO;
	private int flag2 = 0;
	public static boolean PAY_TO_CHAT=false;
	public static boolean WEIXIN_PAY_TO_CHAT=false;
	/**
	 * Written to by code outside this class; this class only resets it to "failure". onResume acts
	 * only when it equals "success".
	 */
	public static String PAY_SIGN;
	String payModel;

	/**
	 * msgApi is the WeChat API that genPayReq uses to hand off the payment request.
	 */
	public LawyerTalkPayFragment(IWXAPI msgApi,String payModel) {
		this.msgApi = msgApi;
		this.payModel=payModel;
		System.out.println(payModel+"++++++++++++++++++++++++++++++++++++++++++++");
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created once and refilled on every WeChat order reply.
		req = new PayReq();
		sb = new StringBuffer();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(
				R.layout.aifa_lawyertalkpayfragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageDelayed(6, 500);
		// Alipay starts selected, matching the initial flag value of 1.
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from a successful WeChat payment: report it to the server once
		if ("success".equals(PAY_SIGN) && flag == 2) {
			// Reset before reporting so that a later resume does not report the same payment
			// again.
			PAY_SIGN="failure";
			if (url_WXPAY_CALLBACK_Controller == null) {
				url_WXPAY_CALLBACK_Controller = new URL_WXPAY_CALLBACK_Controller(
						this);
			}
			WXPayCallBackParam param = new WXPayCallBackParam();
			// Both values come from the WeChat order reply kept in wxinfoResult.
			param.setOut_trade_no(wxinfoResult.getOrder_sn());
			param.setTrade_no(wxinfoResult.getPrepay_id());
			url_WXPAY_CALLBACK_Controller.getWeiXinCallBack(param);
		}
	}

	@Override
	public void weiXinCallBack(BaseResult resultVO) {
		super.weiXinCallBack(resultVO);
		// The server accepted the WeChat result, so the chat with the lawyer opens; lawyerVO must
		// still be set.
		pushToChatView(lawyerVO.getReal_name(),lawyerVO.getUser_id(),lawyerVO.getAvatar());
		WEIXIN_PAY_TO_CHAT=true;
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public LawyerVO getLawyerVO() {
		return lawyerVO;
	}

	public void setLawyerVO(LawyerVO lawyerVO) {
		this.lawyerVO = lawyerVO;
	}

	/**
	 * Receives every controller reply, and the three blocks are independent. Since T always
	 * extends BaseResult, an Alipay or WeChat reply also passes the last test. So any reply whose
	 * status is not "success" shows its status text.
	 */
	@Override
	public <T extends BaseResult> void showUI(T resultVO) {
		if (resultVO != null && resultVO instanceof AlipayOrderInfoResult) {
			infoResult = (AlipayOrderInfoResult) resultVO;
			if (infoResult != null
					&& infoResult.getStatusCode().equals("success")) {
				// An Alipay reply launches the payment only while Alipay is still the selected
				// method.
				if (flag == 1) {
					PAY_ALI_RESULT=true;
					aliPay(infoResult.getOrderInfo());
				}
			}

		}
		if (resultVO != null && resultVO instanceof WXPayOrderInfoResult) {
			wxinfoResult = (WXPayOrderInfoResult) resultVO;
			if (wxinfoResult != null
					&& wxinfoResult.getStatusCode().equals("success")) {
				// 微信支付
				genPayReq(wxinfoResult);
			}
		}
		if (resultVO != null && resultVO instanceof BaseResult) {
			baseResult = resultVO;
			if (baseResult != null
					&& baseResult.getStatusCode().equals("success")) {
				// Balance payment has no third-party step, so a successful reply opens the chat
				// right away and sets PAY_TO_CHAT.
				if (flag == 3) {
					Toast.makeText(mContext, baseResult.getStatusCodeInfo(),
							Toast.LENGTH_LONG).show();
					pushToChatView(lawyerVO.getReal_name(),lawyerVO.getUser_id(),lawyerVO.getAvatar());
					System.out.println("==============爱法余额支付======================");
					PAY_TO_CHAT=true;
				}
			} else {
				Toast.makeText(mContext, baseResult.getStatusCodeInfo(),
						Toast.LENGTH_LONG).show();
			}

		}
		super.showUI(resultVO);
	}

	@ViewInject(R.id.pay_button_note)
	private ImageButton pay_button_note;

	@ViewInject(R.id.pay_button_voice)
	private ImageButton pay_button_voice;

	@ViewInject(R.id.pay_sms_add)
	private ImageView pay_sms_add;

	@ViewInject(R.id.pay_sms_reduce)
	private ImageView pay_sms_reduce;

	@ViewInject(R.id.pay_voice_add)
	private ImageView pay_voice_add;

	@ViewInject(R.id.pay_voice_reduce)
	private ImageView pay_voice_reduce;

	@OnClick(R.id.pay_button_note)
	private void noteConsult(View v) {
		pay_button_note.setSelected(true);
		pay_button_voice.setSelected(false);
		voiceNum.setText(String.valueOf(0));
		voicePrice.setText(String.valueOf(0));
		// The count views must hold plain integers, or parseInt throws. Switching to text leaves
		// the shown total unchanged unless the text count is zero.
		int i=Integer.parseInt(smsNum.getText().toString());
		if (i==0) {
			payTotal.setText(String.valueOf(0));
		}
	}

	private double note_total=0;
	private double voice_total=0;
	private double totalPrice=0;
	/**
	 * Lowers the text count, never below zero, and recomputes its price as count times the text
	 * fee; for example 3 at 10.0 becomes 2 and 20.0. Voice is zeroed first because only one kind
	 * is bought at a time, so the total equals this price.
	 */
	@OnClick(R.id.pay_sms_reduce)
	private void smsReduce(View v) {
		pay_button_note.setSelected(true);
		pay_button_voice.setSelected(false);
		voiceNum.setText(String.valueOf(0));
		voicePrice.setText(String.valueOf(0));
		int i = Integer.parseInt(smsNum.getText().toString());
		i--;
		if (i < 0) {
			i = 0;
		}
		smsNum.setText(String.valueOf(i));
		note_total=i*lawyerVO.getNote_fee();
		smsPrice.setText(String.valueOf(note_total));
		totalPrice=note_total;
		payTotal.setText(String.valueOf(totalPrice));
	}

	/**
	 * Same as smsReduce, but it raises the count with no upper bound.
	 */
	@OnClick(R.id.pay_sms_add)
	private void smsAdd(View v) {
		pay_button_note.setSelected(true);
		pay_button_voice.setSelected(false);
		voiceNum.setText(String.valueOf(0));
		voicePrice.setText(String.valueOf(0));
		int i = Integer.parseInt(smsNum.getText().toString());
		i++;
		smsNum.setText(String.valueOf(i));
		note_total=lawyerVO.getNote_fee()*i;
		System.out.println("i=" + i + ",fee=" + lawyerVO.getNote_fee()
				+ ",total=" + note_total);
		smsPrice.setText(String.valueOf(note_total));
		totalPrice=note_total;
		payTotal.setText(String.valueOf(totalPrice));
	}

	@OnClick(R.id.pay_button_voice)
	private void voiceConsult(View v) {
		pay_button_note.setSelected(false);
		pay_button_voice.setSelected(true);
		smsNum.setText(String.valueOf(0));
		smsPrice.setText(String.valueOf(0));
		int i=Integer.parseInt(voiceNum.getText().toString());
		if (i==0) {
			payTotal.setText(String.valueOf(0));
		}
	}

	/**
	 * Voice counterpart of smsReduce, clamped at zero and priced with the voice fee.
	 */
	@OnClick(R.id.pay_voice_reduce)
	private void voiceReduce(View v) {
		pay_button_note.setSelected(false);
		pay_button_voice.setSelected(true);
		smsNum.setText(String.valueOf(0));
		smsPrice.setText(String.valueOf(0));
		int i = Integer.parseInt(voiceNum.getText().toString());
		i--;
		if (i < 0) {
			i = 0;
		}
		voiceNum.setText(String.valueOf(i));
		voice_total=lawyerVO.getVoice_fee()*i;
		voicePrice.setText(String.valueOf(voice_total));
		totalPrice=voice_total;
		payTotal.setText(String.valueOf(totalPrice));
	}

	/**
	 * Voice counterpart of smsAdd.
	 */
	@OnClick(R.id.pay_voice_add)
	private void voiceAdd(View v) {
		pay_button_note.setSelected(false);
		pay_button_voice.setSelected(true);
		smsNum.setText(String.valueOf(0));
		smsPrice.setText(String.valueOf(0));
		int i = Integer.parseInt(voiceNum.getText().toString());
		i++;
		voiceNum.setText(String.valueOf(i));
		voice_total=lawyerVO.getVoice_fee()*i;
		voicePrice.setText(String.valueOf(voice_total));
		totalPrice=voice_total;
		payTotal.setText(String.valueOf(totalPrice));
	}

	@ViewInject(R.id.pay_button_ali)
	private ImageButton pay_button_ali;

	@OnClick(R.id.pay_button_ali)
	private void payAli(View v) {
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}

	/**
	 * A second control for the same Alipay choice; the WeChat and balance pairs below work the
	 * same way.
	 */
	@OnClick(R.id.pay_button_ali2)
	private void payAli2(View v) {
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}

	@ViewInject(R.id.pay_button_weixin)
	private ImageButton pay_button_weixin;

	@OnClick(R.id.pay_button_weixin)
	private void payWeixin(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 2;
	}

	@OnClick(R.id.pay_button_weixin2)
	private void payWeixin2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 2;
	}

	@ViewInject(R.id.pay_button_aifa)
	private ImageButton pay_button_aifa;

	@OnClick(R.id.pay_button_aifa)
	private void payAifa(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}

	@OnClick(R.id.pay_button_aifa2)
	private void payAifa2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}

	/**
	 * Builds the order from totalPrice and the lawyer's user id, then sends it to the selected
	 * method's controller, which is created on first use and reused. The reply arrives later in
	 * showUI. With no lawyer set it returns without any message.
	 */
	@OnClick(R.id.lawyertalkpay_submit)
	private void getOrder(View v) {
		if (flag == 0) {
			showToast("请选择支付方式");
		} else if (flag == 1) {
			// 支付宝
			if (lawyerVO == null) {
				return;
			}
			ThirdPayParam param = new ThirdPayParam();
			param.setPrice(totalPrice);
			param.setLaywer_id(lawyerVO.getUser_id());
			param.setOrder_info(1);
			if (alipay_Controller == null) {
				alipay_Controller = new URL_ALIPAY_Controller(this);
			}
			alipay_Controller.getAliOrder(param);
		} else if (flag == 2) {
			// 微信支付
			if (lawyerVO == null) {
				return;
			}
			ThirdPayParam param = new ThirdPayParam();
			param.setPrice(totalPrice);
			param.setLaywer_id(lawyerVO.getUser_id());
			param.setOrder_info(1);
			if (weixinpay_Controller == null) {
				weixinpay_Controller = new URL_WEIXINPAY_Controller(this);
			}
			weixinpay_Controller.getWeiXinOrder(param);
		} else if (flag == 3) {
			// 爱法余额支付
			if (lawyerVO == null) {
				return;
			}
			ThirdPayParam param = new ThirdPayParam();
			param.setPrice(totalPrice);
			param.setLaywer_id(lawyerVO.getUser_id());
			param.setOrder_info(1);
			if (balancepay_Controller == null) {
				balancepay_Controller = new URL_BALANCEPAY_Controller(this);
			}
			balancepay_Controller.getBalanceOrder(param);
		}

	}

	/**
	 * Copies the server-signed fields into req, with the timestamp sent as a string. sendReq only
	 * hands the request to WeChat; the outcome comes back through PAY_SIGN and onResume.
	 */
	private void genPayReq(WXPayOrderInfoResult signparam) {
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";
		req.prepayId = signparam.getPrepay_id();
		req.packageValue = signparam.getPackage_value();
		req.nonceStr = signparam.getNonce_str();
		req.timeStamp = String.valueOf(signparam.getSystemTime());
		req.sign = signparam.getSign();
		System.out.println("-----------------------" + msgApi.sendReq(req));
	}

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread. Its result string
	 * is posted to mHandler as SDK_PAY_FLAG so the toast is shown on the UI thread.
	 */
	public void aliPay(final String orderInfo) {
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(getActivity());
				// 调用支付接口，获取支付结果
				String result = alipay.pay(orderInfo);
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};

		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@SuppressWarnings("unused")
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为9000则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
				} else if (TextUtils.equals(resultStatus, "8000")) {
					Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT)
							.show();

				} else {
					Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT)
							.show();

				}
				break;
			}
			// Shows whatever msg.obj holds, prefixed by the check label.
			case SDK_CHECK_FLAG: {
				Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT)
						.show();
				break;
			}
			default:
				break;
			}
		};
	};

}
