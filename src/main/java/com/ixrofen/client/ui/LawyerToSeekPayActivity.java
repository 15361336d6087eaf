/*
 * Opens a payment-order screen from the launching Intent's extras. Order, bid, meeting and lawyer
 * details are copied into fields, the title bar is set, and the values go to a new
 * LawyerToSeekPayFragment through its setters before setFragmentView shows it. onCreate must run
 * parseIntent before the title check and before the setter calls, because both read the fields it
 * fills. An absent extra leaves its field at the Java default (0, 0.0 or null), except zhekou,
 * which starts at a boxed 0, and dynamic_id, vip_type and meetData, which get explicit fallbacks.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.utils.StrUtil;

public class LawyerToSeekPayActivity extends AiFaBaseActivity {
    private LawyerToSeekPayFragment lawyerToSeekPayFragment;
    private String phone;
    private String name;
    private String send_heart_content;
    private String userAvatar;
    private String content;
    private double price;
    private int question_id;
    private int solution_id;
    private int consult_id;
    private int type;
    private int order_info;
    private int selectedLawyerID;
    /**
     * Filled from the "lawyervo" extra and handed to the fragment through setLawyerVO; it is a
     * different field from lawyerVO, which only the public getter and setter touch.
     */
    private LawyerVO selectedLawyerVO;
    private String bidTitle;
    private String bidTotalPrice;
    private String baozheng_price;
    private String butie_baozheng_price;
    private String butie_lawyer_price;
    private int bid_id;
    private int lawyerId;
    private String lawyerRealName;
    private String lawyer_avatar;
    private int lawyer_id;
    private String descript;
    private String city;
    private String province;
    private int case_type_id;
    private String meet_time;
    private String minBidPrice;
    private String maxBidPrice;
    /**
     * Reached only through getLawyerVO and setLawyerVO; onCreate never passes it to the fragment.
     */
    private LawyerVO lawyerVO;
    private int competitive_bid_id;
    private int meet_id;
    private int contract_id;
    private int dynamic_id;
    /**
     * Defaults to "" rather than null when the extra is missing, so the fragment's setMeetData
     * gets a String that StrUtil.isEmpty decides on.
     */
    private String meetData;

    private double oldprice;
    /**
     * Boxed Integer starting at 0, so the unboxing in setZheKou(zhekou) cannot meet null:
     * parseIntent only replaces it when the extra is non-null.
     */
    private Integer zhekou = 0;
    private String lawyer_home;
    private int vip_type;
    private String email;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Default title, replaced just below by descript when parseIntent found a non-empty one.
        getTitleBar().setTitleBarText("支付订单");
        // Must run before the descript check and the setters, which would otherwise see only
        // default field values.
        parseIntent();
        if(!StrUtil.isEmpty(descript)){
            getTitleBar().setTitleBarText(descript);
        }

        // A new fragment is built on every onCreate, and every value is set on it before it is
        // handed to setFragmentView.
        lawyerToSeekPayFragment = new LawyerToSeekPayFragment();
        lawyerToSeekPayFragment.setPhone(phone);
        lawyerToSeekPayFragment.setSendHeartContent(send_heart_content);
        lawyerToSeekPayFragment.setAvatar(userAvatar);
        lawyerToSeekPayFragment.setLawyerRealName(lawyerRealName);
        lawyerToSeekPayFragment.setPrice(price);
        lawyerToSeekPayFragment.setQuestionID(question_id);
        lawyerToSeekPayFragment.setSolutionID(solution_id);
        lawyerToSeekPayFragment.setConsultID(consult_id);
        lawyerToSeekPayFragment.setContent(content);
        lawyerToSeekPayFragment.setType(type);
        lawyerToSeekPayFragment.setName(name);
        lawyerToSeekPayFragment.setDescript(descript);
        lawyerToSeekPayFragment.setMeetTime(meet_time);
        lawyerToSeekPayFragment.setCase_type_id(case_type_id);
        lawyerToSeekPayFragment.setCity(city);
        lawyerToSeekPayFragment.setProvince(province);
        lawyerToSeekPayFragment.setOrder_info(order_info);
        lawyerToSeekPayFragment.setSelectedLawyerID(selectedLawyerID);
        // Passes selectedLawyerVO (from the "lawyervo" extra), not the lawyerVO field.
        lawyerToSeekPayFragment.setLawyerVO(selectedLawyerVO);
        lawyerToSeekPayFragment.setBidID(bid_id);
        lawyerToSeekPayFragment.setCompetitiveID(competitive_bid_id);
        lawyerToSeekPayFragment.setMeetID(meet_id);
        // Sends lawyer_id, read from the "lawyer_id" extra; the separate lawyerId field is never
        // passed.
        lawyerToSeekPayFragment.setLawyerID(lawyer_id);
        lawyerToSeekPayFragment.setDynamicID(dynamic_id);

        lawyerToSeekPayFragment.setBaoZhengPrice(baozheng_price);
        lawyerToSeekPayFragment.setButieBaozhengPrice(butie_baozheng_price);
        lawyerToSeekPayFragment.setButieLawyerPrice(butie_lawyer_price);
        lawyerToSeekPayFragment.setBidTotalPrice(bidTotalPrice);
        lawyerToSeekPayFragment.setContractId(contract_id);
        lawyerToSeekPayFragment.setMinBidPrice(minBidPrice);
        lawyerToSeekPayFragment.setMaxBidPrice(maxBidPrice);
        lawyerToSeekPayFragment.setBidTitle(bidTitle);
        // Unboxes zhekou; it is 0 when the Intent carried no "zhekou" extra.
        lawyerToSeekPayFragment.setZheKou(zhekou);
        lawyerToSeekPayFragment.setOldPrice(oldprice);
        // Runs after setPhone(phone), and the fragment's setMeetData overwrites phone when
        // meetData is non-empty, so a non-empty meetData decides the phone the fragment ends up
        // with.
        lawyerToSeekPayFragment.setMeetData(meetData);

        lawyerToSeekPayFragment.setLawyerHome(lawyer_home);
        lawyerToSeekPayFragment.setEmail(email);

        lawyerToSeekPayFragment.setVip_Type(vip_type);

        setFragmentView(lawyerToSeekPayFragment);
    }

    /**
     * Everything is inside the extras check: with no extras at all, every field keeps its default
     * and onCreate still builds the fragment from those defaults.
     */
    private void parseIntent() {
        if (getIntent().getExtras() != null) {
            // type, price and order_info are read with no null check, and the casts unbox the
            // result. Whenever the Intent has extras, it must carry all three, with price stored
            // as a Double: an Integer there fails the (double) cast with ClassCastException.
            type = (int) getIntent().getExtras().getSerializable("type");
            price = (double) getIntent().getExtras().getSerializable("price");
            order_info = (int) getIntent().getExtras().getSerializable("order_info");
            // Pattern for the optional extras: each key is looked up once to test for null and
            // again to read it, so an absent key leaves the field at its default.
            if (getIntent().getExtras().getSerializable("zhekou") != null) {
                zhekou = (Integer) getIntent().getExtras().getSerializable("zhekou");
            }
            if (getIntent().getExtras().getSerializable("oldprice") != null) {
                oldprice = (double) getIntent().getExtras().getSerializable("oldprice");
            }

            if (getIntent().getExtras().getSerializable("selectedLawyerID") != null) {
                selectedLawyerID = (int) getIntent().getExtras().getSerializable("selectedLawyerID");
            }

            if (getIntent().getExtras().getSerializable("bid_id") != null) {
                bid_id = (int) getIntent().getExtras().getSerializable("bid_id");
            }

            if (getIntent().getExtras().getSerializable("contract_id") != null) {
                contract_id = (int) getIntent().getExtras().getSerializable("contract_id");
            }

            if (getIntent().getExtras().getSerializable("competitive_bid_id") != null) {
                competitive_bid_id = (int) getIntent().getExtras().getSerializable("competitive_bid_id");
            }

            if (getIntent().getExtras().getSerializable("meet_id") != null) {
                meet_id = (int) getIntent().getExtras().getSerializable("meet_id");
            }

            if (getIntent().getExtras().getSerializable("phone") != null) {
                phone = (String) getIntent().getExtras().getSerializable("phone");
            }
            if (getIntent().getExtras().getSerializable("name") != null) {
                name = (String) getIntent().getExtras().getSerializable("name");
            }
            if (getIntent().getExtras().getSerializable("send_heart_content") != null) {
                send_heart_content = (String) getIntent().getExtras().getSerializable("send_heart_content");
            }
            if (getIntent().getExtras().getSerializable("userAvatar") != null) {
                userAvatar = (String) getIntent().getExtras().getSerializable("userAvatar");
            }
            if (getIntent().getExtras().getSerializable("content") != null) {
                content = (String) getIntent().getExtras().getSerializable("content");
            }
            if (getIntent().getExtras().getSerializable("bidTotalPrice") != null) {
                bidTotalPrice = (String) getIntent().getExtras().getSerializable("bidTotalPrice");
            }
            if (getIntent().getExtras().getSerializable("descript") != null) {
                descript = (String) getIntent().getExtras().getSerializable("descript");
            }
            if (getIntent().getExtras().getSerializable("meet_time") != null) {
                meet_time = (String) getIntent().getExtras().getSerializable("meet_time");
            }
            if (getIntent().getExtras().getSerializable("case_type_id") != null) {
                case_type_id = (int) getIntent().getExtras().getSerializable("case_type_id");
            }
            if (getIntent().getExtras().getSerializable("city") != null) {
                city = (String) getIntent().getExtras().getSerializable("city");
            }
            if (getIntent().getExtras().getSerializable("province") != null) {
                province = (String) getIntent().getExtras().getSerializable("province");
            }
            // Keeps one Bundle reference for the rest of the reads instead of calling
            // getIntent().getExtras() twice per key.
            final Bundle bundle = getIntent().getExtras();
            if (bundle.getSerializable("lawyerRealName") != null) {
                lawyerRealName = (String) bundle.getSerializable("lawyerRealName");
            }

            if (bundle.getSerializable("lawyer_avatar") != null) {
                lawyer_avatar = (String) bundle.getSerializable("lawyer_avatar");
            }
            if (bundle.getSerializable("lawyer_id") != null) {
                lawyer_id = (int) bundle.getSerializable("lawyer_id");
            }
            if (bundle.getSerializable("solution_id") != null) {
                solution_id = (int) bundle.getSerializable("solution_id");
            }
            if (bundle.getSerializable("consult_id") != null) {
                consult_id = (int) bundle.getSerializable("consult_id");
            }
            if (bundle.getSerializable("question_id") != null) {
                question_id = (int) bundle.getSerializable("question_id");
            }

            if (bundle.getSerializable("baozheng_price") != null) {
                baozheng_price = (String) bundle.getSerializable("baozheng_price");
            }

            if (bundle.getSerializable("butie_baozheng_price") != null) {
                butie_baozheng_price = (String) bundle.getSerializable("butie_baozheng_price");
            }
            if (bundle.getSerializable("butie_lawyer_price") != null) {
                butie_lawyer_price = (String) bundle.getSerializable("butie_lawyer_price");
            }
            // The stored object must be a LawyerVO, or the cast throws ClassCastException.
            if (bundle.getSerializable("lawyervo") != null) {
                selectedLawyerVO = (LawyerVO) bundle.getSerializable("lawyervo");
            }
            if (bundle.getSerializable("minBidPrice") != null) {
                minBidPrice = (String) bundle.getSerializable("minBidPrice");
            }
            if (bundle.getSerializable("maxBidPrice") != null) {
                maxBidPrice = (String) bundle.getSerializable("maxBidPrice");
            }
            if (bundle.getSerializable("bidTitle") != null) {
                bidTitle = (String) bundle.getSerializable("bidTitle");
            }
            if (bundle.getSerializable("lawyer_home") != null) {
                lawyer_home = (String) bundle.getSerializable("lawyer_home");
            }
            if (bundle.getSerializable("email") != null) {
                email = (String) bundle.getSerializable("email");
            }
            // getInt returns -1 when dynamic_id or vip_type is absent, so -1 reaches the fragment
            // as the "not given" value instead of 0.
            dynamic_id = bundle.getInt("dynamic_id", -1);
            vip_type = bundle.getInt("vip_type",-1);
            meetData = bundle.getString("meetData","");
        }
    }


    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * The getters and setters read and write only lawyerId, lawyerRealName and lawyerVO; onCreate
     * sends the fragment only lawyerRealName.
     */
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

    public LawyerVO getLawyerVO() {
        return lawyerVO;
    }

    public void setLawyerVO(LawyerVO lawyerVO) {
        this.lawyerVO = lawyerVO;
    }

}
