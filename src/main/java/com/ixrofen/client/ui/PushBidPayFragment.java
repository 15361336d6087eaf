/*
 * Shows a payment screen for one order and pays it through Alipay, WeChat or account balance, then
 * sends the user on according to the order kind. Callers fill the order fields through the setters
 * before the view is built. onCreateView uses type to pick the visible summary panel. Click
 * handlers store the chosen channel in flag, and getOrder turns the fields into a ThirdPayParam
 * for the matching controller, whose reply arrives in showUI. Alipay outcomes return through
 * mHandler and WeChat outcomes through PAY_SIGN in onResume; most success paths set a result and
 * finish the host activity.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.client.R;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_LETTER_Controller;
import com.ixrofen.client.controller.URL_ALIPAY_Controller;
import com.ixrofen.client.controller.URL_BALANCEPAY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_LAWYER_CALLBACK_Controller;
import com.ixrofen.client.controller.URL_MARRIAGE_ASSETS_Controller;
import com.ixrofen.client.controller.URL_WEIXINPAY_Controller;
import com.ixrofen.client.controller.URL_WXPAY_CALLBACK_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.alipay.sdk.app.PayTask;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

/**
 * Uses mContext, fragmentView, baseHandler and the show/showUI/weiXinCallBack hooks, none of which
 * are declared here, so they come from AiFabaseFragment; the controllers created below receive
 * this fragment and report back through those hooks.
 */
public class PushBidPayFragment extends AiFabaseFragment {

	@ViewInject(R.id.lawyertalkpay_desc)
	private TextView payDesc;

	@ViewInject(R.id.lawyertalkpay_total)
	private TextView payTotal;

	@ViewInject(R.id.note_appointment_pay)
	private LinearLayout note_appointment_pay;

	@ViewInject(R.id.bid_pay)
	private LinearLayout bid_pay;

	@ViewInject(R.id.bid_pay_price)
	private TextView bid_pay_price;

	@ViewInject(R.id.bid_pay_desc)
	private TextView bid_pay_desc;

	@ViewInject(R.id.meet_pay)
	private LinearLayout meet_pay;

	@ViewInject(R.id.meet_pay_total)
	private TextView meet_pay_total;

	@ViewInject(R.id.meet_pay_desc)
	private TextView meet_pay_desc;

	@ViewInject(R.id.bid_baozheng_pay)
	private LinearLayout bid_baozheng_pay;

	@ViewInject(R.id.bid_baozheng_pay_desc)
	private TextView bid_baozheng_pay_desc;

	@ViewInject(R.id.bid_baozheng_price)
	private TextView bid_baozheng_price;

	@ViewInject(R.id.baozheng_price)
	private TextView baozheng_price;

	@ViewInject(R.id.butie_baozheng_price)
	private TextView butie_baozheng_price;

	@ViewInject(R.id.butie_baozheng_linar)
	private LinearLayout butie_baozheng_linar;

	@ViewInject(R.id.butie_lawyer_price)
	private TextView butie_lawyer_price;

	@ViewInject(R.id.butie_lawyer_linar)
	private LinearLayout butie_lawyer_linar;

	@ViewInject(R.id.final_price)
	private TextView final_price;

	@ViewInject(R.id.icon_lawyer_find_me)
	private LinearLayout icon_lawyer_find_me;

	@ViewInject(R.id.voice_pay)
	private LinearLayout voice_pay;

	@ViewInject(R.id.pay_voice_time)
	private TextView pay_voice_time;

	@ViewInject(R.id.pay_voice_price)
	private TextView pay_voice_price;

	@ViewInject(R.id.lawyertalkpay_submit)
	private Button toPay;

	@ViewInject(R.id.pay_button_ali)
	private ImageButton pay_button_ali;

	@ViewInject(R.id.pay_button_weixin)
	private ImageButton pay_button_weixin;

	@ViewInject(R.id.pay_button_aifa)
	private ImageButton pay_button_aifa;

