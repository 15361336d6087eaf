/*
 * Payment-page fragment that holds order, bid, meeting and lawyer values pushed in through
 * setters. onCreate creates a WeChat API handle, a PayReq and a two-decimal formatter, and
 * onCreateView inflates aifa_payfragment_layout2 and binds its views with ButterKnife. Setters
 * only write fields (setMeetData also rewrites phone), so callers can use them before the fragment
 * is attached. The binding made in onCreateView is released in onDestroyView, and the public
 * static fields hold class-wide state shared by every instance.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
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
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.text.DecimalFormat;

public class LawyerToSeekPayFragmentNew extends AiFabaseFragment {

    private String phone;

    private String content;

    private double price;

    private int type;

    private String province;

    private String city;

    private int case_type_id;

    private String descript;

    private int order_info;

    private int selectedLawyerID;

    private int lawyerId;

    private String lawyerRealName;

    /**
     * Static, so it is one value for the whole class, shared across instances and visible to other
     * classes.
     */
    public static int CALL_WEIXIN;

    /**
     * Written by setLawyerVO; the setter name and the field name differ.
     */
    private LawyerVO selectedLawyerVO;

    private int bidID;

    private int competitive_bid_id;

    /**
     * Written by setAvatar.
     */
    private String avater;

    private String meetTime;

    private int meet_id;

    private String minBidPrice;

    private String maxBidPrice;

    private String bidTitle;

    private String baozhengPrice;

    private String butieBaozhengPrice;

    private String butieLawyerPrice;

    private String bidTotalPrice;

    private int contract_id;
    private String name;
    private String send_heart_content;
    /**
     * Written by setLawyerID, and kept apart from lawyerId, which setLawyerId writes.
     */
    private int lawyer_id;
    private int consult_id;
    private int question_id;
    private int solution_id;

    private PushBidData pushBidData;

    private int dynamicID;
    private String meetData;
    /**
     * Null until onCreate builds it.
     */
    private DecimalFormat decimalFormat;

    private MyDialog myDialog;
    private MyDialog passwordErrorDialog;
    private MyDialog phoneDialog;
    private PayPasswrodDialog payDialog;
    private SingleEnsureDialog singleEnsureDialog;
    private PayViewAli payViewAli;
    private PayViewBalance payViewBalance;
    private PayViewReward payViewReward;
    private PayViewWX payViewWX;
    private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
    private URL_WXPAY_CALLBACK_Controller url_WXPAY_CALLBACK_Controller;

    private int return_consult_id;

    private int wx_consult_id;
    private String order_sn;

    private int total_receive_time;

    private int surplus_receive_time;
    private ThirdPayResult thirdPayResult;
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;
    private int zheKou;
    private double oldPrice;
    private String lawyerHome;
    private String email;
    private int vip_Type;
    private int flag = 1;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Creates the handle from the base class's mContext; registerApp ties it to an app id
        // before any PayReq is sent through it.
        iwxapi = WXAPIFactory.createWXAPI(mContext, null);
        iwxapi.registerApp("YOUR_WECHAT_APP_ID");
        // A single PayReq is created per fragment instance and kept in req for later payment
        // requests.
        req = new PayReq();
        // The "0.00" pattern always prints two fraction digits: 12.5 becomes "12.50" and 3 becomes
        // "3.00".
        decimalFormat = new DecimalFormat("0.00");
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Any exception from inflating, binding or getData is caught and its stack trace printed,
        // and fragmentView is returned with whatever value it holds at that point.
        try{
            fragmentView = inflater.inflate(R.layout.aifa_payfragment_layout2, container, false);
            // Binding must follow inflation because ButterKnife looks up each @BindView id inside
            // fragmentView; the returned Unbinder is kept for onDestroyView.
            unbinder = ButterKnife.bind(this, fragmentView);
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return fragmentView;
    }

    /**
     * Only delegates to AiFabaseFragment.getData.
     */
    @Override
    public void getData() {
        super.getData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view references bound in onCreateView, which relies on onCreateView having
        // run bind and stored unbinder.
        unbinder.unbind();
    }

    private Unbinder unbinder;
    @BindView(R.id.rl_pay_way)
    RelativeLayout rlPayWay;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_final_price)
    TextView tvFinalPrice;
    @BindView(R.id.tv_need_pay_price)
    TextView tvNeedPayPrice;
    @BindView(R.id.rl_bid_baozheng)
    RelativeLayout rlBidBaozheng;
    @BindView(R.id.tv_bid_baozheng_price)
    TextView tvBidBaozhengPrice;
    @BindView(R.id.rl_butie_lawyer_price)
    RelativeLayout rlButieLawyerPrice;
    @BindView(R.id.tv_butie_lawyer_price)
    TextView tvButieLawyerPrice;


    @BindView(R.id.rl_yue)
    RelativeLayout rlYue;
    @BindView(R.id.tv_yue_account_price)
    TextView tvYueAccountPrice;
    @BindView(R.id.tv_yue_account_select_price)
    TextView tvYueAccountSelectPrice;
    @BindView(R.id.ib_yue)
    ImageButton ibYue;
    @BindView(R.id.rl_coupon)
    RelativeLayout rlCoupon;
    @BindView(R.id.tv_coupon_price)
    TextView tvCouponPrice;
    @BindView(R.id.tv_coupon_select_price)
    TextView tvCouponSelectPrice;
    @BindView(R.id.tv_pay_way)
    TextView tvPayWay;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.rl_bootom)
    RelativeLayout rlBootom;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.tv_tips)
    TextView tvTips;


    /**
     * ButterKnife.bind registers this method as the click handler for the four listed ids, and
     * view.getId() selects the branch.
     */
    @OnClick({R.id.rl_pay_way,R.id.tv,R.id.ib_yue,R.id.rl_bootom})
        public void onViewClicked(View view) {
            switch (view.getId()) {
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

    public int getLawyerId() {
        return lawyerId;
    }

    public void setLawyerId(int lawyerId) {
        this.lawyerId = lawyerId;
    }

    public String getLawyerRealName() {
        return lawyerRealName;
    }

    public void setLawyerRealName(String lawyerRealName) {
        this.lawyerRealName = lawyerRealName;
    }

    /**
     * Stores the value in selectedLawyerVO.
     */
    public void setLawyerVO(LawyerVO lawyerVO) {
        this.selectedLawyerVO = lawyerVO;
    }

    public void setBidID(int bid_id) {
        this.bidID = bid_id;
    }

    public void setCompetitiveID(int competitive_bid_id) {
        this.competitive_bid_id = competitive_bid_id;
    }

    /**
     * Stores the user avatar in the avater field.
     */
    public void setAvatar(String userAvatar) {
        this.avater = userAvatar;
    }

    public void setMeetTime(String meet_time) {
        this.meetTime = meet_time;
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

    public void setBaoZhengPrice(String baoZhengPrice) {
        this.baozhengPrice = baoZhengPrice;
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

    /**
     * Writes lawyer_id; setLawyerId writes the separate lawyerId.
     */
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

    public void setContractId(int contractId) {
        this.contract_id = contractId;
    }

    /**
     * The value is stored only here; nothing else shown sets pushBidData.
     */
    public void setPushBidData(PushBidData data) {
        this.pushBidData = data;
    }
    /**
     * The static flags and PAY_SIGN are class-wide, so a value set from any instance or from
     * another class is seen by all instances.
     */
    public static boolean WEIXIN_PAY_TO_CHAT = false;

    public static String PAY_SIGN;

    public static boolean PAY_TO_CHAT = false;

    public static boolean PAY_ALI_RESULT = false;

    /**
     * iwxapi and req stay null until onCreate assigns them.
     */
    private IWXAPI iwxapi;
    private PayReq req;

    public void setDynamicID(int dynamicID) {
        this.dynamicID = dynamicID;
    }

    // the phone number is the part after the first "_"
    public void setMeetData(String meetData) {
        this.meetData = meetData;
        // With null or an empty value, StrUtil.isEmpty skips the split and phone keeps what
        // setPhone last stored.
        if (!StrUtil.isEmpty(meetData)) {
            // Index 1 is the second '_' segment: "a_b" gives "b", and "a_b_c" also gives "b". A
            // non-empty value therefore needs at least one '_', or the index is out of bounds.
            setPhone(meetData.split("_")[1]);
        }
    }

    public void setLawyerHome(String lawyerHome) {
        this.lawyerHome = lawyerHome;
    }

    public void setEmail(String email) {
        this.email = email;
    }
    public void setVip_Type(int vip_type){
        this.vip_Type = vip_type;
    }
    public void setOldPrice(double oldPrice) {
        this.oldPrice = oldPrice;
    }
    /**
     * Takes a primitive int, so a caller passing an Integer unboxes it at the call site.
     */
    public void setZheKou(int zheKou) {
        this.zheKou = zheKou;
    }
}
