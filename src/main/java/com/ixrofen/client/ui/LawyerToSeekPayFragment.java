/*
 * Checkout screen for one order. The host fills in the order details through the setters; the
 * fragment then loads usable coupons, works out the amount due, picks a default payment method and
 * submits the order to Alipay, WeChat Pay, or the in-app balance or reward account. The coupon
 * answer goes from onSuccess into mHandler, whose case 10 stores the list and calls init, which
 * rebuilds the price labels, the four payment rows and flag, the field recording the chosen
 * method. A coupon pick comes back the same way through a sticky EventBus event. Tapping the final
 * price runs submit, which builds a ThirdPayParam from order_info and the stored fields and hands
 * it to the controller that matches flag. showUI then launches the Alipay task, sends a WeChat
 * PayReq, or routes a balance payment straight on; Alipay results return on mHandler and WeChat
 * results through the static PAY_SIGN in onResume, and each path ends by routing on order_info.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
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
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.coupon.UsableCouponListResult;
import com.ixrofen.base.vo.coupon.UsableCouponParam;
import com.ixrofen.base.vo.coupon.UserCouponVO;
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
import com.ixrofen.client.javavo.EvenBusSelectCoupon;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.view.PayViewAli;
import com.ixrofen.client.view.PayViewBalance;
import com.ixrofen.client.view.PayViewReward;
import com.ixrofen.client.view.PayViewWX;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;
import com.ixrofen.client.view.dialog.SelectPayWayDialog;
import com.ixrofen.client.view.dialog.SingleEnsureDialog;
import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 支付
 */
public class LawyerToSeekPayFragment extends AiFabaseFragment {
    /**
     * Sent as the order phone on every payment path; setMeetData overwrites it with the second
     * underscore-separated field of the meeting string, so call order between setPhone and
     * setMeetData decides which value wins.
     */
    private String phone;// 电话
    private String content;//描述
    /**
     * Base amount for most order types and for the coupon request; the voice buttons also add or
     * remove this amount per 10-unit step, and showUI treats order_info 4 with price 0 as a bid
     * with nothing left to pay.
     */
    private double price;//价格
    /**
     * Picks the layout branch in initView: 4 is a won bid, 8 a meeting and 10 a delegation
     * posting, and any other value shows price and descript directly; only 4 also opens the notice
     * dialog from onCreateView.
     */
    private int type;
    private String province;//省份
    private String city;//城市
    private int case_type_id;//案由
    /**
     * Shown as the payment-type label for type 8 and for the default branch of initView.
     */
    private String descript;//具体描述
    /**
     * Order kind code that drives most branches: which amount and lawyer id the coupon request
     * uses, which labels initView sets, which fields go into each ThirdPayParam and where each
     * success path navigates.
     */
    private int order_info;//订单类型
    @ViewInject(R.id.iv_avatar)
    private ImageView iv_avatar;
    @ViewInject(R.id.tv_name)
    private TextView tv_name;
    /**
     * Payment rows rebuilt by initPayItem on each init and handed to selectPayWayDialog; each row
     * and its select button share one id so payOnclickListener handles a tap on either in the same
     * case.
     */
    private PayViewAli payViewAli;
    private PayViewWX payViewWX;
    private PayViewBalance payViewBalance;
    private PayViewReward payViewReward;
    /**
     * Created on first use in submit and reused for later Alipay orders.
     */
    private URL_ALIPAY_Controller alipay_Controller;
    /**
     * Set to a default by initPayWay and changed by payOnclickListener; submit uses it to choose
     * the controller, and showUI and onResume branch on it again to read the result, so the branch
     * that handles a result matches the method that placed the order only while flag stays
     * unchanged in between.
     */
    private int flag = 1;//1 支付宝 2 微信 3 余额 4 奖励账户
    private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;//微信回调
    private URL_WEIXINPAY_Controller weixinpay_Controller;//微信支付生成订单
    @ViewInject(R.id.tv_need_pay_price)
    private TextView tv_need_pay_price;//需要支付
    @ViewInject(R.id.tv_pay_type)
    private TextView tv_pay_type;//支付类型
    @ViewInject(R.id.tv_tips)
    private TextView tv_tips;//提示语
    /**
     * Shows mFinalPrice with two decimals; written by initView and again by yueFinalPrice when the
     * balance toggle changes.
     */
    @ViewInject(R.id.tv_final_price)
    private TextView tv_final_price;
    @ViewInject(R.id.rl_bid_baozheng)
    private RelativeLayout rl_bid_baozheng;//投标保证金缴纳
    @ViewInject(R.id.tv_bid_baozheng_price)
    private TextView tv_bid_baozheng_price;//投标保证金的价格
    @ViewInject(R.id.rl_butie_lawyer_price)
    private RelativeLayout rl_butie_lawyer_price;
    @ViewInject(R.id.tv_butie_lawyer_price)
    private TextView tv_butie_lawyer_price;//投标平台的补贴价钱
    /**
     * Toggle for deducting the balance account; its selected state adds the balance as
     * balance_deduction to every ThirdPayParam, and initView clears it each time the amount is
     * rebuilt.
     */
    @ViewInject(R.id.ib_yue)
    private ImageButton ib_yue;
    /**
     * Shown only while ib_yue is selected, with the balance amount filled in by selectYue.
     */
    @ViewInject(R.id.rl_yue)
    private RelativeLayout rl_yue;
    @ViewInject(R.id.tv_yue_account_price)
    private TextView tv_yue_account_price;
    private URL_BALANCEPAY_Controller balancepay_Controller;
    /**
     * Visible only when the coupon list has entries (handler case 10); initView reads this
     * visibility to decide whether a coupon discount applies at all.
     */
    @ViewInject(R.id.rl_coupon)
    private RelativeLayout rl_coupon;
    @ViewInject(R.id.tv_coupon_select_price)
    private TextView tv_coupon_select_price;
    private SelectPayWayDialog selectPayWayDialog;
    /**
     * Latest usable-coupon answer, stored by handler case 10 and passed whole to
     * SelectCouponActivity.
     */
    private UsableCouponListResult couponListResult;
    /**
     * selectCouponIndex is 0 when the list loads with entries and -1 when it is empty; couponPrice
     * holds the chosen coupon's discount as an int, or 0, and a non-zero value is what makes the
     * payment builders send the coupon id and discount.
     */
    private int selectCouponIndex, couponPrice = 0;
    /**
     * Chosen coupon, or null for no coupon; replaced by the list load and by each EventBus pick.
     */
    private UserCouponVO selectCouponVO;
    @ViewInject(R.id.rl_coupon_show)
    private RelativeLayout rl_coupon_show;
    @ViewInject(R.id.tv_coupon_price)
    private TextView tv_coupon_price;
    private URL_MARRIAGE_ASSETS_Controller assets_controller;
    @ViewInject(R.id.tv_pay_way)
    private TextView tv_pay_way;
    /**
     * Pay-password dialog, created once by toPay and reused for later payments.
     */
    private PayPasswrodDialog payDialog;
    private MyDialog myDialog;
    /**
     * Shown only when the user has some balance that is below the amount due, offering a partial
     * deduction.
     */
    @ViewInject(R.id.rl_yue_account_select)
    private RelativeLayout rl_yue_account_select;
    @ViewInject(R.id.tv_yue_account_select_price)
    private TextView tv_yue_account_select_price;
    private SingleEnsureDialog singleEnsureDialog;
    private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
    /**
     * Consult id stored by show and returned to the caller in onActivityResult for order_info 1.
     */
    private int return_consult_id;//请求consult_id 接口返回咨询ID
    /**
     * Chat name and avatar for show; lawyerRealName is also sent as the lawyer name for order_info
     * 19.
     */
    private String lawyerRealName, avater;
    private BitmapUtils bitmapUtils;
    /**
     * WeChat API handle and a single PayReq, both made in onCreate; genPayReq refills and resends
     * the same request object.
     */
    private IWXAPI iwxapi;
    private PayReq req;
    /**
     * Public static so code outside this fragment can report the WeChat outcome; onResume reads it
     * and resets it to "failure" after handling, so a later resume does not send the confirmation
     * again.
     */
    public static String PAY_SIGN;// success 支付成功  failure 支付失败
    public static boolean WEIXIN_PAY_TO_CHAT;
    public static boolean PAY_TO_CHAT;//是否是去聊天页面
    /**
     * Set to true just before showUI calls aliPay.
     */
    public static boolean PAY_ALI_RESULT;
    /**
     * Set to 1 after showUI sends a WeChat PayReq.
     */
    public static int CALL_WEIXIN;
    /**
     * Lawyer id for most order types, and for the coupon request when order_info is 3, 8, 16 or
     * 17; the chat user id is "aifa" followed by this id.
     */
    private int selectedLawyerID;
    /**
     * Original price and discount, sent only for order_info 16, where they replace the nomal_price
     * taken from the label.
     */
    private double oldPrice;
    private int zheKou;
    /**
     * Needed for type 8 and for order_info 1, 2, 6, 8, 11, 16 and 17, since initView reads its
     * avatar and name without a null check; order_info 3 also passes it to LawyerInfoActivity.
     */
    private LawyerVO selectedLawyerVO;
    /**
     * Bid data read by getCouponList and initView for order_info 10 and 4 and by setPushBidParam
     * and setBidLawyerParam; when present its recommended flag also sends recommend_lawyer 1,
     * otherwise 2.
     */
    private PushBidData pushBidData;
    @ViewInject(R.id.final_price)
    private TextView final_price;
    @ViewInject(R.id.lawyertalkpay_total)
    private TextView payTotal;
    @ViewInject(R.id.lawyertalkpay_desc)
    private TextView payDesc;
    @ViewInject(R.id.baozheng_price)
    private TextView baozheng_price;
    @ViewInject(R.id.pay_voice_price)
    private TextView pay_voice_price;
    @ViewInject(R.id.pay_voice_time)
    private TextView pay_voice_time;
    @ViewInject(R.id.icon_lawyer_find_me)
    private LinearLayout icon_lawyer_find_me;
    @ViewInject(R.id.bid_baozheng_pay)
    private LinearLayout bid_baozheng_pay;
    @ViewInject(R.id.bid_baozheng_price)
    private TextView bid_baozheng_price;
    @ViewInject(R.id.bid_baozheng_pay_desc)
    private TextView bid_baozheng_pay_desc;
    @ViewInject(R.id.butie_lawyer_price)
    private TextView butie_lawyer_price;
    @ViewInject(R.id.butie_lawyer_linar)
    private LinearLayout butie_lawyer_linar;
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
    @ViewInject(R.id.voice_pay)
    private LinearLayout voice_pay;
    @ViewInject(R.id.note_appointment_pay)
    private LinearLayout note_appointment_pay;
    @ViewInject(R.id.push_bid_pay_intro)
    private TextView push_bid_pay_intro;
    @ViewInject(R.id.push_bid_pay_intro2)
    private TextView push_bid_pay_intro2;
    @ViewInject(R.id.more_pay)
    private RelativeLayout more_pay;
    /**
     * Two-decimal pattern for the voice price label, created in onCreateView, so the voice buttons
     * work only once the view exists.
     */
    private DecimalFormat decimalFormat;