	private String phone;
	private String name;//律师信名字
	private String content;
	private String province;
	private String city;
	private int case_type_id;
	private String descript;
	private String send_heart_content;//倾诉心声
	/**
	 * Amount charged for the order. It is also the step added or removed for each 10-unit change
	 * of voice time.
	 */
	private double price;
	/**
	 * Chosen channel: 1 Alipay, 2 WeChat, 3 balance. It starts at 1 to match onCreateView
	 * preselecting pay_button_ali. showUI reads it again when the server replies, so the reply is
	 * handled as whatever channel is selected at that moment.
	 */
	private int flag = 1;
	private LawyerVO selectedLawyerVO;
	private int selectedLawyerID;
	private String lawyerRealName;
	private int lawyerId;
	/**
	 * Chooses the summary panel in onCreateView (4, 8, 10 or the default note panel); 1 also shows
	 * icon_lawyer_find_me. It is read only once, when the view is created.
	 */
	private int type;
	private DecimalFormat decimalFormat;
	/**
	 * Order kind sent with every payment request. It also picks the navigation after success:
	 * finish with RESULT_OK, open a chat, open the lawyer page, or open the letter success screen.
	 */
	private int order_info;
	/**
	 * Cleared at the start of every showUI and filled only from a successful Alipay or WeChat
	 * reply; requestConsultID sends nothing while it is empty.
	 */
	private String order_sn;
	private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;
	/**
	 * These public statics outlive any one fragment instance and can be read by other classes. In
	 * this class PAY_TO_CHAT is set after a balance success, PAY_ALI_RESULT before Alipay starts,
	 * and CALL_WEIXIN after the WeChat request is sent.
	 */
	public static boolean WEIXIN_PAY_TO_CHAT;
	public static boolean PAY_TO_CHAT;
	public static boolean PAY_ALI_RESULT;
	public static int CALL_WEIXIN;
	private int return_consult_id;
	private int wx_consult_id;
	private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
	private int solution_id;
	private int consult_id;
	private int question_id;
	private URL_BALANCEPAY_Controller balancepay_Controller;
	/**
	 * Last reply from a pay controller. onResume and the order_info 10 success paths read its
	 * order number, prepay id and bid id, so a payment request must have completed before those
	 * paths run.
	 */
	private ThirdPayResult thirdPayResult;
	private IWXAPI iwxapi;
	private PayReq req;
	private String bidTitle;//标单名称
	private int bidID;
	private String avater;//头像
	private String minBidPrice;//标单最低价格
	private String maxBidPrice;//标单最高价格
	private String baozhengPrice;
	private String butieBaozhengPrice;
	private String butieLawyerPrice;
	/**
	 * Lawyer id sent only when order_info is 4; every other order kind sends selectedLawyerID
	 * instead.
	 */
	private int lawyer_id;
	private URL_ALIPAY_Controller alipay_Controller;
	private int contract_id;
	private int meet_id;
	private String meetTime;
	private String bidTotalPrice;
	private int competitive_bid_id;
	private URL_LAWYER_CALLBACK_Controller callback_controller;
	private URL_MARRIAGE_ASSETS_Controller assets_controller;
	private LawyerBitmapLoadCallBack bitmapLoadCallBack;
	private BitmapUtils bitmapUtils;
	private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
	/** * 微信支付方式 */
	private URL_WEIXINPAY_Controller weixinpay_Controller;
	/**
	 * This class only checks this value in onResume and resets it to "failure" there; it never
	 * sets it to "success".
	 */
	public static String PAY_SIGN;
	private URL_ADD_LETTER_Controller letter_controller;

	/**
	 * Each channel has two click targets with identical bodies. Each handler leaves exactly one of
	 * the three buttons selected and records the channel number in flag.
	 */
	@OnClick(2131230803)
	private void payAli(View v){
		pay_button_weixin.setSelected(false);
		pay_button_ali.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}
	
	@OnClick(2131232026)
	private void payAli2(View v){
		pay_button_weixin.setSelected(false);
		pay_button_ali.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 1;
	}

	@OnClick(2131232903)
	private void payWeixin(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 2;
	}

