/*
 * Runs a payment screen for many order kinds. The host picks the kind through the order_info and
 * type fields, which it sets with the setters before the view is built. onCreateView shows the
 * price block that matches type and order_info. getData adds four payment rows to linear_pay_way,
 * ordering and preselecting them by comparing the user's balance (aibi) and reward account with
 * price. submit builds a ThirdPayParam and hands it to the Alipay, WeChat or balance controller
 * chosen by flag, and the reply lands in showUI. From there Alipay runs on a worker thread that
 * reports to mHandler, WeChat is started with a PayReq and its outcome is picked up in onResume
 * through the static PAY_SIGN, and balance or reward payments finish in showUI itself; showUI,
 * weiXinCallBack and mHandler each pick the next screen by order_info with nearly the same
 * branches.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.alipay.PayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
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
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewBalance;
import com.ixrofen.client.view.PayViewReward;
import com.ixrofen.client.view.PayViewWX;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.client.view.dialog.SingleEnsureDialog;
import com.alipay.sdk.app.PayTask;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;

/**
 * 找律师支付界面
 */
public class LawyerToSeekPayFragment2 extends AiFabaseFragment {
    /**
     * Set to true in showUI after a successful balance or reward payment, except for the
     * zero-priced bid case. Because it is static, its value outlives this fragment instance.
     */
    public static boolean PAY_TO_CHAT = false;
    public static boolean WEIXIN_PAY_TO_CHAT;
    /**
     * 微信支付结果标识
     */
    public static String PAY_SIGN;
    /**
     * 支付宝返回的标识
     */
    private static final int SDK_PAY_FLAG = 1;
    /**
     * The second message code that mHandler understands. For this code the handler only shows
     * msg.obj in a toast; payment results use SDK_PAY_FLAG instead.
     */
    private static final int SDK_CHECK_FLAG = 2;
    /**
     * 支付结果
     */
    public static boolean PAY_ALI_RESULT = false;
    /**
     * Static marker that showUI sets to 1 right after genPayReq sends a WeChat payment request.
     * This class never resets it.
     */
    public static int CALL_WEIXIN=0;
    /**
     * Holds the chosen duration as a whole number of minutes. pay_voice_add and pay_voice_reduce
     * parse it with Integer.parseInt and step it by 10, so the text must stay a plain integer.
     */
    @ViewInject(R.id.pay_voice_time)
    private TextView pay_voice_time;
    /**
     * Holds the running price as text written through decimalFormat. The voice buttons parse it,
     * add or subtract one this.price per 10-minute step, and write it back.
     */
    @ViewInject(R.id.pay_voice_price)
    private TextView pay_voice_price;
    /**
     * 支付总价格
     */
    @ViewInject(R.id.lawyertalkpay_total)
    private TextView payTotal;
    /**
     * 律师价格描述
     */
    @ViewInject(R.id.lawyertalkpay_desc)
    private TextView payDesc;
    /**
     * In the bid layout (type 4) this shows the deposit already paid as a deduction, with a minus
     * sign after the currency symbol.
     */
    @ViewInject(R.id.baozheng_price)
    private TextView baozheng_price;
    /**
     * Shows the remaining amount of a bid order. onCreateView copies the same value into price,
     * and price then drives the payment rows and the charge.
     */
    @ViewInject(R.id.final_price)
    private TextView final_price;
    /**
     * Filled only when pushBidData reports a positive subsidy; otherwise its row is hidden.
     */
    @ViewInject(R.id.butie_lawyer_price)
    private TextView butie_lawyer_price;
    /**
     * 投标支付总价
     */
    @ViewInject(R.id.bid_pay_price)
    private TextView bid_pay_price;
    @ViewInject(R.id.bid_pay_desc)
    private TextView bid_pay_desc;
    /**
     * Shows the amount for publishing an entrustment (type 10) as a bare number with no currency
     * sign. submit and setPushBidParam read it back with Double.parseDouble, so adding a symbol or
     * digit grouping here would make those parses throw.
     */
    @ViewInject(R.id.bid_baozheng_price)
    private TextView bid_baozheng_price;
    /**
     * Label for bid_baozheng_price. onCreateView picks it from the selected bid kind: deposit,
     * publishing fee, or the kind's own name.
     */
    @ViewInject(R.id.bid_baozheng_pay_desc)
    private TextView bid_baozheng_pay_desc;
    /**
     * Total for the meeting layout (type 8), shown as "¥ " followed by price.
     */
    @ViewInject(R.id.meet_pay_total)
    private TextView meet_pay_total;
    @ViewInject(R.id.meet_pay_desc)
    private TextView meet_pay_desc;
    /**
     * tips价格描述
     */
    @ViewInject(R.id.push_bid_pay_intro)
    private TextView push_bid_pay_intro;
    /**
     * Shown only when order_info is 8, and keeps the text the layout gives it.
     */
    @ViewInject(R.id.push_bid_pay_intro2)
    private TextView push_bid_pay_intro2;
    /**
     * 支付提交按钮
     */
    @ViewInject(R.id.lawyertalkpay_submit)
    private Button toPay;
    /**
     * getData adds the four payment rows here, in an order that depends on which accounts can
     * cover price. more_pay later switches this view's height to wrap its content.
     */
    @ViewInject(R.id.linear_pay_way)
    private LinearLayout linear_pay_way;
    @ViewInject(R.id.bid_pay)
    private LinearLayout bid_pay;
    @ViewInject(R.id.meet_pay)
    private LinearLayout meet_pay;
    /**
     * 找律师
     */
    @ViewInject(R.id.icon_lawyer_find_me)
    private LinearLayout icon_lawyer_find_me;