    private String baozhengPrice, butieBaozhengPrice, butieLawyerPrice, bidTitle, bidTotalPrice, maxBidPrice, minBidPrice;
    private int meet_id;
    private String meetTime;
    private int bidID;
    private int competitive_bid_id;
    private int surplus_receive_time;
    private int total_receive_time;
    @ViewInject(R.id.tv_rmb)
    private TextView tv_rmb;
    /**
     * Underscore-separated meeting details read for order_info 8: field 0 is the name, 1 the
     * phone, 2 a case type id that must parse as an int, 3 the expected time.
     */
    private String meetData;
    private String send_heart_content;
    private int solution_id;
    private int consult_id;
    private int question_id;
    private int wx_consult_id;
    /**
     * Real name sent only for order_info 6 on the account payment and confirmation paths.
     */
    private String name;
    private int contract_id;
    private LawyerBitmapLoadCallBack bitmapLoadCallBack;
    private int dynamicID;
    private URL_LAWYER_CALLBACK_Controller url_LAWYER_CALLBACK_Controller;
    private URL_LAWYER_CALLBACK_Controller callback_controller;
    private URL_ADD_LETTER_Controller letter_controller;
    private String lawyerHome;
    private String email;
    private int vip_Type;
    /**
     * Lawyer id used for the coupon request outside order_info 3, 8, 16 and 17 and for order_info
     * 14; for order_info 4 the WeChat and account paths set it first, and setBidLawyerParam then
     * replaces it.
     */
    private int lawyer_id;
    /**
     * Snapshot of the logged-in user taken by init; sendPayData and the confirmation dialog read
     * fresh balances from StaticConstant instead.
     */
    private UserVO userInfo;
    /**
     * Amount still to pay: the base amount minus couponPrice, recomputed by initView, then lowered
     * or raised by the balance toggle. With price 100 and a 20 coupon it is 80.
     */
    private double mFinalPrice = 0.0;
    /**
     * Latest order result from showUI, kept so onResume can confirm a WeChat payment with its
     * order number and prepay id.
     */
    private ThirdPayResult thirdPayResult;
    /**
     * Order number of the last successful Alipay or WeChat order; showUI resets it to "" first, so
     * it stays empty after a failed or account order.
     */
    private String order_sn;

    public LawyerToSeekPayFragment() {
    }

    private LawDocumentsFragment parentFragment;

    /**
     * Keeps the hosting documents fragment; the no-argument constructor leaves it null.
     */
    public LawyerToSeekPayFragment(LawDocumentsFragment parentFragment) {
        this.parentFragment  = parentFragment;
    }

    /**
     * Registers with EventBus here, before the view exists, so a pending sticky coupon event can
     * arrive early; selectCouponAfter drops such an event while rl_coupon is still null, and
     * onDestroy unregisters.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One WeChat API object, registered with the fixed app id string, and one reusable PayReq
        // per fragment.
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        req = new PayReq();
        EventBus.getDefault().register(this);
    }

    /**
     * Starts the coupon request as soon as the views are injected; the rest of the screen is
     * filled only when that answer reaches init, so the price labels keep their layout defaults
     * until then. Exceptions are printed and the view, possibly partly set up, is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        try {
            fragmentView = inflater.inflate(R.layout.aifa_payfragment_layout2, container, false);
            // Injection must come before any init call, because init writes to the injected views.
            ViewUtils.inject(this, fragmentView);
            decimalFormat = new DecimalFormat("0.00");
            getCouponList();
            if (type == 4) {//投标，才弹出对话框
                showDialog(order_info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentView;
    }

    /**
     * Asks for coupons usable on the undiscounted amount. For order_info 10 the amount depends on
     * the selected bid type: 1, 3, 5, 6 and 7 use the deposit price, 4 the posting price, 11 and
     * 10 their own bid prices and any other id the shared price; order_info 4 uses the remaining
     * amount of a won bid. pushBidData must be set for both.
     */
    private void getCouponList() {
        UsableCouponParam param = new UsableCouponParam();
        param.setOrder_info(order_info);
        if (order_info == 10) {
            if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 3 ||
                    pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
                param.setPrice(pushBidData.getBidBaozhengPrice());//金额
            } else if (pushBidData.getSelectBidID() == 4) {
                param.setPrice(pushBidData.getZp_push_price());//金额
            } else if (pushBidData.getSelectBidID() == 11) {
                param.setPrice(pushBidData.getZx_qubaohoushen_bid_price());
            } else if (pushBidData.getSelectBidID() == 10) {
                param.setPrice(pushBidData.getZx_diaochaquzheng_bid_price());
            } else {
                param.setPrice(pushBidData.getZx_same_price());//金额
            }
        } else if (order_info == 4) {
            param.setPrice(pushBidData.getPay_shengyu_price());
        } else {
            param.setPrice(price);//金额
        }
        //这几种订单按选中的律师“selectedLawyerID”获取优惠券，其他情况传递lawyer_id即可
        if (order_info == 16 || order_info == 17
                || order_info == 3 || order_info == 8) {
            // Coupons for these order types are looked up by the chosen lawyer; all others use
            // lawyer_id.
            param.setLawyer_id(selectedLawyerID);
        } else {
            param.setLawyer_id(lawyer_id);
        }