	@OnClick(2131232031)
	private void payWeixin2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(true);
		pay_button_aifa.setSelected(false);
		flag = 2;
	}
	@OnClick(2131230791)
	private void payAifa(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}

	@OnClick(2131232025)
	private void payAifa2(View v) {
		pay_button_ali.setSelected(false);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(true);
		flag = 3;
	}

	@OnClick(R.id.pay_voice_reduce)
	private void pay_voice_reduce(View v) {
		String time = pay_voice_time.getText().toString();
		double price1 = Double.parseDouble(pay_voice_price.getText().toString());
		int voice_time = Integer.parseInt(time);
		if (voice_time != 10) {
			price1 = price1 - price;
			voice_time = voice_time - 10;
			pay_voice_time.setText("" + voice_time);
			pay_voice_price.setText(decimalFormat.format(price1));
		}
	}

	@OnClick(R.id.pay_voice_add)
	private void pay_voice_add(View v) {
		String time = pay_voice_time.getText().toString();
		double price2 = Double.parseDouble(pay_voice_price.getText().toString());
		int voice_time = Integer.parseInt(time);
		voice_time = voice_time + 10;
		price2 = price2 + price;
		pay_voice_time.setText("" + voice_time);
		pay_voice_price.setText(decimalFormat.format(price2));
	}

	@OnClick(R.id.lawyertalkpay_submit)
	private void getOrder(View v) {
		// A zero-priced order 4 skips the chosen channel. Setting flag to 3 makes showUI treat the
		// reply as a balance payment, which for this case just finishes with RESULT_OK.
		if (order_info == 4) {
			if (price == 0) {
				flag = 3;
				shwoDialog(price);
				return;
			}
		}
		double voice_price = Double.parseDouble(pay_voice_price.getText().toString());
		switch (flag) {
			case 0:
				showToast("请选择支付方式");
				break;
			case 1:
				// The Alipay request carries the same fields as the WeChat one below; only the
				// controller differs.
				ThirdPayParam ap = new ThirdPayParam();
				if (order_info == 2) {
					ap.setPrice(price);
				} else if (order_info == 8) {// 在线律师见面
					ap.setMeet_id(meet_id);
					ap.setAffirm_time(meetTime);
					ap.setPrice(price);
				} else {
					ap.setPrice(price);
				}
				ap.setOrder_info(order_info);
				// Order 10 parses the bid price bounds, so setMinBidPrice and setMaxBidPrice must
				// have been given numeric strings first, or parseDouble throws.
				if (order_info == 10) {
					ap.setTitle(bidTitle);
					ap.setLow_price(Double.parseDouble(minBidPrice));
					ap.setHigh_price(Double.parseDouble(maxBidPrice));
				}
				if (order_info == 4) {
					ap.setLaywer_id(lawyer_id);
				} else {
					ap.setLaywer_id(selectedLawyerID);
				}

				// Order 11 sends the note only when it is non-empty, together with its three ids.
				if (order_info == 11) {
					if (!StrUtil.isEmpty(send_heart_content)) {
						ap.setDescript(send_heart_content);
					}
					ap.setSolution_id(solution_id);
					ap.setQuestion_id(question_id);
					ap.setConsult_id(consult_id);
				}
				if (order_info == 12) {
					ap.setContract_id(contract_id);
				}
				// These fields are sent for every order kind, whether or not the callers set them.
				ap.setPhone(phone);
				ap.setCity(city);
				ap.setProvince(province);
				ap.setCase_type_id(case_type_id);
				ap.setContent(content);
				ap.setBid_id(bidID);
				ap.setCompetitive_bid_id(competitive_bid_id);
				// The controller is created once and reused; its reply comes back to this fragment
				// in showUI.
				if (alipay_Controller == null) {
					alipay_Controller = new URL_ALIPAY_Controller(PushBidPayFragment.this);
				}
				alipay_Controller.getAliOrder(ap);
				break;
			case 2:
				ThirdPayParam wx = new ThirdPayParam();
				if (order_info == 2) {
					wx.setPrice(price);
				} else if (order_info == 8) {// 在线律师见面
					wx.setMeet_id(meet_id);
					wx.setAffirm_time(meetTime);
					wx.setPrice(price);
				} else {
					wx.setPrice(price);
				}
				if (order_info == 10) {
					wx.setTitle(bidTitle);
					wx.setLow_price(Double.parseDouble(minBidPrice));
					wx.setHigh_price(Double.parseDouble(maxBidPrice));
				}
				if (order_info == 4) {
					wx.setLaywer_id(lawyer_id);
				} else {
					wx.setLaywer_id(selectedLawyerID);
				}

				if (order_info == 11) {
					if (!StrUtil.isEmpty(send_heart_content)) {
						wx.setDescript(send_heart_content);
					}
					wx.setSolution_id(solution_id);
					wx.setQuestion_id(question_id);
					wx.setConsult_id(consult_id);
				}
				if (order_info == 12) {
					wx.setContract_id(contract_id);
				}
				wx.setOrder_info(order_info);
				wx.setPhone(phone);
				wx.setCity(city);
				wx.setProvince(province);
				wx.setCase_type_id(case_type_id);
				wx.setContent(content);
				wx.setBid_id(bidID);
				wx.setCompetitive_bid_id(competitive_bid_id);
				if (weixinpay_Controller == null) {
					weixinpay_Controller = new URL_WEIXINPAY_Controller(PushBidPayFragment.this);
				}
				weixinpay_Controller.getWeiXinOrder(wx);
				break;
			case 3:
				// Both branches open the same balance confirmation; nothing is sent until the user
				// confirms in that dialog.
				if (order_info == 2) {
					shwoDialog(price);
				} else {
					shwoDialog(price);
				}
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The WeChat API object and the reusable PayReq are built once per fragment, before any
		// view exists, so genPayReq can use them later.
		iwxapi = WXAPIFactory.createWXAPI(mContext, null);
		iwxapi.registerApp("YOUR_WX_APP_ID");
		req = new PayReq();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		try {
			fragmentView = inflater.inflate(R.layout.aifa_lawyertoseekpayfragment_layout, container, false);
			// Injection fills every @ViewInject field and wires the @OnClick handlers; until it
			// runs, all view fields are null.
			ViewUtils.inject(PushBidPayFragment.this, fragmentView);
			baseHandler.sendEmptyMessageDelayed(6, 500);
			// Two-decimal format used by the voice steppers, e.g. 15 becomes "15.00".
			decimalFormat = new DecimalFormat("0.00");
			if (type == 1) {
				icon_lawyer_find_me.setVisibility(View.VISIBLE);
			} else {
				icon_lawyer_find_me.setVisibility(View.GONE);
			}

			// The balance-due panel shows the bid total, the deposit and the optional subsidies as
			// negative amounts, then the price as the final figure. The subsidy rows keep their
			// layout text when their strings are empty.
			if (type == 4) {// 付尾款
				bid_pay.setVisibility(View.VISIBLE);
				voice_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay.setVisibility(View.GONE);
				bid_pay_price.setText("¥ " + bidTotalPrice);
				bid_pay_desc.setText(descript);
				baozheng_price.setText("¥ -" + baozhengPrice);
				if (!StrUtil.isEmpty(butieBaozhengPrice)) {
					butie_baozheng_price.setText("¥ -" + butieBaozhengPrice);
				}
				if (!StrUtil.isEmpty(butieLawyerPrice)) {
					butie_lawyer_price.setText("¥ -" + butieLawyerPrice);
				}
				final_price.setText("¥ " + price);
				showDialog(order_info);
			} else if (type == 8) {
				voice_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.VISIBLE);
				bid_baozheng_pay.setVisibility(View.GONE);
				meet_pay_total.setText("¥ " + price);
				meet_pay_desc.setText(descript);
			} else if (type == 10) {// 付保证金
				bid_baozheng_pay.setVisibility(View.VISIBLE);
				voice_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				note_appointment_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay_desc.setText(descript);
				bid_baozheng_price.setText("¥ " + price);
			} else {
				note_appointment_pay.setVisibility(View.VISIBLE);
				voice_pay.setVisibility(View.GONE);
				bid_pay.setVisibility(View.GONE);
				meet_pay.setVisibility(View.GONE);
				bid_baozheng_pay.setVisibility(View.GONE);
				payTotal.setText("¥ " + price);
				payDesc.setText(descript);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Alipay is preselected to agree with the initial value of flag.
		pay_button_ali.setSelected(true);
		pay_button_weixin.setSelected(false);
		pay_button_aifa.setSelected(false);
		if (order_info == 10) {// 保证金

			showDialog(order_info);

		}

		// A zero-priced order 4 always goes through the balance path in getOrder, so the channel
		// buttons are only hidden and take no part.
		if (order_info == 4) {
			if (price == 0) {
				pay_button_ali.setVisibility(View.INVISIBLE);
				pay_button_weixin.setVisibility(View.INVISIBLE);
				pay_button_aifa.setVisibility(View.INVISIBLE);
			}
		}
		return fragmentView;
	}

	private void showDialog(int order_info2) {
		// The dialog is shown before its content is set, because its window content is replaced
		// after show(). Order kinds other than 10 and 4 keep the layout's default text, and the
		// single button only dismisses.
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_hint_layout);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button ok = (Button) window.findViewById(R.id.ok);
		if (order_info2 == 10) {// 保证金
			show_text.setText(getResources().getString(R.string.bid_baozheng_price));
		} else if (order_info2 == 4) {// 尾款
			show_text.setText(getResources().getString(R.string.bid_price));
		}
		ok.setText("我已知晓 ");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Returning from the WeChat app resumes this fragment. When the flag says success and
		// WeChat is the channel, the order number and prepay id from the last reply are sent to
		// the callback controller. PAY_SIGN is reset first, so a later resume does not send it
		// again.
		if ("success".equals(PAY_SIGN) && flag == 2) {// 微信支付返回
			PAY_SIGN = "failure";
			if (url_WXPAY_CALLBACK_Controller == null) {
				url_WXPAY_CALLBACK_Controller = new URL_WXPAY_CALLBACK_Controller(PushBidPayFragment.this);
			}
			WXPayCallBackParam reg = new WXPayCallBackParam();
			reg.setOut_trade_no(thirdPayResult.getOrder_sn());// 订单号
			reg.setTrade_no(thirdPayResult.getPrepay_id());// 交易号
			url_WXPAY_CALLBACK_Controller.getWeiXinCallBack(reg);
		}
	}

	@Override
	public <T extends BaseResult> void show(T result, Object action) {
		super.show(result, action);
		ConsultInfoResult consultInfoResult = (ConsultInfoResult) result;
		return_consult_id = consultInfoResult.getConsultInfo().getConsult_id();
		Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
		intent.putExtra("userName", lawyerRealName);
		intent.putExtra("userAvatar", avater);
		intent.putExtra("user_id", "aifa" + selectedLawyerID);
		intent.putExtra("consult_id", consultInfoResult.getConsultInfo().getConsult_id());
		intent.putExtra("from", "lawyerinfo_note");
		Bundle bundle = new Bundle();
		bundle.putSerializable("consultVO", consultInfoResult.getConsultInfo());
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		order_sn = "";
		thirdPayResult = (ThirdPayResult) result;
		if (flag == 1) {// 支付宝
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
				if (flag == 1) {
					PAY_ALI_RESULT = true;
					aliPay(thirdPayResult.getOrderInfo());
				}
				order_sn = thirdPayResult.getOrder_sn();
			}
		} else if (flag == 2) {// 微信
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
				wx_consult_id = thirdPayResult.getConsult_id();
				genPayReq(thirdPayResult);
				CALL_WEIXIN = 1;
				order_sn = thirdPayResult.getOrder_sn();
			}
		} else if (flag == 3) {// 余额支付
			if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {// 支付成功
				// A zero-priced order 4 finishes with RESULT_OK and shows no toast.
				if (order_info == 4 && price == 0) {
					getActivity().setResult(Activity.RESULT_OK, new Intent());
					getActivity().finish();
				} else {
					if (flag == 3) {
						Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
						if (order_info == 3) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("LawyerVO", selectedLawyerVO);
							bundle.putString("LawyerToMePayResult", thirdPayResult.getStatusCodeInfo());
							Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().finish();
						} else if (order_info == 1) {// 一句话律师咨询
							ToChatView(lawyerRealName, selectedLawyerID, avater, thirdPayResult.getConsult_id());
							return_consult_id = thirdPayResult.getConsult_id();
						} else if (order_info == 2) {
							getActivity().finish();
						} else if (order_info == 4) {// 成交尾款
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						} else if (order_info == 8) {// 在线律师见面
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						} else if (order_info == 10) {// 保证金返回
							Intent intent = new Intent();
							intent.putExtra("bidID", thirdPayResult.getBid_id());
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
						} else if (order_info == 11) {
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						}else if (order_info == 6) {
							// Request code 2 makes onActivityResult finish the host once the
							// success screen returns.
							startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
						}else if (order_info == 12) {
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						}
						// Set after every successful balance reply except the zero-priced order 4,
						// including order kinds that match no branch above.
						PAY_TO_CHAT = true;
					}
				}
			} else {
				Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
			}
		}
		super.showUI(result);
	}

	private void ToChatView(String userName, int id, String avatar2, int consult_id) {
		// Builds the chat extras in a Bundle, appends "律师" to the shown name and prefixes the id
		// with "aifa". Request code 1 sends the return through onActivityResult.
		Bundle bundle = new Bundle();
		bundle.putString("user_id", "aifa" + id);
		bundle.putString("userName", userName + "律师");
		bundle.putString("userAvatar", avatar2);
		bundle.putString("from", "lawyerinfo_note");
		bundle.putInt("Id", id);
		bundle.putInt("consult_id", consult_id);
		Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
		intent.putExtras(bundle);
		startActivityForResult(intent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
	}

	@Override
	public void weiXinCallBack(BaseResult callBackResult) {
		if (order_info == 3) {
			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", selectedLawyerVO);
			bundle.putString("LawyerToMePayResult", "正在通知律师，稍后律师会联系您为您解答！");
			Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			getActivity().finish();
		} else if (order_info == 1) {// 一句话律师咨询
			requestConsultID();
		} else if (order_info == 2) {
			getActivity().finish();
		} else if (order_info == 4) {// 成交尾款
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		} else if (order_info == 8) {// 在线律师见面
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		} else if (order_info == 10) {// 保证金返回
			Intent intent = new Intent();
			intent.putExtra("bidID", thirdPayResult.getBid_id());
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		} else if (order_info == 11) {
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		}else if (order_info == 6) {
			startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
		}else if (order_info == 12) {
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		}
	}

	/**
	 * Compares the cached user balance with the price. Equal amounts proceed; for example, balance
	 * 20 and price 30 offer recharge instead. StaticConstant's user info must already be loaded,
	 * since it is dereferenced without checks.
	 */
	private void shwoDialog(final double price) {
		// 获取余额
		double aibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();

		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.show();
		// Clears the window flags that keep a dialog from taking focus and the input method, and
		// asks for the soft keyboard to be shown.
		dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);

		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner);
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle);
		Button ok = (Button) window.findViewById(R.id.ok);
		if (aibi < price) {
			ok.setText("去充值");
			show_text.setText("您的余额不足，您可以选择其他支付方式或去充值！");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					toOtherActivity(UserRechargeActivity.class, null);
				}
			});
		} else {
			show_text.setText("本次操作需要您支付 " + price + "元，是否继续支付？");
			ok.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					dialog.dismiss();
					// Builds the same request as getOrder. It also sends name for order 6, and it
					// sends meet data only for order 8.
					ThirdPayParam ap = new ThirdPayParam();
					ap.setPrice(price);
					ap.setOrder_info(order_info);
					ap.setPhone(phone);
					ap.setCity(city);
					ap.setProvince(province);
					ap.setCase_type_id(case_type_id);
					ap.setContent(content);
					if (order_info == 4) {
						ap.setLaywer_id(lawyer_id);
					} else {
						ap.setLaywer_id(selectedLawyerID);
					}
					if (order_info == 10) {
						ap.setTitle(bidTitle);
						ap.setLow_price(Double.parseDouble(minBidPrice));
						ap.setHigh_price(Double.parseDouble(maxBidPrice));
					}

					if (order_info == 11) {
						if (!StrUtil.isEmpty(send_heart_content)) {
							ap.setDescript(send_heart_content);
						}
						ap.setSolution_id(solution_id);
						ap.setQuestion_id(question_id);
						ap.setConsult_id(consult_id);
					}
					if (order_info == 6) {
						ap.setReal_name(name);
					}
					ap.setBid_id(bidID);
					ap.setCompetitive_bid_id(competitive_bid_id);
					if (order_info == 8) {
						ap.setMeet_id(meet_id);
						ap.setAffirm_time(meetTime);
					}
					if (order_info == 12) {
						ap.setContract_id(contract_id);
					}
					if (balancepay_Controller == null) {
						balancepay_Controller = new URL_BALANCEPAY_Controller(PushBidPayFragment.this);
					}
					// The reply arrives in showUI, which handles it as a balance payment because
					// flag is 3 here.
					balancepay_Controller.getBalanceOrder(ap);
				}
			});
		}
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Copies the server's signing fields into the reused PayReq, overwriting every field each
	 * time; the timestamp is turned into a string. sendReq hands control to the WeChat app, and
	 * the outcome is checked through PAY_SIGN in onResume.
	 */
	private void genPayReq(ThirdPayResult thirdPayResult) {
		req.appId = "YOUR_WX_APP_ID";
		req.partnerId = "YOUR_WX_PARTNER_ID";// 商户号
		req.prepayId = thirdPayResult.getPrepay_id();// 预支付交易会话ID
		req.packageValue = thirdPayResult.getPackage_value();// 扩展字段
		req.nonceStr = thirdPayResult.getNonce_str();// 随机字符串
		req.timeStamp = String.valueOf(thirdPayResult.getTimestamp());// 时间戳
		req.sign = thirdPayResult.getSign();// 签名
		iwxapi.sendReq(req);
	}

	private static final int SDK_PAY_FLAG = 1;
	/**
	 * mHandler has a case for this value, but no code in this class sends it.
	 */
	private static final int SDK_CHECK_FLAG = 2;

	// 支付宝
	public void aliPay(final String orderInfo) {
		// PayTask.pay blocks until the user finishes. Its raw result string is posted to mHandler,
		// so the toasts and navigation run on the thread that created the fragment rather than the
		// worker.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				PayTask alipay = new PayTask(getActivity());
				String result = alipay.pay(orderInfo); // 调用支付接口
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		// 必须异步调用
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	private Handler mHandler = new Handler() {
		// Parses the Alipay result string. On "9000" it routes exactly as weiXinCallBack does;
		// "8000" and "4000" only show a toast, and any other status is ignored.
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);
					String resultInfo = payResult.getResult();// 同步返回需要验证的信息
					String resultStatus = payResult.getResultStatus();
					// 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
					if (TextUtils.equals(resultStatus, "9000")) {
						Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
						if (order_info == 3) {
							Bundle bundle = new Bundle();
							bundle.putSerializable("LawyerVO", selectedLawyerVO);
							bundle.putString("LawyerToMePayResult", "正在通知律师，稍后律师会联系您为您解答！");
							Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
							intent.putExtras(bundle);
							startActivity(intent);
							getActivity().finish();
						} else if (order_info == 1) {// 一句话律师咨询
							requestConsultID();
						} else if (order_info == 2) {
							getActivity().finish();
						} else if (order_info == 4) {// 成交尾款
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						} else if (order_info == 8) {// 在线律师见面
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						} else if (order_info == 10) {// 保证金返回
							Intent intent = new Intent();
							intent.putExtra("bidID", thirdPayResult.getBid_id());
							getActivity().setResult(Activity.RESULT_OK, intent);
							getActivity().finish();
						} else if (order_info == 11) {
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						}else if (order_info == 6) {
							startActivityForResult(new Intent(getActivity(), LawyerLetterBuySuccActivity.class), 2);
						}else if (order_info == 12) {
							getActivity().setResult(Activity.RESULT_OK, new Intent());
							getActivity().finish();
						}
					} else if (TextUtils.equals(resultStatus, "8000")) {
						Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
					} else if (TextUtils.equals(resultStatus, "4000")) {
						Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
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
	 * 根据订单号获取咨询信息
	 */
	private void requestConsultID() {
		// The controller is created lazily and kept. Without an order number nothing is sent, and
		// show is never reached.
		if (url_CONSULT_INFO_Controller == null) {
			url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(PushBidPayFragment.this);
		}
		if (!StrUtil.isEmpty(order_sn)) {
			ConsultInfoParam parameter = new ConsultInfoParam();
			parameter.setOrder_sn(order_sn);
			url_CONSULT_INFO_Controller.getLawyerConsult(parameter);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == 1) {
			if (order_info == 1) {
				Bundle bundle = new Bundle();
				bundle.putInt("return_consult_id", return_consult_id);
				Intent intent = new Intent();
				intent.putExtras(bundle);
				getActivity().setResult(Activity.RESULT_OK, intent);
			} else {
				getActivity().setResult(Activity.RESULT_OK, new Intent());
			}
			getActivity().finish();
		} else if (requestCode == 2) {
			getActivity().setResult(Activity.RESULT_OK, new Intent());
			getActivity().finish();
		}
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public double getPrice() {
		return price;
	}

	/**
	 * Read by onCreateView, so it must be set before the view is created for the summary texts to
	 * show it.
	 */
	public void setPrice(double price) {
		this.price = price;
	}

	public int getType() {
		return type;
	}

	/**
	 * Only read in onCreateView, so it must be set before the view is created.
	 */
	public void setType(int type) {
		this.type = type;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public int getCase_type_id() {
		return case_type_id;
	}

	public void setCase_type_id(int case_type_id) {
		this.case_type_id = case_type_id;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public int getOrder_info() {
		return order_info;
	}

	/**
	 * Must be set before the view is created: onCreateView reads it to choose the notice dialog
	 * and to hide the buttons for a zero-priced order 4.
	 */
	public void setOrder_info(int order_info) {
		this.order_info = order_info;
	}

	public int getSelectedLawyerID() {
		return selectedLawyerID;
	}

	public void setSelectedLawyerID(int selectedLawyerID) {
		this.selectedLawyerID = selectedLawyerID;
	}

	public int getLawyerId() {
		return lawyerId;
	}

	/**
	 * Only stored and returned by getLawyerId; the id sent for order 4 comes from setLawyerID.
	 */
	public void setLawyerId(int lawyerId) {
		this.lawyerId = lawyerId;
	}

	public String getLawyerRealName() {
		return lawyerRealName;
	}

	public void setLawyerRealName(String lawyerRealName) {
		this.lawyerRealName = lawyerRealName;
	}

	public void setLawyerVO(LawyerVO selectedLawyerVO) {
		this.selectedLawyerVO = selectedLawyerVO;
	}

	public void setBidID(int bidID) {
		this.bidID = bidID;
	}

	public void setCompetitiveID(int competitive_bid_id) {
		this.competitive_bid_id = competitive_bid_id;
	}

	public void setAvatar(String avatar) {
		this.avater = avatar;
	}

	public void setMeetTime(String meetTime) {
		this.meetTime = meetTime;
	}

	public void setMeetID(int meet_id) {
		this.meet_id = meet_id;
	}

	/**
	 * Needs a numeric string whenever order_info is 10, because every pay path parses it.
	 */
	public void setMinBidPrice(String minBidPrice) {
		this.minBidPrice = minBidPrice;
	}

	public void setMaxBidPrice(String maxBidPrice) {
		this.maxBidPrice = maxBidPrice;
	}

	public void setBidTitle(String bidTitle) {
		this.bidTitle = bidTitle;
	}

	/**
	 * Shown as given after the "¥ -" prefix on the balance-due panel.
	 */
	public void setBaoZhengPrice(String baozhengPrice) {
		this.baozhengPrice = baozhengPrice;
	}

	public void setButieBaozhengPrice(String butieBaozhengPrice2) {
		this.butieBaozhengPrice = butieBaozhengPrice2;
	}

	public void setButieLawyerPrice(String butieLawyerPrice2) {
		this.butieLawyerPrice = butieLawyerPrice2;
	}

	public void setBidTotalPrice(String bidTotalPrice) {
		this.bidTotalPrice = bidTotalPrice;
	}

	/**
	 * Fills lawyer_id, which every pay path sends only when order_info is 4.
	 */
	public void setLawyerID(int lawyerID) {
		this.lawyer_id = lawyerID;
	}

	/**
	 * Sent only for order 11, and only when non-empty.
	 */
	public void setSendHeartContent(String send_heart_content) {
		this.send_heart_content = send_heart_content;
	}

	public void setQuestionID(int questionID) {
		this.question_id = questionID;
	}

	public void setSolutionID(int solutionID) {
		this.solution_id = solutionID;
	}

	public void setConsultID(int consultID) {
		this.consult_id = consultID;
	}

	/**
	 * Sent as the real name only by the balance path for order 6.
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Sent only when order_info is 12.
	 */
	public void setContractId(int contractId) {
		this.contract_id = contractId;
	}

}