    @ViewInject(R.id.bid_baozheng_pay)
    private LinearLayout bid_baozheng_pay;
    @ViewInject(R.id.note_appointment_pay)
    private LinearLayout note_appointment_pay;
    /**
     * Subsidy row in the bid layout. It is visible only when pushBidData reports a positive
     * subsidy.
     */
    @ViewInject(R.id.butie_lawyer_linar)
    private LinearLayout butie_lawyer_linar;
    /**
     * Tapping this row runs more_pay, which hides the row.
     */
    @ViewInject(R.id.more_pay)
    private RelativeLayout more_pay;
    /**
     * Every branch of onCreateView hides this group. Only pay_voice_add and pay_voice_reduce work
     * with its children.
     */
    @ViewInject(R.id.voice_pay)
    private LinearLayout voice_pay;
    /**
     * Built on the first balance or reward payment and reused afterwards, so its input-finished
     * listener is attached only once.
     */
    private PayPasswrodDialog payDialog;
    /**
     * 微信支付对象
     */
    private IWXAPI iwxapi;
    /**
     * 需要支付的金额
     */
    private double price;
    /**
     * 创建的支付手机号码
     */
    private String phone;
    /**
     * 创建的描述
     */
    private String descript;
    /**
     * Sent as content in every request. For orders 16 and 17 it is also sent as descript, and for
     * order 10 setPushBidParam replaces it with the bid content.
     */
    private String content;
    /**
     * 法律分类
     */
    private int case_type_id;
    /**
     * 省
     */
    private String province;
    /**
     * 城市
     */
    private String city;
    /**
     * 咨询的类型
     */
    private int type;
    /**
     * 订单详细业务
     * 1-找律师文字订单 2-找律师语音订单 3-找律师电话订单
     * <p/>
     * 4-投标订单
     * <p/>
     * 6-法律函
     * <p/>
     * 8-预约见面
     * <p/>
     * 10-发布委托保证金
     * <p/>
     * 11-我要咨询（免费）支付
     * <p/>
     * 12-签署合同支付
     * <p/>
     * 13-提问支付
     * <p/>
     * 14-找律师（免费）支付
     * <p/>
     * 16-文件模板订单
     * <p/>
     * 17-在线法律函订单
     * <p/>
     * 18-我的律师(发律师函 发合同 签合同)
     * <p/>
     * 19-委托我方
     * <p/>
     * 20-VIP支付
     */
    private int order_info;
    /**
     * 被选中的律师的id
     */
    private int selectedLawyerID;
    private int lawyerId;
    /**
     * Passed to the chat screen in show, and sent as lawyer_name for order 19.
     */
    private String lawyerRealName;
    /**
     * Passed to the chat screen in show as the userAvatar extra.
     */
    private String avater;
    /**
     * 选中当前律师的VO
     */
    private LawyerVO selectedLawyerVO;
    /**
     * 用户选择的支付方式
     * <p/>
     * 1:支付宝 2:微信 3:余额 4:奖励
     */
    private int flag = 1;
    /**
     * 微信支付返回的咨询id
     */
    private int wx_consult_id;
    private LawyerBitmapLoadCallBack bitmapLoadCallBack;
    private BitmapUtils bitmapUtils;
    /**
     * 回调接口调用
     */
    private URL_LAWYER_CALLBACK_Controller callback_controller;
    private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
    private URL_ADD_LETTER_Controller letter_controller;
    private URL_MARRIAGE_ASSETS_Controller assets_controller;
    /**
     * 支付方式管理
     */
    private PayViewAli payViewAli;
    /**
     * These rows, along with payViewAli, are built in code in getData, ordered in initPayWay, and
     * released in onDestroy.
     */
    private PayViewBalance payViewBalance;
    private PayViewReward payViewReward;
    private PayViewWX payViewWX;
    /**
     * 支付宝支付对象
     */
    private URL_ALIPAY_Controller alipay_Controller;
    /**
     * 微信支付对象
     */
    private URL_WEIXINPAY_Controller weixinpay_Controller;
    /**
     * 余额支付拉去接口对象
     */
    private URL_BALANCEPAY_Controller balancepay_Controller;
    private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
    /**
     * Set from the consult info in show. onActivityResult hands it back to the host when
     * order_info is 1.
     */
    private int return_consult_id;
    /**
     * A single request object made in onCreate. genPayReq refills it for each WeChat payment.
     */
    private PayReq req;
    /**
     * Created the first time onResume needs it, then kept for later returns from WeChat.
     */
    private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;
    /**
     * Prompt to set a payment password. toSetPayPW builds it once, and onDestroy clears it.
     */
    private MyDialog myDialog;
    /**
     * 微信支付回调地址需要的参数类
     */
    private ThirdPayResult thirdPayResult;
    /**
     * Cleared at the start of every showUI call. It is set to the server's order number only when
     * an Alipay or WeChat order was created successfully.
     */
    private String order_sn;
    private String bidTitle;
    private String baozhengPrice;
    private String bidTotalPrice;
    /**
     * Sent as bid_id with every request. For order 4, setBidLawyerParam replaces it with the bid
     * id from pushBidData.
     */
    private int bidID;
    /**
     * Sent as competitive_bid_id with every request, and replaced for order 4 in the same way as
     * bidID.
     */
    private int competitive_bid_id;
    /**
     * 统计剩余免费约信时间
     */
    private int surplus_receive_time = 0;
    /**
     * 统计总免费约信时间
     */
    private int total_receive_time = 0;
    /**
     * Carries the bid figures for types 4 and 10 and for orders 4 and 10. The display code and the
     * recommend_lawyer check test it for null, but setBidLawyerParam and setPushBidParam read it
     * directly, so it must be set before an order 4 or 10 is paid.
     */
    private PushBidData pushBidData;
    /**
     * Lawyer id sent for order 14. For order 4 it is also sent on the WeChat and balance paths,
     * until setBidLawyerParam overwrites it.
     */
    private int lawyer_id;
    /**
     * 增送一颗心发送的文件内容
     */
    private String send_heart_content;
    /**
     * Sent together with solution_id and consult_id, only for order 11.
     */
    private int question_id;
    private int solution_id;
    private int consult_id;
    private String name;
    /**
     * Sent as contract_id, only for order 12.
     */
    private int contract_id;
    /**
     * Sent as dynamic_id, only for order 14.
     */
    private int dynamicID;
    /**
     * Underscore-separated meeting data read for order 8: index 0 is the user name, 1 the phone, 2
     * an integer case type and 3 the expected time. A non-empty value therefore needs at least
     * four parts, with a numeric third part. Example: "A_B_5_T" sends user_name "A", user_phone
     * "B", case_type_id 5 and expected_info_time "T".
     */
    private String meetData;
    /**
     * 预约时间
     */
    private String meetTime;
    /**
     * 预约id
     */
    private int meet_id;
    /**
     * 机构名称（委托我方订单使用）
     */
    private String lawyerHome;
    /**
     * Sent only for order 19.
     */
    private String email;
    /**
     * Sent as vip_type, only for order 20.
     */
    private int vip_Type;
    private LawDocumentsFragment parentFragment;
    /**
     * Sent as discount, with oldPrice as nomal_price, only for order 16. It goes out on the
     * Alipay, WeChat and toSendData paths, not from the confirmation dialog in shwoDialog(double).
     */
    private int zheKou;
    private double oldPrice;
    /**
     * Created in onCreateView with the pattern "0.00", so 24.5 is written as "24.50" and 12 as
     * "12.00".
     */
    private DecimalFormat decimalFormat;
    private String butieLawyerPrice;
    private String butieBaozhengPrice;
    private SingleEnsureDialog singleEnsureDialog;
    private MyDialog phoneDialog;
    /**
     * The cached error dialog and the message it was built with. dialogErrorPassword rebuilds the
     * dialog only when the message changes.
     */
    private MyDialog passwordErrorDialog;
    private String passwordErrorText;
    private String maxBidPrice;
    private String minBidPrice;
    /***
     * 支付方式选择
     */
    android.view.View.OnClickListener payOnclickListener = new android.view.View.OnClickListener() {

        // Each row and its select button carry the same id (set in getData), so one switch handles
        // a tap on either. Alipay and WeChat switch flag with no visibility check. Balance and
        // reward switch flag only while their select button is visible, and initPayWay hides that
        // button when the account cannot cover price, so tapping a greyed row keeps the previous
        // choice.
        @Override
        public void onClick(View view) {

            switch (view.getId()) {

                case R.id.tag_ali:

                    // Clears the old selection first so that only one button shows as selected.
                    initSelectButton();
                    payViewAli.getSelectButton().setSelected(true);
                    flag = 1;
                    break;
                case R.id.tag_wx:

                    initSelectButton();
                    payViewWX.getSelectButton().setSelected(true);
                    flag = 2;
                    break;
                case R.id.tag_balance:

                    if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
                        initSelectButton();
                        payViewBalance.getSelectButton().setSelected(true);
                        flag = 3;
                    }
                    break;
                case R.id.tag_reward:

                    if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE) {
                        initSelectButton();
                        payViewReward.getSelectButton().setSelected(true);
                        flag = 4;
                    }
                    break;
            }
        }
    };

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them. Fields
     * filled through the setters are not saved to any Bundle here, so a re-created instance starts
     * with default values.
     */
    public LawyerToSeekPayFragment2() {}

    public LawyerToSeekPayFragment2(LawDocumentsFragment fragment) {
        parentFragment = fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WeChat API object and the single PayReq are made once per fragment, before any view
        // exists, so genPayReq can reuse both for every payment.
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WX_APP_ID");
        req = new PayReq();
    }

    /**
     * Reads type, order_info, price, descript and pushBidData, so the host must call the matching
     * setters before the view is created. type picks which price block is visible, and order_info
     * adds hint lines. For type 4, and for some type 10 bid kinds, price is replaced here from
     * pushBidData, and any later read of price sees the replaced value.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            fragmentView = inflater.inflate(R.layout.aifa_lawyertoseekpayfragment_layout, container, false);
            ViewUtils.inject(this, fragmentView);
            decimalFormat=new DecimalFormat("0.00");
            // Only type 1 shows the find-lawyer icon.
            if (type == 1) {
                icon_lawyer_find_me.setVisibility(View.VISIBLE);
            } else {
                icon_lawyer_find_me.setVisibility(View.GONE);
            }
            // Bid payment shows the total, the deposit and subsidy deductions, and the remaining
            // amount. Example: total 100, deposit 20, no subsidy and remaining 80 hides the
            // subsidy row and sets price to 80.
            if (type == 4) {
                bid_pay.setVisibility(View.VISIBLE);
                push_bid_pay_intro.setVisibility(View.VISIBLE);
                push_bid_pay_intro.setText(mContext
                        .getString(R.string.bid_pay_introducation_butie));
                voice_pay.setVisibility(View.GONE);
                note_appointment_pay.setVisibility(View.GONE);
                meet_pay.setVisibility(View.GONE);
                bid_baozheng_pay.setVisibility(View.GONE);
                if (pushBidData != null) {
                    bid_pay_desc.setText(pushBidData.getPay_desc());
                    bid_pay_price.setText("¥ " + pushBidData.getPay_total_price());
                    baozheng_price.setText("¥ -" + pushBidData.getPay_baozheng_price());
                    final_price.setText("¥ " + pushBidData.getPay_shengyu_price());
                    if (pushBidData.getPay_butie_price() > 0) {
                        butie_lawyer_linar.setVisibility(View.VISIBLE);
                        butie_lawyer_price.setText("¥ -" + pushBidData.getPay_butie_price());
                    } else {
                        butie_lawyer_linar.setVisibility(View.GONE);
                    }
                    this.price = pushBidData.getPay_shengyu_price();
                }
                // The notice dialog gets a message only for ids 4 and 10. order_info is passed, so
                // an order other than 4 under type 4 shows the layout's own text.
                showDialog(order_info);
            } else if (type == 8) {
                // Meeting payment (type 8). price is a double appended to a string, so a price of
                // 150 reads "¥ 150.0".
                voice_pay.setVisibility(View.GONE);
                note_appointment_pay.setVisibility(View.GONE);
                bid_pay.setVisibility(View.GONE);
                meet_pay.setVisibility(View.VISIBLE);
                bid_baozheng_pay.setVisibility(View.GONE);
                meet_pay_total.setText("¥ " + this.price);
                meet_pay_desc.setText(descript);
            }
            //发布委托
            else if (type == 10) {
                // Entrustment publishing (type 10) shows one amount row with a label chosen by bid
                // kind.
                bid_baozheng_pay.setVisibility(View.VISIBLE);
                push_bid_pay_intro.setVisibility(View.VISIBLE);
                voice_pay.setVisibility(View.GONE);
                bid_pay.setVisibility(View.GONE);
                note_appointment_pay.setVisibility(View.GONE);
                meet_pay.setVisibility(View.GONE);
                if (pushBidData != null) {
                    // Bid kinds 1, 3, 5, 6 and 7 show the deposit, and kind 4 shows the publishing
                    // fee; neither group changes price. The remaining kinds show their own name
                    // and a fixed price that is also stored in price. For the first two groups the
                    // charged amount is read later from bid_baozheng_price's text, in submit or
                    // setPushBidParam.
                    if (pushBidData.getSelectBidID() == 1
                            || pushBidData.getSelectBidID() == 3
                            || pushBidData.getSelectBidID() == 5
                            || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
                        bid_baozheng_pay_desc.setText("委托保证金");
                        bid_baozheng_price.setText("" + pushBidData.getBidBaozhengPrice());
                    } else if (pushBidData.getSelectBidID() == 4) {
                        bid_baozheng_pay_desc.setText("发布费用");
                        bid_baozheng_price.setText("" + pushBidData.getZp_push_price());
                    } else {
                        bid_baozheng_pay_desc.setText(pushBidData.getSelectBidName());

                        // Kinds 11 and 10 have their own prices. Any other remaining kind uses the
                        // shared zx_same_price.
                        if (pushBidData.getSelectBidID() == 11) {
                            bid_baozheng_price.setText("" + pushBidData.getZx_qubaohoushen_bid_price());
                            this.price = pushBidData.getZx_qubaohoushen_bid_price();
                        } else if (pushBidData.getSelectBidID() == 10) {
                            bid_baozheng_price.setText("" + pushBidData.getZx_diaochaquzheng_bid_price());
                            this.price = pushBidData.getZx_diaochaquzheng_bid_price();
                        } else {
                            bid_baozheng_price.setText("" + pushBidData.getZx_same_price());
                            this.price = pushBidData.getZx_same_price();
                        }
                    }
                }
            } else {
                // Default layout for every other type: the total and description of a plain order.
                note_appointment_pay.setVisibility(View.VISIBLE);
                voice_pay.setVisibility(View.GONE);
                bid_pay.setVisibility(View.GONE);
                meet_pay.setVisibility(View.GONE);
                bid_baozheng_pay.setVisibility(View.GONE);
                // price is a double, so 9.9 shows as "¥ 9.9" and 10 shows as "¥ 10.0".
                payTotal.setText("¥ " + this.price);
                payDesc.setText(descript);
                // Orders 13, 16, 17 and 20 each replace the intro text. These are separate ifs on
                // the same view, but only one can match because order_info holds a single value.
                if (this.order_info == 13) {
                    push_bid_pay_intro.setVisibility(View.VISIBLE);
                    push_bid_pay_intro.setText(mContext.getString(R.string.tips_pay_secret));
                }
                if (this.order_info == 16) {
                    push_bid_pay_intro.setVisibility(View.VISIBLE);
                    push_bid_pay_intro.setText(mContext.getString(R.string.tips_pay_document));
                }
                if (this.order_info == 17) {
                    push_bid_pay_intro.setVisibility(View.VISIBLE);
                    push_bid_pay_intro.setText(mContext.getString(R.string.tips_pay_lawyer_letter));
                }
                if (this.order_info == 20) {
                    push_bid_pay_intro.setVisibility(View.VISIBLE);
                    push_bid_pay_intro.setText("*会员一经购买，不可退费。");
                }
            }
            // Order 8 also shows a second hint line.
            if (this.order_info == 8) {
                push_bid_pay_intro2.setVisibility(View.VISIBLE);
            }
            //设置提示字体
            if (this.order_info == 1 || this.order_info == 2 || this.order_info == 6 || order_info == 8 || order_info == 11) {
                // Orders 1, 2, 6, 8 and 11 make the intro visible with the text the layout gives
                // it, unless a branch above already set other text.
                push_bid_pay_intro.setVisibility(View.VISIBLE);
            }
            baseHandler.sendEmptyMessageDelayed(6, 500);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentView;
    }

    /**
     * If no logged-in user info is cached, the register screen opens and the host activity
     * finishes. Otherwise the four payment rows are built in code, and each row and its select
     * button get the same id, which lets payOnclickListener treat a tap on either alike.
     * initPayWay then adds the rows to the screen.
     */
    @Override
    public void getData() {
        super.getData();
        if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
            toOtherActivity(RegisterActivity.class, null);
            getActivity().finish();
            return;
        }
        UserVO vo = StaticConstant.getUserInfoResult().getUserInfo();
        payViewAli = new PayViewAli(mContext);
        payViewAli.setId(R.id.tag_ali);
        payViewAli.getSelectButton().setId(R.id.tag_ali);
        payViewWX = new PayViewWX(mContext);
        payViewWX.setId(R.id.tag_wx);
        payViewWX.getSelectButton().setId(R.id.tag_wx);
        payViewBalance = new PayViewBalance(mContext);
        payViewBalance.setId(R.id.tag_balance);
        payViewBalance.getSelectButton().setId(R.id.tag_balance);
        payViewReward = new PayViewReward(mContext);
        payViewReward.setId(R.id.tag_reward);
        payViewReward.getSelectButton().setId(R.id.tag_reward);
        initPayWay(vo);
    }

    /**
     * 界面初始化时根据余额和奖励余额排序支付选择
     */
    private void initPayWay(UserVO vo) {
        // Each account is first split into zero or non-zero, then compared with price. An account
        // that covers price is listed first and preselected, with balance ahead of reward when
        // both do; when neither does, Alipay is preselected. An account that is zero or short gets
        // its select button hidden and a no-price marker shown. Example: aibi 50, reward 0, price
        // 30 gives the order Balance, Alipay, WeChat, Reward, with flag 3 and Reward greyed.
        // Example: aibi 20, reward 20, price 30 puts Alipay first with flag 1 and greys both
        // accounts.
        double aibi = vo.getAibi();
        double reward = vo.getReward_account();

        // Each account row is told its available amount before any ordering happens.
        payViewBalance.setCanUsePrice(vo.getAibi());
        payViewReward.setCanUsePrice(vo.getReward_account());

        // A zero account is greyed in every branch, even when price is 0. Only a non-zero account
        // can be preferred over Alipay; with price 0 and both accounts non-zero, the first inner
        // branch applies.
        if (vo.getAibi() != 0 && vo.getReward_account() != 0) {
            if (aibi >= price && reward >= price) {
                linear_pay_way.addView(payViewBalance);
                linear_pay_way.addView(payViewReward);
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);

                payViewBalance.getSelectButton().setSelected(true);
                flag = 3;
                // In every branch, isAtBottom is called on whichever row was added last.
                payViewWX.isAtBottom();
            } else if (aibi < price && reward < price) {
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewBalance);
                linear_pay_way.addView(payViewReward);
                payViewAli.getSelectButton().setSelected(true);
                flag = 1;
                //这里使样式一样,变灰
                payViewReward.isAtBottom();
                payViewReward.getSelectButton().setVisibility(View.GONE);
                payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                payViewBalance.getSelectButton().setVisibility(View.GONE);
                payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            } else if (aibi >= price && reward < price) {
                linear_pay_way.addView(payViewBalance);
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewReward);
                payViewBalance.getSelectButton().setSelected(true);
                flag = 3;
                payViewReward.isAtBottom();
                payViewReward.getSelectButton().setVisibility(View.GONE);
                payViewReward.getNoPrice().setVisibility(View.VISIBLE);
            } else if (aibi < price && reward >= price) {
                linear_pay_way.addView(payViewReward);
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewBalance);
                payViewReward.getSelectButton().setSelected(true);
                flag = 4;
                payViewBalance.isAtBottom();
                payViewBalance.getSelectButton().setVisibility(View.GONE);
                payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            }
        } else if (vo.getAibi() != 0 && vo.getReward_account() == 0) {
            if (aibi >= price) {
                linear_pay_way.addView(payViewBalance);
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewReward);

                payViewBalance.getSelectButton().setSelected(true);
                flag = 3;
                payViewReward.getSelectButton().setVisibility(View.GONE);
                payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.isAtBottom();
            } else {
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewBalance);
                linear_pay_way.addView(payViewReward);
                payViewAli.getSelectButton().setSelected(true);
                flag = 1;

                payViewBalance.getSelectButton().setVisibility(View.GONE);
                payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.getSelectButton().setVisibility(View.GONE);
                payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.isAtBottom();
            }
        } else if (vo.getAibi() == 0 && vo.getReward_account() != 0) {
            if (reward >= price) {
                linear_pay_way.addView(payViewReward);
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewBalance);
                payViewReward.getSelectButton().setSelected(true);
                flag = 4;
                payViewBalance.getSelectButton().setVisibility(View.GONE);
                payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                payViewBalance.isAtBottom();
            } else {
                linear_pay_way.addView(payViewAli);
                linear_pay_way.addView(payViewWX);
                linear_pay_way.addView(payViewBalance);
                linear_pay_way.addView(payViewReward);
                payViewAli.getSelectButton().setSelected(true);
                flag = 1;
                payViewBalance.getSelectButton().setVisibility(View.GONE);
                payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.getSelectButton().setVisibility(View.GONE);
                payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.isAtBottom();
            }
        } else if (vo.getAibi() == 0 && vo.getReward_account() == 0) {
            linear_pay_way.addView(payViewAli);
            linear_pay_way.addView(payViewWX);
            linear_pay_way.addView(payViewBalance);
            linear_pay_way.addView(payViewReward);
            payViewAli.getSelectButton().setSelected(true);
            flag = 1;
            payViewBalance.getSelectButton().setVisibility(View.GONE);
            payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            payViewReward.getSelectButton().setVisibility(View.GONE);
            payViewReward.getNoPrice().setVisibility(View.VISIBLE);
            payViewReward.isAtBottom();
        }
        // Runs once per getData call, after all four rows are in place.
        initPayWayOnclick();

        // A zero-priced bid (order 4) needs no payment method. Every select button is hidden, the
        // icons and labels are greyed, and submit goes straight to the balance confirmation in
        // shwoDialog(double).
        if (order_info == 4 && this.price == 0) {
            payViewBalance.getSelectButton().setVisibility(View.GONE);
            payViewReward.getSelectButton().setVisibility(View.GONE);
            payViewAli.getSelectButton().setVisibility(View.GONE);
            payViewWX.getSelectButton().setVisibility(View.GONE);
            payViewAli.getImg_pay_ali().setBackgroundResource(R.drawable.pay_ali_gray);
            payViewWX.getImg_pay_wx().setBackgroundResource(R.drawable.pay_weixin_gray);
            payViewBalance.getImg_pay_reward().setBackgroundResource(R.drawable.pay_yue_gray);
            payViewReward.getImg_pay_reward().setBackgroundResource(R.drawable.pay_yue_gray);
            payViewAli.getText_ali().setTextColor(getResources().getColor(R.color.separate_line));
            payViewWX.getText_wx().setTextColor(getResources().getColor(R.color.separate_line));
            payViewBalance.getText_balance().setTextColor(getResources().getColor(R.color.separate_line));
            payViewReward.getText_reward().setTextColor(getResources().getColor(R.color.separate_line));
        }

    }

    /**
     * Registers the same shared listener on both each row and its select button, so a tap on
     * either part changes the choice.
     */
    private void initPayWayOnclick() {
        payViewAli.setOnClickListener(payOnclickListener);
        payViewWX.setOnClickListener(payOnclickListener);
        payViewBalance.setOnClickListener(payOnclickListener);
        payViewReward.setOnClickListener(payOnclickListener);

        payViewAli.getSelectButton().setOnClickListener(payOnclickListener);
        payViewWX.getSelectButton().setOnClickListener(payOnclickListener);
        payViewBalance.getSelectButton().setOnClickListener(payOnclickListener);
        payViewReward.getSelectButton().setOnClickListener(payOnclickListener);

    }

    /**
     * Deselects Alipay and WeChat, and the balance and reward buttons only while they are visible.
     */
    private void initSelectButton() {
        payViewAli.getSelectButton().setSelected(false);
        payViewWX.getSelectButton().setSelected(false);
        if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
            payViewBalance.getSelectButton().setSelected(false);
        }
        if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE) {
            payViewReward.getSelectButton().setSelected(false);
        }

    }

    /**
     * 委托弹出框的提示语
     *
     * @param id
     */
    private void showDialog(int id) {
        // The custom layout is put on the dialog's window after show(). Ids 10 and 4 choose the
        // message, and the single button only dismisses the dialog.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_hint_layout);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button ok = (Button) window.findViewById(R.id.ok);
        if (id == 10) {
            show_text.setText(getResources().getString(R.string.bid_baozheng_price));
        } else if (id == 4) {
            show_text.setText(getResources().getString(R.string.bid_price));
        }
        show_text.setGravity(Gravity.CENTER);
        ok.setText("我已知晓 ");
        ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * This class only ever writes "failure" to PAY_SIGN; it is public and static so other classes
     * can set it to "success". The value is acted on only while flag is still 2. It is reset
     * before the server is notified, so a later resume does not report the same payment twice. The
     * server is told the order number and prepay id from the thirdPayResult that showUI kept; if
     * there is no such result, nothing is sent.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("支付");
        if ("success".equals(PAY_SIGN)) {
            if (flag == 2) {
                StaticConstant.getInstance().updateUserInfo();
                PAY_SIGN = "failure";
                if (url_WXPAY_CALLBACK_Controller == null) {
                    url_WXPAY_CALLBACK_Controller = new URL_WXPAY_CALLBACK_Controller(this);
                }
                if (thirdPayResult != null) {
                    WXPayCallBackParam param = new WXPayCallBackParam();
                    param.setOut_trade_no(thirdPayResult.getOrder_sn());
                    param.setTrade_no(thirdPayResult.getPrepay_id());
                    url_WXPAY_CALLBACK_Controller.getWeiXinCallBack(param);
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("支付");
    }

    /**
     * Handles a consult-info reply. The consult id is stored for onActivityResult, and the chat
     * screen opens with request code 1. The chat user id is "aifa" followed by selectedLawyerID,
     * so id 12 gives "aifa12".
     */
    @Override
    public <T extends BaseResult> void show(T t, Object obj) {
        super.show(t, obj);
        ConsultInfoResult consultInfoResult = (ConsultInfoResult) t;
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
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                R.anim.aifa_push_no_anim);
    }

    /**
     * Receives the reply to an order request sent from submit, toSendData or shwoDialog(double);
     * flag still shows which method was used. order_sn is cleared first so that a failed reply
     * leaves no stale order number. For orders 1, 2, 8, 16 and 17 the free-time counters are
     * copied before the method branches, so the screens opened afterwards receive the values from
     * this reply.
     */
    @Override
    public <T extends BaseResult> void showUI(T t) {
        order_sn = "";
        thirdPayResult = (ThirdPayResult) t;
        //统计剩余免费时间
        if (order_info == 1 || order_info == 2 || order_info == 8 || order_info == 17 || order_info == 16) {
            surplus_receive_time = thirdPayResult.getSurplus_receive_time();
            total_receive_time = thirdPayResult.getTotal_receive_time();
        }
        if (flag == 1) {
            // Alipay: the signed order string goes to aliPay, which runs the SDK off the main
            // thread. The final outcome arrives in mHandler, not here.
            if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                if (flag == 1) {
                    PAY_ALI_RESULT = true;
                    aliPay(thirdPayResult.getOrderInfo());
                }
                order_sn = thirdPayResult.getOrder_sn();
            }
        } else if (flag == 2) {
            // WeChat: the consult id and order number are kept, and the WeChat app is opened
            // through genPayReq. Completion is handled in onResume once PAY_SIGN reads "success".
            if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                wx_consult_id = thirdPayResult.getConsult_id();
                genPayReq(thirdPayResult);
                CALL_WEIXIN=1;
                order_sn = thirdPayResult.getOrder_sn();
            }
        } else {
            // Balance or reward: there is no external app step, so a success reply is acted on
            // directly. User info is refreshed and the next screen is chosen by order_info.
            if (thirdPayResult != null && thirdPayResult.getStatusCode().equals("success")) {
                StaticConstant.getInstance().updateUserInfo();
                //投标订单金额为0时直接返回
                if (this.order_info == 4 && this.price == 0) {
                    // A zero-priced bid just returns RESULT_OK to the host and closes.
                    getActivity().setResult(getActivity().RESULT_OK, new Intent());
                    getActivity().finish();
                } else {
                    if (flag == 3 || flag == 4) {
                        //电话订单
                        if (order_info == 3) {
                            // Phone order: opens the lawyer page with the lawyer object and the
                            // server's status text, then finishes.
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LawyerVO", selectedLawyerVO);
                            bundle.putString("LawyerToMePayResult", thirdPayResult.getStatusCodeInfo());
                            Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (order_info == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderNoteActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderPhoneActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 4) {
                            // Bid (4) and entrustment (10) orders broadcast the action
                            // "push.bid.next" with a step text. They do not finish the activity;
                            // the receiver of the broadcast takes the next step.
                            showToast("支付成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "已支付律师费待完成");
                            Intent intent = new Intent("push.bid.next");
                            intent.putExtras(bundle);
                            getActivity().sendBroadcast(intent);
                        } else if (order_info == 8) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderYuyueActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 10) {
                            showToast("支付成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "发布委托成功");
                            Intent intent = new Intent("push.bid.next");
                            intent.putExtras(bundle);
                            getActivity().sendBroadcast(intent);
                        }
                        //直接支付回调
                        else if (order_info == 11) {
                            showToast("支付成功");
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        }
                        //法律函支付回调
                        else if (order_info == 6) {
                            Intent intent = new Intent(getActivity(), LawyerLetterBuySuccActivity.class);
                            startActivityForResult(intent, 2);
                        } else if (order_info == 12) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 13) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 14) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 16) {
                            // Orders 16 and 17 hand the free-time counters to the parent fragment.
                            // This fragment must be hosted inside a LawDocumentsFragment for 16,
                            // or a LawyerLetterFragment for 17, or the cast throws.
                            LawDocumentsFragment fragment = (LawDocumentsFragment) getParentFragment();
                            fragment.paySuccess(surplus_receive_time, total_receive_time);
                        } else if (order_info == 17) {
                            LawyerLetterFragment fragment = (LawyerLetterFragment) getParentFragment();
                            fragment.paySuccess(surplus_receive_time, total_receive_time);
                        }
                        //我的律师发只能合同或者律师函
                        else if (order_info == 18) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        //委托我方
                        else if (order_info == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (order_info == 20) {
                            StaticConstant.getInstance().updateUserInfo();
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", this.order_info);
                            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        // Set after every branch above, including for order kinds that no branch
                        // lists.
                        PAY_TO_CHAT = true;
                    }
                }
            } else {
                // On failure the server's status text is shown as a long toast.
                Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG).show();
            }

        }
        // The base showUI runs after the routing, even when the activity was finished above.
        super.showUI(t);
    }

    private void meetDialog() {
        if (singleEnsureDialog == null) {
            singleEnsureDialog = new SingleEnsureDialog();
            singleEnsureDialog.setContent("支付成功！请耐心等待律师给出预约时间和地点");
            singleEnsureDialog.setEnsureOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    singleEnsureDialog.dismiss();
                    toOtherActivity(OrderYuyueActivity.class, null);
                    getActivity().finish();
                }
            });
        }
        singleEnsureDialog.show(getFragmentManager(), "");
    }

    private void ToChatView(String userName, int userId, String avatar, int consultId) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", "aifa" + userId);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", avatar);
        bundle.putString("from", "lawyerinfo_note");
        bundle.putInt("Id", userId);
        bundle.putInt("consult_id", consultId);
        Intent intent = new Intent(getActivity(), AiFaChatActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 1);
        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                R.anim.aifa_push_no_anim);
    }

    /**
     * Routes after a confirmed WeChat payment, using the same branches as showUI's balance path.
     * There are no success toasts, and order 3 uses a fixed success text from resources. Orders 4
     * and 10 only broadcast, so the activity stays open.
     */
    @Override
    public void weiXinCallBack(BaseResult result) {
        if (order_info == 3) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("LawyerVO", selectedLawyerVO);
            bundle.putString("LawyerToMePayResult", getResources().getString(R.string.consult_phone_pay_success_tips));
            Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        } else if (order_info == 1) {
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderNoteActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderPhoneActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("step", "已支付律师费待完成");
            Intent intent = new Intent("push.bid.next");
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
        } else if (order_info == 8) {
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderYuyueActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 10) {
            Bundle bundle = new Bundle();
            bundle.putString("step", "发布委托成功");
            Intent intent = new Intent("push.bid.next");
            intent.putExtras(bundle);
            getActivity().sendBroadcast(intent);
        } else if (order_info == 11) {
            getActivity().setResult(getActivity().RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 6) {
            Intent intent = new Intent(getActivity(), LawyerLetterBuySuccActivity.class);
            startActivityForResult(intent, 2);
        } else if (order_info == 12) {
            getActivity().setResult(getActivity().RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 13) {
            getActivity().setResult(getActivity().RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 14) {
            getActivity().setResult(getActivity().RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 16) {
            LawDocumentsFragment fragment = (LawDocumentsFragment) getParentFragment();
            fragment.paySuccess(surplus_receive_time, total_receive_time);
        } else if (order_info == 17) {
            LawyerLetterFragment fragment = (LawyerLetterFragment) getParentFragment();
            fragment.paySuccess(surplus_receive_time, total_receive_time);
        } else if (order_info == 18) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", order_info);
            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        } else if (order_info == 19) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", order_info);
            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        } else if (order_info == 20) {
            StaticConstant.getInstance().updateUserInfo();
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", this.order_info);
            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            getActivity().finish();
        }
    }

    private void phoneConsultPayResult() {
        if (phoneDialog == null) {
            phoneDialog = new MyDialog(mContext) {

                @Override
                public void rightOnclick() {

                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void leftOnclick() {
                    toOtherActivity(OrderPhoneActivity.class, null);
                    getActivity().finish();
                }

                @Override
                public void initData(TextView title, TextView left, TextView middle, TextView right) {
                    title.setText(getResources().getString(R.string.consult_phone_pay_success_tips));
                    right.setText("取消");
                    left.setText("查看订单");
                    right.setTextColor(getResources().getColor(R.color.blue_main));
                    left.setTextColor(getResources().getColor(R.color.blue_main));

                }
            };
        }
        phoneDialog.showDialog(false, 2);
    }

    /**
     * Dispatches on flag. 1 and 2 build a full ThirdPayParam and request a third-party order,
     * while 3 and 4 require a payment password and go through toPay. A zero-priced bid skips the
     * method choice: flag is forced to 3 so the reply is handled as a balance payment, and
     * shwoDialog(double) asks for confirmation.
     */
    @OnClick({R.id.lawyertalkpay_submit})
    private void submit(View v) {
        if (this.order_info == 4 && this.price == 0) {
            flag = 3;
            shwoDialog(this.price);
            return;
        }
        Double.parseDouble(pay_voice_price.getText().toString());
        if (flag == 0) {
            showToast("请选择支付方式");
        } else if (flag == 1) {
            // Alipay request. Per-order fields go in first, then the shared fields, and finally
            // setPushBidParam and setBidLawyerParam. For orders 10 and 4, those helpers therefore
            // have the last word on price, location, content and ids.
            ThirdPayParam thirdPayParam = new ThirdPayParam();
            if (order_info == 2) {
                thirdPayParam.setPrice(this.price);
            } else if (order_info == 8) {
                // For order 8 the meeting fields come from meetData (see that field). When
                // meetData is empty, only price is sent.
                if (!StrUtil.isEmpty(meetData)) {
                    String[] data = meetData.split("_");
                    thirdPayParam.setUser_name(data[0]);
                    thirdPayParam.setUser_phone(data[1]);
                    thirdPayParam.setCase_type_id(Integer.parseInt(data[2]));
                    thirdPayParam.setExpected_info_time(data[3]);
                    thirdPayParam.setMeet_version(1);
                }
                thirdPayParam.setPrice(this.price);
            } else {
                thirdPayParam.setPrice(this.price);
            }
            thirdPayParam.setOrder_info(order_info);
            // recommend_lawyer is 1 when pushBidData asks for a recommended lawyer and 2
            // otherwise. It is left unset when there is no pushBidData.
            if (pushBidData != null) {
                if (pushBidData.getCommendLawyer()) {
                    thirdPayParam.setRecommend_lawyer(1);
                } else {
                    thirdPayParam.setRecommend_lawyer(2);
                }
            }
            // Order 4 takes the lawyer from pushBidData, order 14 from lawyer_id, and every other
            // order from selectedLawyerID.
            if (this.order_info == 4) {
                thirdPayParam.setLaywer_id(pushBidData.getPay_lawyer_id());
            } else if (this.order_info == 14) {
                thirdPayParam.setLaywer_id(lawyer_id);
            } else {
                thirdPayParam.setLaywer_id(selectedLawyerID);
            }
            // Order 11 sends send_heart_content as descript only when it is non-empty, plus its
            // three ids.
            if (order_info == 11) {
                if (!StrUtil.isEmpty(send_heart_content)) {
                    thirdPayParam.setDescript(send_heart_content);
                }
                thirdPayParam.setSolution_id(solution_id);
                thirdPayParam.setQuestion_id(question_id);
                thirdPayParam.setConsult_id(consult_id);
            }
            if (order_info == 12) {
                thirdPayParam.setContract_id(contract_id);
            } else if (order_info == 13) {
                thirdPayParam.setCase_type_id(case_type_id);
                thirdPayParam.setContent(content);
            } else if (order_info == 14) {
                thirdPayParam.setDynamic_id(dynamicID);
            }
            // These shared fields are set after the per-order branches. They replace values set
            // above, including the order-13 fields, with the fragment's own fields; a case type
            // parsed from meetData is kept.
            thirdPayParam.setPhone(phone);
            thirdPayParam.setCity(city);
            thirdPayParam.setProvince(province);
            if (order_info != 8 || StrUtil.isEmpty(meetData)) {
                thirdPayParam.setCase_type_id(case_type_id);
            }
            thirdPayParam.setContent(content);
            thirdPayParam.setBid_id(bidID);
            thirdPayParam.setCompetitive_bid_id(competitive_bid_id);
            // Order 10 overwrites province, city, content, price, phone, case type and the price
            // range fields, taking them from pushBidData and from the amount shown on screen.
            if (order_info == 10) {
                setPushBidParam(thirdPayParam);
            }
            // Order 4 overwrites price with the remaining amount, and sets the bid ids and lawyer
            // id from pushBidData.
            if (this.order_info == 4) {
                setBidLawyerParam(thirdPayParam);
            }
            // Orders 16 and 17 repeat phone as user_phone and content as descript. Order 16 also
            // sends the discount and the list price.
            if (this.order_info == 16 || this.order_info == 17) {
                thirdPayParam.setUser_phone(phone);
                thirdPayParam.setDescript(content);
                if (this.order_info == 16) {
                    thirdPayParam.setDiscount(zheKou);
                    thirdPayParam.setNomal_price(oldPrice);
                }
            }
            // Order 19 sets again fields the shared block already set, and adds the lawyer name,
            // organization and email.
            if (order_info == 19) {
                thirdPayParam.setLawyer_name(lawyerRealName);
                thirdPayParam.setProvince(province);
                thirdPayParam.setCity(city);
                thirdPayParam.setOrganization(lawyerHome);
                thirdPayParam.setContent(content);
                thirdPayParam.setPhone(phone);
                thirdPayParam.setEmail(email);
            }
            if (order_info == 20) {
                thirdPayParam.setVip_type(vip_Type);
            }
            // The controller is made on the first submit and kept for later ones.
            if (alipay_Controller == null) {
                alipay_Controller = new URL_ALIPAY_Controller(this);
            }
            alipay_Controller.getAliOrder(thirdPayParam);
        } else if (flag == 2) {
            // WeChat request with the same fields as the Alipay path, in a different order. Order
            // 4 first gets lawyer_id, which setBidLawyerParam then replaces with the bid's lawyer.
            // order_info is set after the per-order fields.
            ThirdPayParam param = new ThirdPayParam();
            if (order_info == 2) {
                param.setPrice(this.price);
            } else if (order_info == 8) {
                if (!StrUtil.isEmpty(meetData)) {
                    String[] data = meetData.split("_");
                    param.setUser_name(data[0]);
                    param.setUser_phone(data[1]);
                    param.setCase_type_id(Integer.parseInt(data[2]));
                    param.setExpected_info_time(data[3]);
                    param.setMeet_version(1);
                }
                param.setPrice(this.price);
            } else {
                param.setPrice(this.price);
            }
            if (pushBidData != null) {
                if (pushBidData.getCommendLawyer()) {
                    param.setRecommend_lawyer(1);
                } else {
                    param.setRecommend_lawyer(2);
                }
            }
            if (this.order_info == 4) {
                param.setLaywer_id(lawyer_id);
            } else if (this.order_info == 14) {
                param.setLaywer_id(lawyer_id);
            } else {
                param.setLaywer_id(selectedLawyerID);
            }
            if (this.order_info == 16 || this.order_info == 17) {
                param.setUser_phone(phone);
                param.setDescript(content);
                if (this.order_info == 16) {
                    param.setDiscount(zheKou);
                    param.setNomal_price(oldPrice);
                }
            }
            if (order_info == 11) {
                if (!StrUtil.isEmpty(send_heart_content)) {
                    param.setDescript(send_heart_content);
                }
                param.setSolution_id(solution_id);
                param.setQuestion_id(question_id);
                param.setConsult_id(consult_id);
            }
            if (order_info == 12) {
                param.setContract_id(contract_id);
            } else if (order_info == 13) {
                param.setCase_type_id(case_type_id);
                param.setContent(content);
            } else if (order_info == 14) {
                param.setDynamic_id(dynamicID);
            }
            param.setOrder_info(order_info);
            param.setPhone(phone);
            param.setCity(city);
            param.setProvince(province);
            if (order_info != 8 || StrUtil.isEmpty(meetData)) {
                param.setCase_type_id(case_type_id);
            }
            param.setContent(content);
            param.setBid_id(bidID);
            param.setCompetitive_bid_id(competitive_bid_id);
            if (order_info == 10) {
                setPushBidParam(param);
            }

            if (this.order_info == 4) {
                setBidLawyerParam(param);
            }
            if (order_info == 19) {
                param.setLawyer_name(lawyerRealName);
                param.setProvince(province);
                param.setCity(city);
                param.setOrganization(lawyerHome);
                param.setContent(content);
                param.setPhone(phone);
                param.setEmail(email);
            }
            if (order_info == 20) {
                param.setVip_type(vip_Type);
            }
            if (weixinpay_Controller == null) {
                weixinpay_Controller = new URL_WEIXINPAY_Controller(this);
            }
            weixinpay_Controller.getWeiXinOrder(param);
        } else {
            // Balance or reward. With no cached user, nothing happens. With no payment password,
            // the user is offered the screen to set one. Otherwise the password dialog opens.
            if (StaticConstant.getUserInfoResult() != null) {
                UserVO vo = StaticConstant.getUserInfoResult().getUserInfo();
                if (StrUtil.isEmpty(vo.getPay_password())) {
                    toSetPayPW();
                } else {
                    if (order_info == 2) {
                        toPay();
                    } else {//用初始价格
                        // For order 10 the charge is read again from the amount on screen, so bid
                        // kinds that left price unchanged in onCreateView still charge what was
                        // shown. Example: the text "200.0" gives price 200.0.
                        if (order_info == 10) {
                            this.price = Double.parseDouble(bid_baozheng_price.getText()
                                    .toString());
                        }
                        toPay();
                    }
                }
            }
        }
    }

    /**
     * The listener reads the price field when input finishes, not when the dialog is built. The
     * reused dialog therefore always charges the current price, including a value set by the
     * reparse in submit.
     */
    private void toPay() {
        if (payDialog == null) {
            payDialog = new PayPasswrodDialog();
            payDialog
                    .setFinishInputListner(new OnPasswordInputFinish() {

                        @Override
                        public void inputFinish() {
                            payDialog.dismiss();
                            sendPayData(payDialog.pay_pw
                                    .getStrPassword(), price);
                        }
                    });
        }
        payDialog.show(getFragmentManager(), "");
    }

    /**
     * 对余额和奖励进行判断，进行拼接
     *
     * @param password
     */
    private void sendPayData(String password, double price2) {
        // Checks the cached account before sending any request. Example: aibi 30, price2 50 and
        // flag 3 show the insufficient-funds dialog and send nothing, while aibi 60 sends payment
        // type 5. Reward payments use type 6, and any other flag does nothing.
        UserVO vo = StaticConstant.getUserInfoResult().getUserInfo();
        double aibi = vo.getAibi();
        double reward = vo.getReward_account();
        if (flag == 3) {
            if (aibi < price2) {
                shwoDialog();
                return;
            }
            toSendData(price2, password, 5);
        } else if (flag == 4) {
            if (reward < price2) {
                shwoDialog();
                return;
            }
            toSendData(price2, password, 6);
        }
    }

    /**
     * Insufficient-funds dialog: the "去充值" button opens the recharge screen, and cancel only
     * dismisses.
     */
    private void shwoDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();

        // Clearing these two window flags lets the dialog window take focus and work with the
        // input method. The soft-input mode asks for the keyboard to be shown.
        dialog.getWindow()
                .clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText("去充值");
        show_text.setText("您的余额不足，您可以选择其他支付方式或去充值！");
        ok.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
                // 跳转到充值界面
                toOtherActivity(UserRechargeActivity.class, null);

            }
        });
        cancle.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Builds the balance or reward request. It carries the payment_type code picked in sendPayData
     * (5 or 6) and the password typed in the dialog. Shared fields go in first, order-specific
     * blocks then override them, and setPushBidParam and setBidLawyerParam run last for orders 10
     * and 4.
     */
    private void toSendData(double price2, String password, int id) {
        ThirdPayParam param = new ThirdPayParam();
        param.setPrice(price2);
        param.setOrder_info(order_info);
        param.setPhone(phone);
        param.setCity(city);
        param.setProvince(province);
        param.setCase_type_id(case_type_id);
        param.setContent(content);
        param.setPayment_type(id);
        param.setPay_password(password);
        // Order 4 starts with lawyer_id, which setBidLawyerParam below replaces.
        if (order_info == 4) {
            param.setLaywer_id(lawyer_id);
        } else {
            param.setLaywer_id(selectedLawyerID);
        }
        if (pushBidData != null) {
            if (pushBidData.getCommendLawyer()) {
                param.setRecommend_lawyer(1);
            } else {
                param.setRecommend_lawyer(2);
            }
        }
        if (order_info == 11) {
            if (!StrUtil.isEmpty(send_heart_content)) {
                param.setDescript(send_heart_content);
            }
            param.setSolution_id(solution_id);
            param.setQuestion_id(question_id);
            param.setConsult_id(consult_id);
        }
        if (order_info == 6) {
            param.setReal_name(name);
        }
        if (this.order_info == 16 || this.order_info == 17) {
            param.setUser_phone(phone);
            param.setDescript(content);
            if (this.order_info == 16) {
                param.setDiscount(zheKou);
                param.setNomal_price(oldPrice);
            }
        }
        param.setBid_id(bidID);
        param.setCompetitive_bid_id(competitive_bid_id);
        // Order 8 reads meetData after the shared fields, so the case type parsed from it replaces
        // the one set above.
        if (order_info == 8 && !StrUtil.isEmpty(meetData)) {
            String[] data = meetData.split("_");
            param.setUser_name(data[0]);
            param.setUser_phone(data[1]);
            param.setCase_type_id(Integer.parseInt(data[2]));
            param.setExpected_info_time(data[3]);
            param.setMeet_version(1);
        }
        if (order_info == 12) {
            param.setContract_id(contract_id);
        } else if (order_info == 13) {
            param.setCase_type_id(case_type_id);
            param.setContent(content);
        } else if (order_info == 14) {
            // Order 14 replaces the selectedLawyerID set above with lawyer_id.
            param.setDynamic_id(dynamicID);
            param.setLaywer_id(lawyer_id);
        }

        if (order_info == 10) {
            setPushBidParam(param);
        }

        if (this.order_info == 4) {
            setBidLawyerParam(param);
        }
        if (order_info == 19) {
            param.setLawyer_name(lawyerRealName);
            param.setProvince(province);
            param.setCity(city);
            param.setOrganization(lawyerHome);
            param.setContent(content);
            param.setPhone(phone);
            param.setEmail(email);
        }
        if (order_info == 20) {
            param.setVip_type(vip_Type);
        }
        if (balancepay_Controller == null) {
            balancepay_Controller = new URL_BALANCEPAY_Controller(this);
        }
        balancepay_Controller.getBalanceOrder(param);
    }

    /**
     * Built once. The right button ("去设置") opens the payment-password screen, and the left button
     * has no action of its own.
     */
    private void toSetPayPW() {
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
                public void initData(TextView title, TextView left, TextView middle, TextView right) {
                    title.setText("您还未设置支付密码，请设置您的支付密码");
                    left.setText("取消");
                    right.setText("去设置");
                    left.setTextColor(getResources().getColor(R.color.blue));
                    right.setTextColor(getResources().getColor(R.color.blue));

                }
            };
        }
        myDialog.showDialog(false, 2);
    }

    //设置投标律师的参数
    private void setBidLawyerParam(ThirdPayParam thirdPayParam) {
        // Overwrites price, the bid ids and the lawyer id with the bid payment values from
        // pushBidData. Callers therefore run it after setting those fields, and pushBidData must
        // not be null.
        thirdPayParam.setPrice(pushBidData.getPay_shengyu_price());
        thirdPayParam.setBid_id(pushBidData.getPay_bid_id());
        thirdPayParam.setCompetitive_bid_id(pushBidData.getPay_competitive_bid_id());
        thirdPayParam.setLaywer_id(pushBidData.getPay_lawyer_id());
    }

    /**
     * Used for the zero-priced bid. It compares the cached balance with price: if the balance is
     * short it offers a recharge; otherwise it asks for confirmation and sends a balance order
     * with no password or payment type. Example: price 0 with a non-negative balance gives the
     * text "本次操作需要您支付 0.0元，是否继续支付？".
     */
    private void shwoDialog(final double price) {
        double aibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();

        dialog.getWindow()
                .clearFlags(
                        WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow()
                .setSoftInputMode(
                        WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView show_text = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);

        if (aibi < price) {
            ok.setText("去充值");
            show_text
                    .setText("您的余额不足，您可以选择其他支付方式或去充值！");
            ok.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    // 跳转到充值界面
                    toOtherActivity(UserRechargeActivity.class,
                            null);
                }
            });
        } else {
            show_text.setText("本次操作需要您支付 " + price + "元，是否继续支付？");
            ok.setOnClickListener(new android.view.View.OnClickListener() {
                @Override
                public void onClick(View arg0) {
                    dialog.dismiss();
                    ThirdPayParam param = new ThirdPayParam();
                    param.setPrice(price);
                    param.setOrder_info(order_info);
                    param.setPhone(phone);
                    param.setCity(city);
                    param.setProvince(province);
                    param.setCase_type_id(case_type_id);
                    param.setContent(content);
                    if (order_info == 4) {
                        param.setLaywer_id(lawyer_id);
                    } else {
                        param.setLaywer_id(selectedLawyerID);
                    }
                    if (order_info == 11) {
                        if (!StrUtil.isEmpty(send_heart_content)) {
                            param.setDescript(send_heart_content);
                        }
                        param.setSolution_id(solution_id);
                        param.setQuestion_id(question_id);
                        param.setConsult_id(consult_id);
                    }
                    if (order_info == 6) {
                        param.setReal_name(name);
                    }
                    param.setBid_id(bidID);
                    param.setCompetitive_bid_id(competitive_bid_id);
                    // Unlike the other paths, order 8 here sends meet_id and the confirmed meeting
                    // time instead of the meetData fields.
                    if (order_info == 8) {
                        param.setMeet_id(meet_id);
                        param.setAffirm_time(meetTime);
                    }
                    if (order_info == 12) {
                        param.setContract_id(contract_id);
                    }
                    if (order_info == 10) {
                        setPushBidParam(param);
                    }

                    if (order_info == 4) {
                        setBidLawyerParam(param);
                    }
                    if (order_info == 16 || order_info == 17) {
                        param.setUser_phone(phone);
                        param.setDescript(content);
                    }
                    if (balancepay_Controller == null) {
                        balancepay_Controller = new URL_BALANCEPAY_Controller(
                                LawyerToSeekPayFragment2.this);
                    }
                    balancepay_Controller.getBalanceOrder(param);
                }
            });
        }
        cancle.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Fills the entrustment fields from pushBidData. price is parsed from bid_baozheng_price's
     * text, so onCreateView must have filled that view with a plain number. phone comes from the
     * cached logged-in user, not the phone field, so user info must be cached.
     */
    private void setPushBidParam(ThirdPayParam param) {
        param.setProvince(pushBidData.getBidProvince());
        param.setCity(pushBidData.getBidCity());
        param.setContent(pushBidData.getBidContent());
        param.setPrice(Double.parseDouble(bid_baozheng_price.getText()
                .toString()));
        param.setPhone(StaticConstant.getUserInfoResult().getUserInfo()
                .getPhone());
        param.setBid_type_id(pushBidData.getSelectBidID());
        // Bid kinds 1, 5, 6 and 7 carry their case type in selectBidID2. Every other kind,
        // including 3, looks it up in bidInitSetResult's case map under the kind id as a string,
        // and the value found must parse as an integer; for example, kind 4 reads the key "4". If
        // bidInitSetResult is null, the case type set by the caller stays.
        if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
            param.setCase_type_id(pushBidData.getSelectBidID2());
        } else {
            if (StaticConstant.bidInitSetResult != null) {
                param.setCase_type_id(Integer
                        .parseInt(StaticConstant.bidInitSetResult
                                .getBid_case_map()
                                .get(pushBidData.getSelectBidID() + "")));
            }
        }
        // Kind 3 sends a base price range plus a later-stage percentage. Kinds 1, 5, 6 and 7 send
        // a quote range. Kind 4 sends a salary range, with both price bounds equal to the
        // publishing fee. Kinds 10, 11 and all others send a single fixed price as both bounds.
        if (pushBidData.getSelectBidID() == 3) {
            param.setSubjoin_price_ratio(pushBidData
                    .getFx_houqi_lawyer_price_percent());
            param.setLow_price(pushBidData.getFx_jichu_lawyer_price_min());
            param.setHigh_price(pushBidData.getFx_jichu_lawyer_price_max());
        } else if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
            param.setLow_price(pushBidData.getPt_bid_baojia_min());
            param.setHigh_price(pushBidData.getPt_bid_baojia_max());
        } else {
            if (pushBidData.getSelectBidID() == 4) {
                param.setLow_salary(pushBidData.getZp_work_price_min());
                param.setHigh_salary(pushBidData.getZp_work_price_max());
                param.setLow_price(pushBidData.getZp_push_price());
                param.setHigh_price(pushBidData.getZp_push_price());
            } else if (pushBidData.getSelectBidID() == 10) {
                param.setLow_price(pushBidData.getZx_diaochaquzheng_bid_price());
                param.setHigh_price(pushBidData.getZx_diaochaquzheng_bid_price());
            } else if (pushBidData.getSelectBidID() == 11) {
                param.setLow_price(pushBidData.getZx_qubaohoushen_bid_price());
                param.setHigh_price(pushBidData.getZx_qubaohoushen_bid_price());
            } else {
                param.setLow_price(pushBidData.getZx_same_price());
                param.setHigh_price(pushBidData.getZx_same_price());
            }
        }
    }

    /**
     * 组装微信支付请求并调起微信
     */
    private void genPayReq(ThirdPayResult result) {
        // Fills the reused PayReq from the server's prepay reply and sends it through the WeChat
        // API. The timestamp is converted because the request's timeStamp field is a String.
        req.appId = "YOUR_WX_APP_ID";
        req.partnerId = "YOUR_WX_PARTNER_ID";
        req.prepayId = result.getPrepay_id();
        req.packageValue = result.getPackage_value();
        req.nonceStr = result.getNonce_str();
        req.timeStamp = String.valueOf(result.getTimestamp());
        req.sign = result.getSign();
        iwxapi.sendReq(req);
    }

    /**
     * Hides the "more" row and lets linear_pay_way wrap its content, so the list's height follows
     * all of its rows.
     */
    @OnClick(R.id.more_pay)
    private void more_pay(View v) {
        more_pay.setVisibility(View.GONE);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        linear_pay_way.setLayoutParams(params);
    }

    /**
     * Adds 10 minutes and one price step. Example: "10" minutes at "12.00" with price 12 becomes
     * "20" and "24.00". Both texts must parse as numbers.
     */
    @OnClick(R.id.pay_voice_add)
    private void pay_voice_add(View v) {
        String timeString = pay_voice_time.getText().toString();
        String pirceString = pay_voice_price.getText().toString();
        double price2 = Double.parseDouble(pirceString);
        int time = Integer.parseInt(timeString);
        time += 10;
        price2 += this.price;
        pay_voice_time.setText("" + time);
        pay_voice_price.setText(decimalFormat.format(price2));
    }

    /**
     * Takes one step down, with a floor at 10 minutes where nothing changes. Example: "30" at
     * "36.00" with price 12 becomes "20" and "24.00".
     */
    @OnClick(R.id.pay_voice_reduce)
    private void pay_voice_reduce(View v) {
        String timeString = pay_voice_time.getText().toString();
        String pirceString = pay_voice_price.getText().toString();
        double price2 = Double.parseDouble(pirceString);
        int time = Integer.parseInt(timeString);
        if (time == 10) {
            return;
        }
        time -= 10;
        price2 -= this.price;
        pay_voice_time.setText("" + time);
        pay_voice_price.setText(decimalFormat.format(price2));
    }

    /**
     * Created with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the fragment, normally the main thread. This is how the Alipay result from
     * aliPay's worker thread gets back to code that touches views and starts activities.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // The raw result string from PayTask.pay is split into a status code and
                    // result text.
                    PayResult payResult = new PayResult((String) msg.obj);
                    /**
                     * 对于支付结果，请商户依赖服务端的异步通知结果。同步通知结果，仅作为支付结束的通知。
                     */
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息

                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        // On success, user info is refreshed and a toast is shown, followed by the
                        // same order_info routing as showUI's balance path. Orders 4 and 10 again
                        // stay open after their broadcast.
                        StaticConstant.getInstance().updateUserInfo();
                        Toast.makeText(getActivity(), "支付成功",
                                Toast.LENGTH_SHORT).show();
                        //电话咨询订单
                        if (order_info == 3) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LawyerVO", selectedLawyerVO);
                            bundle.putString("LawyerToMePayResult", getResources().getString(R.string.consult_phone_pay_success_tips));
                            Intent intent = new Intent(getActivity(), LawyerInfoActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();

                        } else if (order_info == 1) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderNoteActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 2) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderPhoneActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "已支付律师费待完成");
                            Intent intent = new Intent("push.bid.next");
                            intent.putExtras(bundle);
                            getActivity().sendBroadcast(intent);
                        } else if (order_info == 8) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderYuyueActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 10) {
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "发布委托成功");
                            Intent intent = new Intent("push.bid.next");
                            intent.putExtras(bundle);
                            getActivity().sendBroadcast(intent);
                        }
                        //直接支付回调
                        else if (order_info == 11) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        }
                        //法律函支付回调
                        else if (order_info == 6) {
                            Intent intent = new Intent(getActivity(), LawyerLetterBuySuccActivity.class);
                            startActivityForResult(intent, 2);
                        } else if (order_info == 12) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 13) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 14) {
                            getActivity().setResult(getActivity().RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 16) {
                            LawDocumentsFragment fragment = (LawDocumentsFragment) getParentFragment();
                            fragment.paySuccess(surplus_receive_time, total_receive_time);
                        } else if (order_info == 17) {
                            LawyerLetterFragment fragment = (LawyerLetterFragment) getParentFragment();
                            fragment.paySuccess(surplus_receive_time, total_receive_time);
                        }
                        //我的律师发只能合同或者律师函
                        else if (order_info == 18) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                        //委托我方
                        else if (order_info == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        } else if (order_info == 20) {
                            StaticConstant.getInstance().updateUserInfo();
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent intent = new Intent(getActivity(), BuySuccActivity.class);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            getActivity().finish();
                        }
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        // "8000" only tells the user the result is being confirmed, and "4000"
                        // that the payment failed. Any other status shows nothing and routes
                        // nowhere.
                        Toast.makeText(getActivity(), "支付结果确认中",
                                Toast.LENGTH_SHORT).show();

                    } else if (TextUtils.equals(resultStatus, "4000")) {
                        Toast.makeText(getActivity(), "支付失败",
                                Toast.LENGTH_SHORT).show();

                    }
                    break;
                }
                case SDK_CHECK_FLAG: {
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付
     */
    public void aliPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread and posts its
        // raw result to mHandler as SDK_PAY_FLAG. Each call starts its own thread.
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

    /**
     * 根据微信支付后的order_sn获取consult_id
     */
    private void requestConsultID() {
        if (url_CONSULT_INFO_Controller == null) {
            url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
        }
        if (!StrUtil.isEmpty(order_sn)) {
            ConsultInfoParam cParam = new ConsultInfoParam();
            cParam.setOrder_sn(order_sn);
            url_CONSULT_INFO_Controller.getLawyerConsult(cParam);
        }
    }

    /**
     * Payment-password errors are recognised by marker text inside the message. The text before
     * the first marker is shown in a dialog that offers the forgot-password screen; for example,
     * "Wrong password pay_password_error" shows "Wrong password ". Any other failure shows the
     * whole message as a toast.
     */
    @Override
    public void onFailure(BaseResult t, String strMsg) {
        if (strMsg.contains("pay_password_error")) {
            dialogErrorPassword(strMsg.split("pay_password_error")[0]);
        } else if (strMsg.contains("pay_password_locked")) {
            dialogErrorPassword(strMsg.split("pay_password_locked")[0]);
        } else {
            showToast(strMsg);
        }
    }

    /**
     * The dialog instance is created again when the message changes and otherwise reused.
     */
    private void dialogErrorPassword(final String pay_password_error) {
        // The dialog fixes its title text when it is built, so a new message needs a new instance,
        // while a repeated message reuses the cached one.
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
                    toOtherActivity(ForgetPayPasswordActivity.class, null);
                }

                @Override
                public void initData(TextView title, TextView left, TextView middle, TextView right) {
                    title.setText(pay_password_error);
                    left.setText("忘记密码");
                    right.setText("确定");
                    left.setTextColor(getResources().getColor(R.color.blue));
                    right.setTextColor(getResources().getColor(R.color.blue));

                }

            };
        }
        passwordErrorDialog.showDialog(false, 2);
    }

    /**
     * After the base teardown, drops references to the payment rows and the password-setup dialog.
     * payDialog and the other dialogs keep their references.
     */
    @Override
    public void onDestroy() {

        super.onDestroy();
        if (payViewAli != null) {
            payViewAli = null;
        }
        if (payViewBalance != null) {
            payViewBalance = null;
        }
        if (payViewReward != null) {
            payViewReward = null;
        }
        if (payViewWX != null) {
            payViewWX = null;
        }
        if (myDialog != null) {
            myDialog = null;
        }
    }

    /**
     * Request code 1 comes back from the chat screen opened in show, and code 2 from the letter
     * purchase success screen. Both finish the host with RESULT_OK. For order 1, the consult id
     * from show is included under "return_consult_id".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (order_info == 1) {
                Bundle bundle = new Bundle();
                bundle.putInt("return_consult_id", return_consult_id);
                Intent intent = new Intent();
                intent.putExtras(bundle);
                // 设置结果，并进行传送
                getActivity().setResult(getActivity().RESULT_OK, intent);
            } else {
                getActivity().setResult(getActivity().RESULT_OK, new Intent());
            }
            getActivity().finish();
        } else if (requestCode == 2) {
            getActivity().setResult(getActivity().RESULT_OK, new Intent());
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
     * The amount used for display and for every charge. onCreateView replaces it for type 4 and
     * for some type 10 bid kinds, and order 10 balance payments read it again from the screen.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    /**
     * Picks the price layout in onCreateView (1, 4, 8, 10 or the default), so it must be set
     * before the view is created.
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
     * Sets the order kind, which decides the request fields, the hint texts and the screen shown
     * after payment.
     */
    public void setOrder_info(int userChooseType) {
        this.order_info = userChooseType;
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
     * Stores lawyerId, which only getLawyerId reads. Requests use lawyer_id, set through
     * setLawyerID, or selectedLawyerID.
     */
    public void setLawyerId(int id) {
        lawyerId = id;
    }

    public String getLawyerRealName() {
        return lawyerRealName;
    }

    public void setLawyerRealName(String name) {
        lawyerRealName = name;
    }

    /**
     * Passed to the lawyer page after a phone order (3) succeeds.
     */
    public void setLawyerVO(LawyerVO lawyerVO) {
        this.selectedLawyerVO = lawyerVO;
    }

    public void setBidID(int bidId) {
        this.bidID = bidId;
    }

    public void setCompetitiveID(int competitiveId) {
        this.competitive_bid_id = competitiveId;
    }

    public void setAvatar(String avatar) {
        this.avater = avatar;
    }

    /**
     * Sent as affirm_time only by the confirmation path in shwoDialog(double) for order 8.
     */
    public void setMeetTime(String time) {
        this.meetTime = time;
    }

    /**
     * Sent as meet_id only by the confirmation path in shwoDialog(double) for order 8.
     */
    public void setMeetID(int meetId) {
        this.meet_id = meetId;
    }

    public void setMinBidPrice(String minBidPrice) {
        this.minBidPrice = minBidPrice;
    }

    public void setMaxBidPrice(String maxBidPrice) {
        this.maxBidPrice = maxBidPrice;
    }

    public void setBidTitle(String bidTitle) {
        this.bidTitle = bidTitle;
    }

    public void setBaoZhengPrice(String baoZhengPrice) {
        this.baozhengPrice = baoZhengPrice;
    }

    public void setButieBaozhengPrice(String water) {
        this.butieBaozhengPrice = water;
    }

    public void setButieLawyerPrice(String water) {
        this.butieLawyerPrice = water;
    }

    public void setBidTotalPrice(String bidTotalPrice) {
        this.bidTotalPrice = bidTotalPrice;
    }

    /**
     * Sets lawyer_id, which is used for order 14 and, until setBidLawyerParam replaces it, for
     * order 4.
     */
    public void setLawyerID(int lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    /**
     * Sent as descript for order 11, and only when it is non-empty.
     */
    public void setSendHeartContent(String descript) {
        this.send_heart_content = descript;
    }

    public void setQuestionID(int question_id) {
        this.question_id = question_id;
    }

    public void setSolutionID(int solution_id) {
        this.solution_id = solution_id;
    }

    public void setConsultID(int consult_id) {
        this.consult_id = consult_id;
    }

    /**
     * Sent as real_name for order 6, only on the two balance paths (toSendData and the
     * confirmation in shwoDialog(double)).
     */
    public void setName(String name) {
        this.name = name;
    }

    public void setContractId(int contract_id) {
        this.contract_id = contract_id;
    }

    /**
     * Must be set before an order 4 or 10 is paid, because the bid helpers read it without a null
     * check.
     */
    public void setPushBidData(PushBidData pushBidData) {
        this.pushBidData = pushBidData;
    }

    public void setDynamicID(int dynamicID) {
        this.dynamicID = dynamicID;
    }

    /**
     * Also copies the second underscore-separated part into phone, so "A_B_5_T" sets phone to "B".
     * A non-empty value needs at least two parts here, and four parts once it is paid.
     */
    public void setMeetData(String meetData) {
        this.meetData = meetData;
        if (!StrUtil.isEmpty(meetData)) {
            String[] data = meetData.split("_");
            setPhone(data[1]);
        }
    }

    /**
     * Sent as organization for order 19.
     */
    public void setLawyerHome(String name) {
        this.lawyerHome = name;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Sent as vip_type for order 20.
     */
    public void setVip_Type(int vip_Type) {
        this.vip_Type = vip_Type;
    }

    /**
     * Sent as nomal_price only for order 16, on the Alipay, WeChat and toSendData paths.
     */
    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setZheKou(int zheKou) {
        this.zheKou = zheKou;
    }
}