        // onSuccess recognises the answer by this same method-name string, so the two must match.
        requestData("URL_GET_USABLE_COUPON_LIST", param, UsableCouponListResult.class,
                this, true, null);
    }

    /**
     * Rebuilds the whole screen after the coupon list loads and after each coupon pick; it does
     * nothing when not logged in. initView must run before initPayWay, which compares balances
     * with the mFinalPrice that initView has just computed.
     */
    private void init() {
        if (isLoging()) {
            userInfo = StaticConstant.getUserInfoResult().getUserInfo();
            initView();
            initPayItem();
            initPayWay();
            initPayWayText();
        }
    }

    /**
     * Computes couponPrice and mFinalPrice and fills the order summary. The discount counts only
     * while rl_coupon is visible, that is, when the list had entries; the base amount comes from
     * the branch matching type. For type 8 with price 200 and a 30 coupon, mFinalPrice becomes
     * 170, shown as 170.00.
     */
    private void initView() {
        if (rl_coupon.getVisibility() == View.VISIBLE) {
            if (selectCouponVO != null) {
                tv_rmb.setVisibility(View.VISIBLE);
                tv_coupon_select_price.setText(selectCouponVO.getDiscount() + "");
                couponPrice = selectCouponVO.getDiscount();
            } else {
                tv_rmb.setVisibility(View.GONE);
                tv_coupon_select_price.setText("不使用优惠券");
                couponPrice = 0;
            }
        } else {
            couponPrice = 0;
        }
        // The deduction row starts hidden, and ib_yue is cleared at the end, matching mFinalPrice,
        // which is rebuilt here without any balance deduction.
        rl_yue.setVisibility(View.GONE);
        if (couponPrice != 0) {//使用了优惠券，需要把优惠券折扣抵用显示
            rl_coupon_show.setVisibility(View.VISIBLE);
            tv_coupon_price.setText(couponPrice + "");
        } else {
            rl_coupon_show.setVisibility(View.GONE);
        }
        // Bid-only rows and the default tip are reset first, so an earlier init for another state
        // leaves nothing behind.
        rl_bid_baozheng.setVisibility(View.GONE);
        rl_butie_lawyer_price.setVisibility(View.GONE);
        tv_tips.setText(mContext.getString(R.string.bid_pay_introducation_butie));
        if (type == 4) {//表示是竞标成功 需要支付剩余金额
            if (pushBidData != null) {
                rl_bid_baozheng.setVisibility(View.VISIBLE);
                initAvatar(pushBidData.getAvatar());
                tv_name.setText(pushBidData.getLawyerName() + "律师");
                tv_pay_type.setText(pushBidData.getPay_desc());
                tv_need_pay_price.setText(pushBidData.getPay_total_price() + "");
                tv_bid_baozheng_price.setText(pushBidData.getPay_baozheng_price() + "");
                // The subsidy row appears only for a positive subsidy, shown with a leading minus
                // sign.
                if (pushBidData.getPay_butie_price() > 0) {
                    rl_butie_lawyer_price.setVisibility(View.VISIBLE);
                    tv_butie_lawyer_price.setText("-" + pushBidData.getPay_butie_price());
                } else {
                    rl_butie_lawyer_price.setVisibility(View.GONE);
                }
                // A won bid charges its remaining amount minus the coupon; the total, the paid
                // deposit and the subsidy above are shown but not used in the calculation. A
                // remaining 500 with a 50 coupon gives 450.00.
                mFinalPrice = pushBidData.getPay_shengyu_price() - couponPrice;
                tv_final_price.setText("" + TextViewUtil.formatDouble2Str(mFinalPrice, 2));
            }
        } else if (type == 8) {//预约律师
            initAvatar(selectedLawyerVO.getAvatar());
            tv_need_pay_price.setText("" + price);
            tv_pay_type.setText(descript);
            tv_name.setText(selectedLawyerVO.getReal_name() + "律师");
            mFinalPrice = price - couponPrice;
            tv_final_price.setText("" + TextViewUtil.formatDouble2Str(mFinalPrice, 2));
        } else if (type == 10) {//发布委托
            // Without pushBidData the labels stay as they were and mFinalPrice keeps its previous
            // value, which is still written below.
            if (pushBidData != null) {
                initAvatar("");
                tv_name.setText("丁丁律师");

                // Uses the same bid-type grouping as getCouponList, so the coupon was fetched for
                // the same amount that is shown here.
                if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 3 ||
                        pushBidData.getSelectBidID() == 5 || pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
                    tv_pay_type.setText("委托保证金");
                    tv_need_pay_price.setText("" + pushBidData.getBidBaozhengPrice());
                    mFinalPrice = pushBidData.getBidBaozhengPrice() - couponPrice;
                } else if (pushBidData.getSelectBidID() == 4) {
                    tv_pay_type.setText("发布费用");
                    tv_need_pay_price.setText("" + pushBidData.getZp_push_price());
                    mFinalPrice = pushBidData.getZp_push_price() - couponPrice;
                } else {
                    tv_pay_type.setText(pushBidData.getSelectBidName());
                    if (pushBidData.getSelectBidID() == 11) {
                        tv_need_pay_price.setText("" + pushBidData.getZx_qubaohoushen_bid_price());
                        mFinalPrice = pushBidData.getZx_qubaohoushen_bid_price() - couponPrice;
                    } else if (pushBidData.getSelectBidID() == 10) {
                        tv_need_pay_price.setText("" + pushBidData.getZx_diaochaquzheng_bid_price());
                        mFinalPrice = pushBidData.getZx_diaochaquzheng_bid_price() - couponPrice;
                    } else {
                        tv_need_pay_price.setText("" + pushBidData.getZx_same_price());
                        mFinalPrice = pushBidData.getZx_same_price() - couponPrice;
                    }
                }
            }
            tv_final_price.setText("" + TextViewUtil.formatDouble2Str(mFinalPrice, 2));
        } else {
            // Default branch: price and descript are shown as given, and a few order types swap in
            // a fixed name, the logo avatar and their own tip.
            tv_need_pay_price.setText("" + price);
            tv_pay_type.setText(descript);
            mFinalPrice = price - couponPrice;
            if (order_info == 13) {
                initAvatar("");
                tv_name.setText("丁丁律师");
                tv_tips.setText(mContext.getString(R.string.tips_pay_secret));
            }
            if (order_info == 16) {//文书写作
                initAvatar(selectedLawyerVO.getAvatar());
                tv_name.setText(selectedLawyerVO.getReal_name() + "律师");
                tv_tips.setText(mContext.getString(R.string.tips_pay_document));
            }
            if (order_info == 17) {//律师函
                initAvatar(selectedLawyerVO.getAvatar());
                tv_name.setText(selectedLawyerVO.getReal_name() + "律师");
                tv_tips.setText(mContext.getString(R.string.tips_pay_lawyer_letter));
            }
            if (order_info == 18 || order_info == 19 ||
                    order_info == 12) {
                initAvatar("");
                tv_name.setText("丁丁律师");
            }
            if (order_info == 20) {
                initAvatar("");
                tv_name.setText("丁丁律师");
                tv_tips.setText("*会员一经购买，不可退费。");
            }
            tv_final_price.setText("" + TextViewUtil.formatDouble2Str(mFinalPrice, 2));
        }
        // These checks run after the type branch and overwrite the name, avatar and tip set there;
        // for order_info 8 the next block matches too, so its tip replaces the one set here.
        if (order_info == 8) {
            initAvatar(selectedLawyerVO.getAvatar());
            tv_name.setText(selectedLawyerVO.getReal_name() + "律师");
            tv_tips.setText("*当您与律师沟通互动后，订单将不能退款;");
        }
        if (order_info == 1 || order_info == 2 ||
                order_info == 6 || order_info == 8 ||
                order_info == 11) {
            initAvatar(selectedLawyerVO.getAvatar());
            tv_name.setText(selectedLawyerVO.getReal_name() + "律师");
            tv_tips.setText(mContext.getString(R.string.bid_pay_introducation_no_butie));
        }
        // The partial-balance row shows only when the balance is non-zero and below the amount
        // due: a balance of 30 with 80 due shows 30 as available, while a balance of 0 or 100
        // hides the row.
        if (userInfo.getAibi() >= mFinalPrice || 0 == userInfo.getAibi()) {
            rl_yue_account_select.setVisibility(View.GONE);
        } else {
            rl_yue_account_select.setVisibility(View.VISIBLE);
            tv_yue_account_select_price.setText("可用金额¥" + userInfo.getAibi());
        }
        ib_yue.setSelected(false);
    }

    /**
     * An empty avatar URL loads the built-in logo drawable instead; both are center-cropped into
     * iv_avatar.
     */
    private void initAvatar(String avater) {
        if (StrUtil.isEmpty(avater)) {
            Glide.with(mContext).load(R.drawable.icon_logo_user_yonghuduan).centerCrop().into(iv_avatar);
        } else {
            Glide.with(mContext).load(avater).centerCrop().into(iv_avatar);
        }
    }

    @Override
    public void getData() {
        super.getData();
    }

    /**
     * Makes fresh payment rows on every init, discarding the old rows' selection and listeners;
     * initPayWay then sets them up again. Giving a row and its button the same id lets
     * payOnclickListener treat taps on either alike.
     */
    private void initPayItem() {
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
    }

    /**
     * Chooses the default method by comparing the balance account (aibi) and the reward account
     * with mFinalPrice. An account stays usable only when it is non-empty and covers the amount;
     * otherwise its button is hidden and its no-balance marker shown. Balance is preferred over
     * reward when both cover the amount, and Alipay is chosen when neither does. The default row
     * is passed to the dialog as the first argument.
     */
    private void initPayWay() {
        double userA = userInfo.getAibi();
        double rewardA = userInfo.getReward_account();
        // The dialog object is made once and only has its rows replaced on later runs.
        if (null == selectPayWayDialog) {
            selectPayWayDialog = new SelectPayWayDialog();
        }
        payViewBalance.setCanUsePrice(userInfo.getAibi());
        payViewReward.setCanUsePrice(userInfo.getReward_account());
        // Every row is cleared and both account rows made usable before the branches below,
        // because init can run several times.
        payViewAli.getSelectButton().setSelected(false);
        payViewWX.getSelectButton().setSelected(false);
        payViewBalance.getSelectButton().setSelected(false);
        payViewReward.getSelectButton().setSelected(false);
        payViewReward.getSelectButton().setVisibility(View.VISIBLE);
        payViewReward.getNoPrice().setVisibility(View.GONE);
        payViewReward.isAtNoBottom();
        payViewBalance.getSelectButton().setVisibility(View.VISIBLE);
        payViewBalance.getNoPrice().setVisibility(View.GONE);
        payViewBalance.isAtNoBottom();
        // At least one account is empty: the inner cases cover balance only, reward only, and both
        // empty. With balance 50, reward 0 and 30 due, balance is preselected (flag 3); with
        // balance 20 the same order falls back to Alipay.
        if (userInfo.getAibi() == 0 || userInfo.getReward_account() == 0) {//判断余额，奖励账户是否有余额。
            if (userInfo.getAibi() != 0 && userInfo.getReward_account() == 0) {//余额不为0  奖励账户为0
                if (userA >= mFinalPrice) {//余额账户是否大于需支付金额
                    payViewBalance.getSelectButton().setSelected(true);
                    flag = 3;//余额支付
                    payViewReward.getSelectButton().setVisibility(View.GONE);
                    payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                    payViewReward.isAtBottom();
                    selectPayWayDialog.setPayItem(payViewBalance, payViewAli, payViewWX,payViewReward);
                } else {
                    payViewAli.getSelectButton().setSelected(true);
                    flag = 1;//支付宝支付
                    payViewBalance.getSelectButton().setVisibility(View.GONE);
                    payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                    payViewReward.getSelectButton().setVisibility(View.GONE);
                    payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                    payViewReward.isAtBottom();
                    selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance,payViewReward);
                }
            } else if(userInfo.getAibi() == 0 && userInfo.getReward_account() != 0){//余额为0 奖励账户不为0
                if (rewardA >= mFinalPrice) {//奖励账户余额是否大于需支付金额
                    payViewReward.getSelectButton().setSelected(true);
                    flag = 4;//奖励账户余额支付
                    payViewBalance.getSelectButton().setVisibility(View.GONE);
                    payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                    payViewBalance.isAtBottom();
                    selectPayWayDialog.setPayItem(payViewReward, payViewAli, payViewWX,payViewBalance);
                } else {
                    payViewAli.getSelectButton().setSelected(true);
                    flag = 1;//支付宝支付
                    payViewBalance.getSelectButton().setVisibility(View.GONE);
                    payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                    payViewReward.getSelectButton().setVisibility(View.GONE);
                    payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                    payViewReward.isAtBottom();
                    selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance,payViewReward);
                }
            } else if (userInfo.getAibi() == 0 && userInfo.getReward_account() == 0){//余额加奖励账户同时为0
                payViewAli.getSelectButton().setSelected(true);
                flag = 1;//支付宝支付
                payViewBalance.getSelectButton().setVisibility(View.GONE);
                payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.getSelectButton().setVisibility(View.GONE);
                payViewReward.getNoPrice().setVisibility(View.VISIBLE);
                payViewReward.isAtBottom();
                selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance,payViewReward);
            }
        }else if (userA >= mFinalPrice && rewardA >= mFinalPrice){//余额账户，奖励账户大于需支付金额
            payViewBalance.getSelectButton().setSelected(true);
            flag = 3;//余额支付
            payViewWX.isAtBottom();
            selectPayWayDialog.setPayItem(payViewBalance, payViewReward, payViewAli, payViewWX);
        }else if (userA < mFinalPrice && rewardA < mFinalPrice){//余额，奖励账户都存在，但既小于需支付金额
            payViewAli.getSelectButton().setSelected(true);
            flag = 1;//支付宝支付
            payViewReward.isAtBottom();
            payViewReward.getSelectButton().setVisibility(View.GONE);
            payViewReward.getNoPrice().setVisibility(View.VISIBLE);
            payViewBalance.getSelectButton().setVisibility(View.GONE);
            payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            selectPayWayDialog.setPayItem(payViewAli, payViewWX, payViewBalance,payViewReward);
        }else if (userA >= mFinalPrice && rewardA < mFinalPrice){//余额账户大于需支付金额，奖励账户小于需支付金额
            payViewBalance.getSelectButton().setSelected(true);
            flag = 3;//余额支付
            payViewReward.isAtBottom();
            payViewReward.getSelectButton().setVisibility(View.GONE);
            payViewReward.getNoPrice().setVisibility(View.VISIBLE);
            selectPayWayDialog.setPayItem(payViewBalance, payViewAli, payViewWX,payViewReward);
        }else if (userA < mFinalPrice && rewardA >= mFinalPrice) {//余额账户小于需支付金额，奖励账户大于需支付金额
            payViewReward.getSelectButton().setSelected(true);
            flag = 4;//奖励账户余额支付
            payViewBalance.isAtBottom();
            payViewBalance.getSelectButton().setVisibility(View.GONE);
            payViewBalance.getNoPrice().setVisibility(View.VISIBLE);
            selectPayWayDialog.setPayItem(payViewReward, payViewAli, payViewWX,payViewBalance);
        }
        // Listeners are attached to the new rows before the label is refreshed for the chosen
        // flag.
        initPayWayOnclick();
        initPayWayText();
    }

    /**
     * Handles a tap on any payment row or its button. Alipay and WeChat can always be chosen;
     * balance and reward are taken only while their button is visible, which initPayWay allows
     * only when the account covers the amount, so a tap on a short account leaves the dialog open
     * and flag unchanged.
     */
    View.OnClickListener payOnclickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tag_ali:
                    initSelectButton();
                    payViewAli.getSelectButton().setSelected(true);
                    flag = 1;
                    initPayWayText();
                    selectPayWayDialog.dismiss();
                    break;
                case R.id.tag_balance:
                    if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
                        initSelectButton();
                        payViewBalance.getSelectButton().setSelected(true);
                        flag = 3;
                        initPayWayText();
                        selectPayWayDialog.dismiss();
                    }
                    break;
                case R.id.tag_reward:
                    if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE){
                        initSelectButton();
                        payViewReward.getSelectButton().setSelected(true);
                        flag = 4;
                        initPayWayText();
                        selectPayWayDialog.dismiss();
                    }
                    break;
                case R.id.tag_wx:
                    initSelectButton();
                    payViewWX.getSelectButton().setSelected(true);
                    flag = 2;
                    initPayWayText();
                    selectPayWayDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both each row and its inner button get the listener, since a tap on the button may not reach
     * the row.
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

    private void initSelectButton() {
        payViewAli.getSelectButton().setSelected(false);
        payViewWX.getSelectButton().setSelected(false);
        //余额和奖励账户只有在可用时才取消选中
        if (payViewBalance.getSelectButton().getVisibility() == View.VISIBLE) {
            payViewBalance.getSelectButton().setSelected(false);
        }
        if (payViewReward.getSelectButton().getVisibility() == View.VISIBLE){
            payViewReward.getSelectButton().setSelected(false);
        }
    }

    /**
     * @param order_info
     */
    private void showDialog(int order_info) {
        // Notice shown for a won bid; the text depends on order_info (10 or 4), and any other
        // value keeps the layout's own text. The window content is set only after show, so the
        // custom layout replaces the builder's content.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_hint_layout);
        TextView title = (TextView) window.findViewById(R.id.show_text);
        Button ok = (Button) window.findViewById(R.id.ok);
        if (order_info == 10) {
            title.setText(getResources().getString(R.string.bid_baozheng_price));
        } else if (order_info == 4) {
            title.setText(getResources().getString(R.string.bid_price));
        }
        title.setGravity(Gravity.CENTER);
        ok.setText("我已知晓 ");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Picks up a WeChat result. If PAY_SIGN is "success" and the last method was WeChat, it
     * refreshes the user info, resets PAY_SIGN and confirms the payment with the order number and
     * prepay id. Any other resume while WeChat is chosen reloads the coupon list, which runs init
     * again and restores the default method. On the first resume flag is 1, so neither step runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("支付");
        if ("success".equals(PAY_SIGN)) {
            if (flag == 2) {
                StaticConstant.getInstance().updateUserInfo();//更新UserInfo
                PAY_SIGN = "failure";
                if (url_WXPAY_CALLBACK_Controller == null) {
                    url_WXPAY_CALLBACK_Controller = new URL_WXPAY_CALLBACK_Controller(this);
                }
                // With no stored order result there is nothing to confirm, so no request is sent.
                if (thirdPayResult != null) {
                    WXPayCallBackParam param = new WXPayCallBackParam();
                    param.setOut_trade_no(thirdPayResult.getOrder_sn());
                    param.setTrade_no(thirdPayResult.getPrepay_id());
                    url_WXPAY_CALLBACK_Controller.getWeiXinCallBack(param);
                }
            }
        } else {
            if (flag == 2) {
                getCouponList();
            }
        }
    }

    @Override
    public void onPause() {
        // Ends the page timing that onResume started in the Umeng analytics call.
        super.onPause();
        MobclickAgent.onPageEnd("支付");
    }

    /**
     * Handles a consult-info result: stores the consult id for onActivityResult and opens the chat
     * with the chosen lawyer. The chat starts with request code 1, so returning from it finishes
     * this screen.
     */
    @Override
    public <T extends BaseResult> void show(T result, Object passValue) {
        super.show(result, passValue);
        ConsultInfoResult r = (ConsultInfoResult) result;
        return_consult_id = r.getConsultInfo().getConsult_id();
        Intent it = new Intent(getActivity(), AiFaChatActivity.class);
        it.putExtra("userName", lawyerRealName);
        it.putExtra("userAvatar", avater);
        it.putExtra("user_id", "aifa" + selectedLawyerID);
        it.putExtra("consult_id", r.getConsultInfo().getConsult_id());
        it.putExtra("from", "lawyerinfo_note");
        Bundle bundle = new Bundle();
        bundle.putSerializable("consultVO", r.getConsultInfo());
        it.putExtras(bundle);
        startActivityForResult(it, 1);
        getActivity()
                .overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    /**
     * Receives the order result and reads it according to flag, the same field submit used to
     * choose the controller.
     */
    @Override
    public <T extends BaseResult> void showUI(T result) {
        // Cleared first so order_sn is left non-empty only by a successful third-party order.
        order_sn = "";
        ThirdPayResult r = (ThirdPayResult) result;
        thirdPayResult = r;
        // Service times are kept only for order types whose follow-up screens receive them in a
        // bundle.
        if (order_info == 1 || order_info == 2
                || order_info == 8 || order_info == 17
                || order_info == 16) {
            surplus_receive_time = r.getSurplus_receive_time();
            total_receive_time = r.getTotal_receive_time();
        }

        // Alipay: the signed order string from the server is handed to aliPay, which runs on its
        // own thread and reports back through mHandler.
        if (flag == 1) {
            if (thirdPayResult != null
                    && thirdPayResult.getStatusCode().equals("success")) {
                if (flag == 1) {
                    PAY_ALI_RESULT = true;
                    aliPay(thirdPayResult.getOrderInfo());// 支付宝支付
                }
                order_sn = r.getOrder_sn();
            }
        } else if (flag == 2) {
            if (thirdPayResult != null
                    && thirdPayResult.getStatusCode().equals("success")) {
                wx_consult_id = r.getConsult_id();
                genPayReq(r);
                CALL_WEIXIN = 1;
                order_sn = r.getOrder_sn();
            }
        } else {//余额和奖励账户
            if (thirdPayResult != null
                    && thirdPayResult.getStatusCode().equals("success")) {//支付成功
                StaticConstant.getInstance().updateUserInfo();
                // A won bid with a zero price just returns RESULT_OK to the calling activity.
                if (order_info == 4 && price == 0) {
                    getActivity().setResult(Activity.RESULT_OK, new Intent());
                    getActivity().finish();
                } else {
                    // Follow-up by order type: 1, 2, 8, 16 and 17 open their order list with the
                    // service times; 3 opens the lawyer page with the server's message; 4 and 10
                    // broadcast "push.bid.next" with the next step and stay open; 6 opens the
                    // letter success screen for request code 2; 11 to 14 return RESULT_OK; 18 to
                    // 20 open BuySuccActivity with the order type.
                    if (flag == 3 || flag == 4) {
                        if (order_info == 3) {//快速找律师单独处理
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LawyerVO", selectedLawyerVO);
                            bundle.putString("LawyerToMePayResult", r.getStatusCodeInfo());
                            Intent it = new Intent(getActivity(), LawyerInfoActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        } else if (order_info == 1) {//图文咨询订单
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderNoteActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 2) {//电话咨询
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderPhoneActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 4) {
                            showToast("支付成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "已支付律师费待完成");
                            Intent mIntent = new Intent("push.bid.next");
                            mIntent.putExtras(bundle);
                            getActivity().sendBroadcast(mIntent);
                        } else if (order_info == 8) {//预约律师订单管理
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderYuyueActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 10) {
                            showToast("支付成功");
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "发布委托成功");
                            Intent mIntent = new Intent("push.bid.next");
                            mIntent.putExtras(bundle);
                            getActivity().sendBroadcast(mIntent);
                        } else if (order_info == 11) {
                            showToast("支付成功");
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 6) {
                            Intent it = new Intent(getActivity(), LawyerLetterBuySuccActivity.class);
                            startActivityForResult(it, 2);
                        } else if (order_info == 12) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 13) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 14) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 16) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderWritActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 17) {//律师函订单
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderLawyerLetterActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 18) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", 18);
                            Intent it = new Intent(getActivity(), BuySuccActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        } else if (order_info == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", 19);
                            Intent it = new Intent(getActivity(), BuySuccActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        } else if (order_info == 20) {
                            StaticConstant.getInstance().updateUserInfo();
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent it = new Intent(getActivity(), BuySuccActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        }
                        // Set after any account payment that reaches this point, whatever the
                        // order type.
                        PAY_TO_CHAT = true;
                    }
                }

            } else {
                // Only this account branch shows the server's message on failure; failed
                // third-party orders show nothing here.
                Toast.makeText(mContext, thirdPayResult.getStatusCodeInfo(), Toast.LENGTH_LONG)
                        .show();
            }
        }
        // The base handling runs last, after the routing above.
        super.showUI(result);
    }

    /**
     * Success prompt for a meeting order, created once; its button opens the meeting order list
     * and finishes the activity.
     */
    private void meetDialog() {
        if (null == singleEnsureDialog) {
            singleEnsureDialog = new SingleEnsureDialog();
            singleEnsureDialog.setContent("支付成功！请耐心等待律师给出预约时间和地点");
            singleEnsureDialog.setEnsureOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    singleEnsureDialog.dismiss();
                    toOtherActivity(OrderYuyueActivity.class, null);
                    getActivity().finish();
                }
            });
        }
        singleEnsureDialog.show(getFragmentManager(), "");
    }

    /**
     * Opens the chat with user id "aifa" plus the given id; request code 1 makes onActivityResult
     * finish this screen when the chat returns.
     */
    private void ToChatView(String userName, int Id, String userAvatar, int consult_id) {
        Bundle bundle = new Bundle();
        bundle.putString("user_id", "aifa" + Id);
        bundle.putString("userName", userName);
        bundle.putString("userAvatar", userAvatar);
        bundle.putString("from", "lawyerinfo_note");
        bundle.putInt("Id", Id);
        bundle.putInt("consult_id", consult_id);
        Intent it = new Intent(getActivity(), AiFaChatActivity.class);
        it.putExtras(bundle);
        startActivityForResult(it, 1);
        getActivity()
                .overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
    }

    /**
     * Routes after a WeChat payment confirmation with the same table as showUI's account branch,
     * but shows no toasts, uses a fixed success string for order_info 3 instead of the server's
     * message, and leaves PAY_TO_CHAT unchanged.
     */
    @Override
    public void weiXinCallBack(BaseResult r) {
        if (order_info == 3) {//快速找律师单独处理
            Bundle bundle = new Bundle();
            bundle.putSerializable("LawyerVO", selectedLawyerVO);
            bundle.putString("LawyerToMePayResult",
                    getResources().getString(R.string.consult_phone_pay_success_tips));
            Intent it = new Intent(getActivity(), LawyerInfoActivity.class);
            it.putExtras(bundle);
            startActivity(it);
            getActivity().finish();
        } else if (order_info == 1) {//图文咨询订单
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderNoteActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 2) {//电话咨询
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderPhoneActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 4) {
            Bundle bundle = new Bundle();
            bundle.putString("step", "已支付律师费待完成");
            Intent mIntent = new Intent("push.bid.next");
            mIntent.putExtras(bundle);
            getActivity().sendBroadcast(mIntent);
        } else if (order_info == 8) {
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderYuyueActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 10) {
            Bundle bundle = new Bundle();
            bundle.putString("step", "发布委托成功");
            Intent mIntent = new Intent("push.bid.next");
            mIntent.putExtras(bundle);
            getActivity().sendBroadcast(mIntent);
        } else if (order_info == 11) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 6) {
            Intent it = new Intent(getActivity(), LawyerLetterBuySuccActivity.class);
            startActivityForResult(it, 2);
        } else if (order_info == 12) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 13) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 14) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        } else if (order_info == 16) {//文书写作订单
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderWritActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 17) {//律师函订单
            Bundle bundle = new Bundle();
            bundle.putInt("surplus_time", surplus_receive_time);
            bundle.putInt("total_time", total_receive_time);
            toOtherActivity(OrderLawyerLetterActivity.class, bundle);
            getActivity().finish();
        } else if (order_info == 18) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", 18);
            Intent it = new Intent(getActivity(), BuySuccActivity.class);
            it.putExtras(bundle);
            startActivity(it);
            getActivity().finish();
        } else if (order_info == 19) {
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", 19);
            Intent it = new Intent(getActivity(), BuySuccActivity.class);
            it.putExtras(bundle);
            startActivity(it);
            getActivity().finish();
        } else if (order_info == 20) {
            StaticConstant.getInstance().updateUserInfo();
            Bundle bundle = new Bundle();
            bundle.putInt("order_info", order_info);
            Intent it = new Intent(getActivity(), BuySuccActivity.class);
            it.putExtras(bundle);
            startActivity(it);
            getActivity().finish();
        }
    }

    /**
     * Success dialog for a phone consultation, created once; the left button opens the phone order
     * list and finishes, and the other buttons do nothing.
     */
    private void phoneConsultPayResult() {
        if (null == phoneDialog) {
            phoneDialog = new MyDialog(mContext) {

                @Override
                public void rightOnclick() {

                }

                @Override
                public void leftOnclick() {
                    toOtherActivity(OrderPhoneActivity.class, null);
                    LawyerToSeekPayFragment.this.getActivity().finish();
                }

                @Override
                public void initData(TextView msg, TextView left, TextView middle,
                        TextView right) {
                    msg.setText(LawyerToSeekPayFragment.this.getResources().getString(R.string.consult_phone_pay_success_tips));
                    right.setText("取消");
                    left.setText("查看订单");
                    right.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue_main));
                    left.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue_main));
                }

                @Override
                public void middleOnclick() {

                }
            };
        }
        phoneDialog.showDialog(false, 2);
    }

    private MyDialog phoneDialog;

    /**
     * Opens the method picker; before the first init there is no dialog, so the tap is ignored.
     */
    @OnClick(R.id.more_pay)
    private void payWay(View v) {
        if (selectPayWayDialog != null) {
            selectPayWayDialog.show(getFragmentManager(), "");
        }
    }

    @OnClick(R.id.reduce_time)
    private void pay_voice_reduce(View v) {//音频减
        // Lowers the duration by 10 and the price by one price step, both parsed from their
        // labels; at a duration of 10 nothing changes. With 30 and 15.00 at price 5 the labels
        // become 20 and 10.00. Labels that do not hold plain numbers make parsing throw.
        String oldText_time = pay_voice_time.getText().toString();
        String oldText_price = pay_voice_price.getText().toString();
        double voice_price = Double.parseDouble(oldText_price);
        int voice_time = Integer.parseInt(oldText_time);
        if (voice_time != 10) {
            voice_price = voice_price - price;
            voice_time = voice_time - 10;
            pay_voice_time.setText("" + voice_time);
            pay_voice_price.setText(decimalFormat.format(voice_price));
        }
    }

    @OnClick(R.id.add_time)
    private void pay_voice_add(View v) {//音频加
        // Same parsing as the reduce button, with no upper limit: 10 and 5.00 at price 5 become 20
        // and 10.00.
        String oldText_time = pay_voice_time.getText().toString();
        String oldText_price = pay_voice_price.getText().toString();
        double voice_price = Double.parseDouble(oldText_price);
        int voice_time = Integer.parseInt(oldText_time);
        voice_time = voice_time + 10;
        voice_price = voice_price + price;
        pay_voice_time.setText("" + voice_time);
        pay_voice_price.setText(decimalFormat.format(voice_price));
    }

    @OnClick(R.id.rl_coupon)
    private void selectCoupon(View v) {
        // Opens the coupon picker with the list and the current index; the choice returns as a
        // sticky EvenBusSelectCoupon handled by selectCouponAfter.
        Bundle b = new Bundle();
        b.putSerializable("CouponListResult", couponListResult);
        b.putInt("SelectCouponIndex", selectCouponIndex);
        toOtherActivity(SelectCouponActivity.class, b);
    }

    //EventBus
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void selectCouponAfter(EvenBusSelectCoupon evenBusSelectCoupon) {
        // The sticky event is removed first so it is handled only once; if it arrives before the
        // views are injected, it is dropped and the pick is lost. Otherwise the chosen coupon and
        // index are stored and init recomputes prices and methods.
        EventBus.getDefault().removeStickyEvent(evenBusSelectCoupon);
        if (rl_coupon == null) {
            return;
        }
        selectCouponVO = evenBusSelectCoupon.getCouponVO();
        selectCouponIndex = evenBusSelectCoupon.getSelectIndex();
        init();
    }

    @OnClick(R.id.final_price)
    private void submit(View v) {
        if (blockFastClick()) {
            String needPay_price = tv_need_pay_price.getText().toString();
            double needPay = Double.parseDouble(needPay_price);
            // A won bid with nothing left to pay goes through the balance confirmation with amount
            // 0, forcing flag to 3 whatever was picked.
            if (order_info == 4 && mFinalPrice == 0) {//需支付金额为0时走余额支付确认
                flag = 3;
                shwoDialog(mFinalPrice);
            } else {
                // flag 0 asks for a method, 1 and 2 build a third-party order, and any other value
                // pays from an account with the pay password.
                if (flag == 0) {
                    showToast("请选择支付方式");
                } else if (flag == 1) {//支付宝支付
                    ThirdPayParam param = new ThirdPayParam();
                    param.setNomal_price(needPay);
                    // The coupon id and discount are sent only when a coupon was applied.
                    if (couponPrice != 0) {//优惠券的使用
                        param.setUser_coupon_id(selectCouponVO.getUser_coupon_id());
                        param.setCoupon_discount(selectCouponVO.getDiscount());
                    }
                    // When the toggle is on, the whole balance is sent as the deduction.
                    if (ib_yue.isSelected()) {//余额帐号
                        param.setBalance_deduction(userInfo.getAibi());
                    }
                    if (order_info == 2) {
                        param.setPrice(mFinalPrice);//金额
                    } else if (order_info == 8) {
                        // A non-empty meetData needs at least four fields, and its third must
                        // parse as an int, or this step throws.
                        if (!StrUtil.isEmpty(meetData)) {
                            String[] s = meetData.split("_");
                            param.setUser_name(s[0]);
                            param.setUser_phone(s[1]);
                            param.setCase_type_id(Integer.parseInt(s[2]));
                            param.setExpected_info_time(s[3]);
                            param.setMeet_version(1);
                        }
                        param.setPrice(mFinalPrice);//金额
                    } else {
                        param.setPrice(mFinalPrice);//去掉余额和优惠券的价格
                    }
                    param.setOrder_info(order_info);
                    // recommend_lawyer is sent only when bid data exists: 1 if the lawyer was
                    // recommended, 2 if not.
                    if (pushBidData != null) {
                        if (pushBidData.getCommendLawyer()) {
                            param.setRecommend_lawyer(1);//推荐获得：1  非推荐：2
                        } else {
                            param.setRecommend_lawyer(2);
                        }

                    }
                    // Lawyer id by order type: the won bid's lawyer for 4, lawyer_id for 14, the
                    // chosen lawyer otherwise.
                    if (order_info == 4) {
                        param.setLaywer_id(pushBidData.getPay_lawyer_id());
                    }
                    else if (order_info == 14) {
                        param.setLaywer_id(lawyer_id);//追踪新动态
                    } else {
                        param.setLaywer_id(selectedLawyerID);
                    }
                    // Order type 11 carries the optional message plus solution, question and
                    // consult ids.
                    if (order_info == 11) {
                        if (!StrUtil.isEmpty(send_heart_content)) {
                            param.setDescript(send_heart_content);
                        }
                        param.setSolution_id(solution_id);
                        param.setQuestion_id(question_id);
                        param.setConsult_id(consult_id);
                    }

                    // Order-specific extras: a contract id for 12, case type and content for 13, a
                    // dynamic id for 14.
                    if (order_info == 12) {
                        param.setContract_id(contract_id);
                    } else if (order_info == 13) {
                        param.setCase_type_id(case_type_id);
                        param.setContent(content);
                    } else if (order_info == 14) {
                        param.setDynamic_id(dynamicID);
                    }
                    // These shared fields are set after the order-specific ones, so they replace
                    // earlier values of the same field; setPushBidParam and setBidLawyerParam run
                    // after them so bid data replaces place, content, amount and ids in turn.
                    param.setPhone(phone);
                    param.setCity(city);
                    param.setProvince(province);
                    param.setCase_type_id(case_type_id);
                    param.setContent(content);
                    param.setBid_id(bidID);
                    param.setCompetitive_bid_id(competitive_bid_id);

                    if (order_info == 10) {
                        setPushBidParam(param);
                    }
                    if (order_info == 4) {
                        setBidLawyerParam(param);
                    }
                    // For order_info 16 the original price and discount replace the nomal_price
                    // set at the top.
                    if (order_info == 16 || order_info == 17) {
                        param.setUser_phone(phone);
                        param.setDescript(content);
                        if (order_info == 16) {
                            param.setDiscount(zheKou);//代金券折扣
                            param.setNomal_price(oldPrice);//原价
                        }
                    }

                    // Order type 19 sends the lawyer's name, location, organization, contact phone
                    // and email; 20 sends the membership type.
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
                    // The controller is created once and reused for later orders.
                    if (alipay_Controller == null) {
                        alipay_Controller = new URL_ALIPAY_Controller(this);
                    }
                    alipay_Controller.getAliOrder(param);
                } else if (flag == 2) {//微信支付
                    // Builds the same parameters as the Alipay branch in a slightly different
                    // order; the flag 2 branch of showUI handles the answer.
                    ThirdPayParam param = new ThirdPayParam();
                    param.setNomal_price(needPay);
                    if (couponPrice != 0) {//优惠券的使用
                        param.setUser_coupon_id(selectCouponVO.getUser_coupon_id());
                        param.setCoupon_discount(selectCouponVO.getDiscount());
                    }
                    if (ib_yue.isSelected()) {//余额帐号
                        param.setBalance_deduction(userInfo.getAibi());
                    }
                    if (order_info == 2) {
                        param.setPrice(mFinalPrice);//金额
                    } else if (order_info == 8) {//预约单独传参数
                        if (!StrUtil.isEmpty(meetData)) {
                            String[] s = meetData.split("_");
                            param.setUser_name(s[0]);
                            param.setUser_phone(s[1]);
                            param.setCase_type_id(Integer.parseInt(s[2]));
                            param.setExpected_info_time(s[3]);
                            param.setMeet_version(1);
                        }
                        param.setPrice(mFinalPrice);//金额
                    } else {
                        param.setPrice(mFinalPrice);//金额
                    }
                    if (pushBidData != null) {
                        if (pushBidData.getCommendLawyer()) {
                            param.setRecommend_lawyer(1);//推荐获得：1  非推荐：2
                        } else {
                            param.setRecommend_lawyer(2);
                        }

                    }
                    // For order_info 4 this lawyer_id is replaced later by setBidLawyerParam.
                    if (order_info == 4) {
                        param.setLaywer_id(lawyer_id);
                    }
                    else if (order_info == 14) {
                        param.setLaywer_id(lawyer_id);//追踪新动态
                    }else {
                        param.setLaywer_id(selectedLawyerID);
                    }
                    if (order_info == 16 || order_info == 17) {
                        param.setUser_phone(phone);
                        param.setDescript(content);
                        if (order_info == 16) {
                            param.setDiscount(zheKou);//代金券折扣
                            param.setNomal_price(oldPrice);//原价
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
                    param.setCase_type_id(case_type_id);
                    param.setContent(content);
                    param.setBid_id(bidID);
                    param.setCompetitive_bid_id(competitive_bid_id);

                    if (order_info == 10) {
                        setPushBidParam(param);
                    }
                    if (order_info == 4) {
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
                    // Account payments need a pay password: without one the user is sent to set
                    // it, otherwise the password dialog opens. Nothing happens when no user info
                    // is loaded.
                    if (StaticConstant.getUserInfoResult() != null) {
                        if (StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo()
                                .getPay_password())) {
                            toSetPayPW();
                        } else {
                            if (order_info == 2) {
                                toPay();
                            } else {
                                toPay();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The dialog is created once. Its listener reads mFinalPrice when input finishes, so it
     * charges the current amount rather than the amount at the time the dialog was created.
     */
    private void toPay() {
        if (payDialog == null) {
            payDialog = new PayPasswrodDialog();
            payDialog.setFinishInputListner(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    payDialog.dismiss();
                    sendPayData(payDialog.pay_pw.getStrPassword(), mFinalPrice);
                }
            });
        }
        payDialog.show(getFragmentManager(), "");
    }

    /**
     * @param password
     * @param mFinalPrice2
     */
    private void sendPayData(String password, double mFinalPrice2) {
        // Checks the chosen account against fresh balances from StaticConstant rather than the
        // userInfo snapshot, then sends payment type 5 for the balance account or 6 for the reward
        // account. With balance 40 and 50 due the recharge prompt opens instead. Other flag values
        // send nothing.
        double userInfoAibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
        double userInfoAirewardA = StaticConstant.getUserInfoResult().getUserInfo().getReward_account();
        if (flag == 3) {//余额
            if(userInfoAibi < mFinalPrice2){
                shwoDialog();
            }else{
                toSendData(mFinalPrice2, password , 5);
            }
        } else if (flag == 4){//奖励账户余额
            if(userInfoAirewardA < mFinalPrice2){
                shwoDialog();
            }else{
                toSendData(mFinalPrice2, password , 6);
            }
        }
    }

    private void shwoDialog() {
        // Recharge prompt: "去充值" opens UserRechargeActivity and cancel only closes. Clearing the
        // not-focusable flags and asking for visible soft input lets the custom layout take focus.
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView title = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);
        ok.setText("去充值");
        title.setText("您的余额不足，您可以选择其他支付方式或去充值！");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                toOtherActivity(UserRechargeActivity.class, null);
            }
        });

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * @param mFinalPrice2
     * @param password
     * @param payType
     */
    private void toSendData(double mFinalPrice2, String password, int payType) {
        // Builds the account payment request. It mirrors the third-party builders but adds the
        // payment type and password, sends the meeting fields only when meetData is set, and for
        // order_info 14 sets the lawyer id again to lawyer_id, replacing selectedLawyerID.
        String needPay_price = tv_need_pay_price.getText().toString();
        double needPay = Double.parseDouble(needPay_price);
        ThirdPayParam param = new ThirdPayParam();
        param.setNomal_price(needPay);
        if (couponPrice != 0) {//优惠券的使用
            param.setUser_coupon_id(selectCouponVO.getUser_coupon_id());
            param.setCoupon_discount(selectCouponVO.getDiscount());
        }
        if (ib_yue.isSelected()) {//余额帐号
            param.setBalance_deduction(userInfo.getAibi());
        }
        param.setPrice(mFinalPrice2);//金额
        param.setOrder_info(order_info);
        param.setPhone(phone);
        param.setCity(city);
        param.setProvince(province);
        param.setCase_type_id(case_type_id);
        param.setContent(content);
        param.setPayment_type(payType);
        param.setPay_password(password);
        if (order_info == 4)
            param.setLaywer_id(lawyer_id);
        else
            param.setLaywer_id(selectedLawyerID);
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
        // Only the account paths send the real name for order_info 6.
        if (order_info == 6) {
            param.setReal_name(name);
        }
        if (order_info == 16 || order_info == 17) {
            param.setUser_phone(phone);
            param.setDescript(content);
            if (order_info == 16) {
                param.setDiscount(zheKou);//代金券折扣
                param.setNomal_price(oldPrice);//原价
            }
        }
        param.setBid_id(bidID);
        param.setCompetitive_bid_id(competitive_bid_id);
        if (order_info == 8 && !StrUtil.isEmpty(meetData)) {
            String[] s = meetData.split("_");
            param.setUser_name(s[0]);
            param.setUser_phone(s[1]);
            param.setCase_type_id(Integer.parseInt(s[2]));
            param.setExpected_info_time(s[3]);
            param.setMeet_version(1);
        }
        if (order_info == 12) {
            param.setContract_id(contract_id);
        } else if (order_info == 13) {
            param.setCase_type_id(case_type_id);
            param.setContent(content);
        } else if (order_info == 14) {
            param.setDynamic_id(dynamicID);
            param.setLaywer_id(lawyer_id);//追踪新动态
        }
        if (order_info == 10) {
            setPushBidParam(param);
        }
        if (order_info == 4) {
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

    private void toSetPayPW() {
        // Prompt shown when no pay password exists; the right button opens SetPayPasswordActivity
        // and the left one does nothing itself.
        if (null == myDialog) {
            myDialog = new MyDialog(mContext) {
                @Override
                public void rightOnclick() {
                    toOtherActivity(SetPayPasswordActivity.class, null);
                }

                @Override
                public void leftOnclick() {

                }

                @Override
                public void initData(TextView msg, TextView left, TextView middle,
                        TextView right) {
                    msg.setText("您还未设置支付密码，请设置您的支付密码");
                    left.setText("取消");
                    right.setText("去设置");
                    left.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
                    right.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
                }

                @Override
                public void middleOnclick() {

                }
            };
        }
        myDialog.showDialog(false, 2);
    }

    /**
     * @param param
     */
    private void setBidLawyerParam(ThirdPayParam param) {
        // Puts the won bid's amount, bid ids and lawyer into the request; pushBidData must be
        // non-null, and callers run this after the shared setters so these values win.
        param.setPrice(mFinalPrice);
        param.setBid_id(pushBidData.getPay_bid_id());
        param.setCompetitive_bid_id(pushBidData.getPay_competitive_bid_id());
        param.setLaywer_id(pushBidData.getPay_lawyer_id());
    }

    private void shwoDialog(final double price) {
        // Confirms an account payment of the given amount without asking for the pay password;
        // used for a won bid with nothing left, where price is 0. If the balance is below price
        // the recharge prompt shows instead, so price 0 with any non-negative balance reaches the
        // confirmation.
        double userInfoAibi = StaticConstant.getUserInfoResult().getUserInfo().getAibi();
        final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
        dialog.show();
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_init_layout_cir_corner);
        TextView title = (TextView) window.findViewById(R.id.show_text);
        Button cancle = (Button) window.findViewById(R.id.cancle);
        Button ok = (Button) window.findViewById(R.id.ok);
        if (userInfoAibi < price) {//判断余额够不够
            ok.setText("去充值");
            title.setText("您的余额不足，您可以选择其他支付方式或去充值！");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    toOtherActivity(UserRechargeActivity.class, null);
                }
            });
        } else {
            title.setText("本次操作需要您支付 " + price + "元，是否继续支付？");
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // This request has no payment type, coupon or password, and order_info 8 sends
                    // the meet id and agreed time instead of the meetData fields.
                    ThirdPayParam param = new ThirdPayParam();
                    param.setPrice(price);//金额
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
                    if (order_info == 8) {
                        param.setMeet_id(meet_id);//预约律师id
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

                    // Order types 16 and 17 send contact phone and content here, without the
                    // discount and original price used on the other paths.
                    if (order_info == 16 || order_info == 17) {
                        param.setUser_phone(phone);
                        param.setDescript(content);
                    }

                    if (balancepay_Controller == null) {
                        balancepay_Controller = new URL_BALANCEPAY_Controller(
                                LawyerToSeekPayFragment.this);
                    }
                    balancepay_Controller.getBalanceOrder(param);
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
     * @param param
     */
    private void setPushBidParam(ThirdPayParam param) {
        // Fills a delegation-posting request from pushBidData: place, content, the amount
        // mFinalPrice, the logged-in user's phone and the bid type id.
        param.setProvince(pushBidData.getBidProvince());
        param.setCity(pushBidData.getBidCity());
        param.setContent(pushBidData.getBidContent());
        param.setPrice(mFinalPrice);//金额
        param.setPhone(StaticConstant.getUserInfoResult().getUserInfo().getPhone());
        param.setBid_type_id(pushBidData.getSelectBidID());
        // Bid types 1, 5, 6 and 7 take the case type from their second selection; others look it
        // up in the bidInitSetResult map under the bid type as a string, and that value must parse
        // as an int. When no map result is loaded, the case type is left as before.
        if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 5 ||
                pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
            param.setCase_type_id(pushBidData.getSelectBidID2());
        } else {
            if (StaticConstant.bidInitSetResult != null) {
                param.setCase_type_id(Integer.parseInt(
                        StaticConstant.bidInitSetResult.getBid_case_map()
                                .get(pushBidData.getSelectBidID() + "")));
            }
        }

        // Price ranges by bid type: 3 sends a later-fee ratio plus a base range, 1, 5, 6 and 7 a
        // quote range, 4 a salary range with the posting price as both bounds, and the rest their
        // single price as both bounds.
        if (pushBidData.getSelectBidID() == 3) {
            param.setSubjoin_price_ratio(pushBidData.getFx_houqi_lawyer_price_percent());
            param.setLow_price(pushBidData.getFx_jichu_lawyer_price_min());
            param.setHigh_price(pushBidData.getFx_jichu_lawyer_price_max());
        } else {
            if (pushBidData.getSelectBidID() == 1 || pushBidData.getSelectBidID() == 5 ||
                    pushBidData.getSelectBidID() == 6 || pushBidData.getSelectBidID() == 7) {
                param.setLow_price(pushBidData.getPt_bid_baojia_min());
                param.setHigh_price(pushBidData.getPt_bid_baojia_max());
            } else if(pushBidData.getSelectBidID() == 4) {
                param.setLow_salary(pushBidData.getZp_work_price_min());
                param.setHigh_salary(pushBidData.getZp_work_price_max());
                param.setLow_price(pushBidData.getZp_push_price());
                param.setHigh_price(pushBidData.getZp_push_price());
            } else if (pushBidData.getSelectBidID() == 10) {
                param.setLow_price(pushBidData.getZx_diaochaquzheng_bid_price());
                param.setHigh_price(pushBidData.getZx_diaochaquzheng_bid_price());
            }else if (pushBidData.getSelectBidID() == 11) {
                param.setLow_price(pushBidData.getZx_qubaohoushen_bid_price());
                param.setHigh_price(pushBidData.getZx_qubaohoushen_bid_price());
            }else {
                param.setLow_price(pushBidData.getZx_same_price());
                param.setHigh_price(pushBidData.getZx_same_price());
            }
        }
    }

    //--------------------微信支付---------------------------------
    private void genPayReq(ThirdPayResult r) {
        // Fills the reused PayReq with the fixed app and partner id strings and the prepay id,
        // package, nonce, timestamp (as a string) and sign from the server, then hands it to
        // WeChat. Nothing here waits; onResume reads the outcome from PAY_SIGN.
        req.appId = "YOUR_WECHAT_APP_ID";
        req.partnerId = "YOUR_WECHAT_PARTNER_ID";
        req.prepayId = r.getPrepay_id();
        req.packageValue = r.getPackage_value();
        req.nonceStr = r.getNonce_str();
        req.timeStamp = String.valueOf(r.getTimestamp());
        req.sign = r.getSign();
        iwxapi.sendReq(req);
    }

    //----------------------------------------------------------------
    private static final int SDK_PAY_FLAG = 1;
    /**
     * Message codes for mHandler: 1 carries the Alipay result string, 2 a check result, and the
     * literal 10 the coupon list.
     */
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Made without a looper argument, so it is bound to the looper of the thread that builds the
     * fragment; the Alipay thread posts its result here so the view and activity work happens on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    // The result string is parsed and its status read; "9000" counts as success
                    // here, refreshing user info, showing a toast and routing with the same table
                    // as the other paths.
                    PayResult payResult = new PayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    if (TextUtils.equals(resultStatus, "9000")) {
                        StaticConstant.getInstance().updateUserInfo();
                        Toast.makeText(getActivity(), "支付成功", Toast.LENGTH_SHORT).show();
                        if (order_info == 3) {//快速找律师单独处理
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("LawyerVO", selectedLawyerVO);
                            bundle.putString("LawyerToMePayResult", getResources().getString(R.string.consult_phone_pay_success_tips));
                            Intent it = new Intent(getActivity(), LawyerInfoActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        } else if (order_info == 1) {//图文咨询订单
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderNoteActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 2) {//电话咨询
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderPhoneActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 4) {
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "已支付律师费待完成");
                            Intent mIntent = new Intent("push.bid.next");
                            mIntent.putExtras(bundle);
                            getActivity().sendBroadcast(mIntent);
                        } else if (order_info == 8) {//预约律师订单管理
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderYuyueActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 10) {
                            Bundle bundle = new Bundle();
                            bundle.putString("step", "发布委托成功");
                            Intent mIntent = new Intent("push.bid.next");
                            mIntent.putExtras(bundle);
                            getActivity().sendBroadcast(mIntent);
                        } else if (order_info == 11) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 6) {
                            Intent it = new Intent(getActivity(), LawyerLetterBuySuccActivity.class);
                            startActivityForResult(it, 2);
                        } else if (order_info == 12) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 13) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 14) {
                            getActivity().setResult(Activity.RESULT_OK, new Intent());
                            getActivity().finish();
                        } else if (order_info == 16) {//文书写作订单
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderWritActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 17) {//律师函订单
                            Bundle bundle = new Bundle();
                            bundle.putInt("surplus_time", surplus_receive_time);
                            bundle.putInt("total_time", total_receive_time);
                            toOtherActivity(OrderLawyerLetterActivity.class, bundle);
                            getActivity().finish();
                        } else if (order_info == 18) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", 18);
                            Intent it = new Intent(getActivity(), BuySuccActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        } else if (order_info == 19) {
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", 19);
                            Intent it = new Intent(getActivity(), BuySuccActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        } else if (order_info == 20) {
                            StaticConstant.getInstance().updateUserInfo();
                            Bundle bundle = new Bundle();
                            bundle.putInt("order_info", order_info);
                            Intent it = new Intent(getActivity(), BuySuccActivity.class);
                            it.putExtras(bundle);
                            startActivity(it);
                            getActivity().finish();
                        }
                    } else {
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Toast.makeText(getActivity(), "支付结果确认中", Toast.LENGTH_SHORT).show();
                        } else if (TextUtils.equals(resultStatus, "4000")) {
                            // “4000”代表支付失败
                            Toast.makeText(getActivity(), "支付失败", Toast.LENGTH_SHORT).show();
                        }
                        // Any status other than "9000" reloads the coupon list, which runs init
                        // again and resets the amount and default method.
                        getCouponList();
                    }
                    break;
                case SDK_CHECK_FLAG:
                    Toast.makeText(getActivity(), "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                case 10://优惠券列表回调
                    // Preselects the first coupon; an empty or missing list hides the row and sets
                    // the index to -1. Either way init recomputes the whole screen.
                    couponListResult = (UsableCouponListResult) msg.getData().getSerializable("data");
                    if (couponListResult != null && couponListResult.getUsableCouponList().size() > 0) {
                        rl_coupon.setVisibility(View.VISIBLE);
                        selectCouponIndex = 0;
                        selectCouponVO = couponListResult.getUsableCouponList().get(selectCouponIndex);
                    } else {
                        rl_coupon.setVisibility(View.GONE);
                        selectCouponIndex = -1;
                        selectCouponVO = null;
                    }
                    init();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 支付宝支付业务
     */
    public void aliPay(final String orderInfo) {
        // PayTask.pay blocks until the Alipay screen returns, so it runs on a new thread, and its
        // result string is posted to mHandler as SDK_PAY_FLAG.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(getActivity());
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

    private void initPayWayText() {
        // Flag values other than 1 to 4 leave the label unchanged.
        if (flag == 1) {
            tv_pay_way.setText("支付宝支付");
        } else if (flag == 2) {
            tv_pay_way.setText("微信支付");
        } else if (flag == 3) {
            tv_pay_way.setText("余额账户支付");
        } else if (flag == 4) {
            tv_pay_way.setText("奖励账户支付");
        }
    }

    @OnClick(R.id.ib_yue)
    private void selectYue(View v) {
        // Toggles the balance deduction and its row, then adjusts mFinalPrice by the full balance.
        if (ib_yue.isSelected()) {
            ib_yue.setSelected(false);
            rl_yue.setVisibility(View.GONE);
        } else {
            ib_yue.setSelected(true);
            rl_yue.setVisibility(View.VISIBLE);
            tv_yue_account_price.setText(userInfo.getAibi() + "");
        }
        yueFinalPrice();
    }

    private void yueFinalPrice() {
        // Adds or subtracts the whole balance, so it relies on ib_yue flipping once per call: with
        // 80 due and balance 30, switching on gives 50.00 and switching off gives 80.00 again.
        // initView rebuilds mFinalPrice and clears the toggle, which keeps the two in step.
        if (ib_yue.isSelected()) {//使用余额支付，mFinalPrice需要减掉用户的余额
            mFinalPrice = mFinalPrice - userInfo.getAibi();
        } else {//取消使用余额支付， 需要加回用户的余额
            mFinalPrice = mFinalPrice + userInfo.getAibi();
        }
        tv_final_price.setText("" + TextViewUtil.formatDouble2Str(mFinalPrice, 2));
    }

    private void requestConsultID() {
        // Asks for the consult behind the last order, and skips the request when order_sn is
        // empty, as it is after a failed or account order.
        if (url_CONSULT_INFO_Controller == null) {
            url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
        }
        if (!StrUtil.isEmpty(order_sn)) {
            ConsultInfoParam param = new ConsultInfoParam();
            param.setOrder_sn(order_sn);
            url_CONSULT_INFO_Controller.getLawyerConsult(param);
        }
    }

    @Override
    public void onSuccess(BaseResult result, String methodName) {
        // Only the coupon-list answer is handled here; it is passed to mHandler as message 10 so
        // the views are updated in handleMessage.
        super.onSuccess(result, methodName);
        if ("URL_GET_USABLE_COUPON_LIST".equals(methodName)) {
            sendHandler(mHandler, result, 10);
        }
    }

    @Override
    public void onFailure(BaseResult result, String methodName) {
        // The error text arrives in methodName. A password error or lock puts its marker after the
        // message, so the text before the marker goes to the dialog: "Wrong
        // passwordpay_password_error" shows "Wrong password". Other failures show methodName as a
        // toast.
        if (methodName.contains("pay_password_error")) {
            String error = methodName.split("pay_password_error")[0];
            dialogErrorPassword(error);
        } else if (methodName.contains("pay_password_locked")) {
            String error = methodName.split("pay_password_locked")[0];
            dialogErrorPassword(error);
        } else {
            showToastInThread(methodName);
        }
    }

    /**
     * Last password-error dialog and the message it was built from; dialogErrorPassword compares
     * the message to decide whether to rebuild the dialog.
     */
    private MyDialog passwordErrorDialog;
    private String passwordErrorText;

    /**
     * The error dialog is created again whenever the message changes, and reused while it stays
     * the same.
     */
    private void dialogErrorPassword(final String pay_password_error) {
        if (null == passwordErrorDialog || !TextUtils.equals(passwordErrorText, pay_password_error)) {
            passwordErrorText = pay_password_error;
            passwordErrorDialog = new MyDialog(mContext) {

                @Override
                public void rightOnclick() {

                }

                @Override
                public void leftOnclick() {
                    // The left button leads to ForgetPayPasswordActivity; the right button does
                    // nothing itself.
                    toOtherActivity(ForgetPayPasswordActivity.class, null);
                }

                @Override
                public void initData(TextView msg, TextView left, TextView middle,
                        TextView right) {
                    msg.setText(pay_password_error);
                    left.setText("忘记密码");
                    right.setText("确定");
                    left.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
                    right.setTextColor(LawyerToSeekPayFragment.this.getResources().getColor(R.color.blue));
                }

                @Override
                public void middleOnclick() {

                }
            };
        }
        passwordErrorDialog.showDialog(false, 2);
    }

    @Override
    public void onDestroy() {
        // Drops the payment rows and the password-setup dialog and unregisters from EventBus,
        // pairing with the registration in onCreate.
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
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 1 comes back from the chat opened by show or ToChatView, and request 2 from the
        // letter success screen for order_info 6. Both return RESULT_OK and close this screen;
        // after a chat for order_info 1 the consult id from show is returned too.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (order_info == 1) {//返回时带上咨询ID
                Bundle bundle = new Bundle();
                bundle.putInt("return_consult_id", return_consult_id);
                Intent it = new Intent();
                it.putExtras(bundle);
                getActivity().setResult(Activity.RESULT_OK, it);
            } else {
                getActivity().setResult(Activity.RESULT_OK, new Intent());
            }
            getActivity().finish();
        } else if (requestCode == 2) {
            getActivity().setResult(Activity.RESULT_OK, new Intent());
            getActivity().finish();
        }
    }

    /**
     * The host must call these setters before the view is created, because onCreateView already
     * requests coupons using price, order_info, pushBidData and the lawyer ids.
     */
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

    public void setPrice(double price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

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

    public void setOrder_info(int order_info) {
        this.order_info = order_info;
    }

    public int getSelectedLawyerID() {
        return selectedLawyerID;
    }

    public void setSelectedLawyerID(int selectedLawyerID) {
        this.selectedLawyerID = selectedLawyerID;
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

    public void setAvatar(String avater) {
        this.avater = avater;
    }

    public void setMeetTime(String meetTime) {
        this.meetTime = meetTime;
    }

    public void setMeetID(int meet_id) {
        this.meet_id = meet_id;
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

    public void setBaoZhengPrice(String baozhengPrice) {
        this.baozhengPrice = baozhengPrice;
    }

    public void setButieBaozhengPrice(String butieBaozhengPrice) {
        this.butieBaozhengPrice = butieBaozhengPrice;
    }

    public void setButieLawyerPrice(String butieLawyerPrice) {
        this.butieLawyerPrice = butieLawyerPrice;
    }

    public void setBidTotalPrice(String bidTotalPrice) {
        this.bidTotalPrice = bidTotalPrice;
    }

    public void setLawyerID(int lawyer_id) {
        this.lawyer_id = lawyer_id;
    }

    public void setSendHeartContent(String send_heart_content) {
        this.send_heart_content = send_heart_content;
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

    public void setName(String name) {
        this.name = name;
    }

    public void setContractId(int contract_id) {
        this.contract_id = contract_id;
    }

    public void setPushBidData(PushBidData pushBidData) {
        this.pushBidData = pushBidData;
    }

    public void setDynamicID(int dynamicID) {
        this.dynamicID = dynamicID;
    }

    public void setMeetData(String meetData) {
        // Stores the meeting string and copies its second field into phone, so a non-empty value
        // needs at least two fields: "n_555_5_t" sets phone to "555".
        this.meetData = meetData;
        if(!StrUtil.isEmpty(meetData)){
            String[] s = meetData.split("_");
            setPhone(s[1]);
        }
    }

    public void setLawyerHome(String lawyerHome) {
        this.lawyerHome = lawyerHome;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setVip_Type(int vip_Type) {
        this.vip_Type = vip_Type;
    }

    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }

    public void setZheKou(int zheKou) {
        this.zheKou = zheKou;
    }
}
