/*
 * Shows the sales page for one law service, picked by setServiceType before the view is created.
 * The page has a banner sized to the screen width and a bottom bar with the price and actions.
 * Prices come from one of two config results, which are cached in StaticConstant and fetched only
 * when missing. The bar is drawn at once and redrawn when onSuccess delivers a fetched config, and
 * again after returning from the VIP purchase screen. initView chooses between a free or
 * discounted member label and the paid layout built by initBottom. Submitting checks login and
 * then opens the screen that places the order for that service.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.init.BidInitSetResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;

public class LawServiceFragment extends AiFabaseFragment {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_free)
    TextView tvFree;
    @BindView(R.id.tv_vip)
    TextView tvVip;
    private Unbinder unbinder;
    /**
     * Width-to-height ratio of the banner for the current type, used only by initImagview.
     */
    private double bili;
    private AppSetResult appSetResult;
    private BidInitSetResult bidInitSetResult;
    /**
     * This is the last price shown. It stays 0.0 until a config result supplies one, so a first
     * draw with a cold cache reads "￥ 0.0".
     */
    private double price;
    private UserVO userInfo;
    private int serviceType;
    private boolean isVIP;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_law_notice_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        initImagview();
        initData();

        return fragmentView;
    }

    private void initData() {
        // The hiring service takes its price from the bid config, and every other type takes it
        // from the app config.
        if (serviceType == LawServiceActivity.SERVICE_HIRING_LAWYER) {//发布招聘
            bidInitSetResult = StaticConstant.bidInitSetResult;
            if (bidInitSetResult == null){
                requestData("URL_BID_INIT_SET", new BaseParam(), BidInitSetResult.class, this, true, null);
            }
        }else {
            if (StaticConstant.appSetResult !=null){
                appSetResult = StaticConstant.appSetResult;
            }else {
                requestData("URL_GET_APPSET", new BaseParam(), AppSetResult.class,this,true,null);
            }
        }
        // This runs whether or not a request was just sent. With a cold cache the bar first shows
        // the fallback price and is redrawn in onSuccess.
        initView();
    }

    private void initView() {
        // The user info is read again on every call, so a redraw after the VIP screen uses
        // whatever StaticConstant holds at that moment.
        userInfo = StaticConstant.getUserInfoResult().getUserInfo();
        // Only a user with a corporate VIP record can get a member label. Every other user goes
        // straight to the paid layout.
        if (userInfo.getCorporationVipVO()!=null){
            switch (serviceType){
                case LawServiceActivity.SERVICE_LAW_NOTICE:
                    // A remaining quota above zero makes this service free for the member and
                    // hides the free and VIP prompts. At zero, the paid layout is shown.
                    if (userInfo.getCorporationVipVO().getNotice_letter_num()>0){
                        tvPrice.setText("会员免费");
                        tvSubmit.setText("立即使用");
                        tvFree.setVisibility(View.GONE);
                        tvVip.setVisibility(View.GONE);
                    }else {
                        initBottom();
                    }
                    break;
                case LawServiceActivity.SERVICE_HIRING_LAWYER:
                    if (userInfo.getCorporationVipVO().getRecruit_num()>0){
                        tvPrice.setText("会员免费");
                        tvSubmit.setText("立即使用");
                        tvFree.setVisibility(View.GONE);
                        tvVip.setVisibility(View.GONE);
                    }else {
                        initBottom();
                    }
                    break;
                case LawServiceActivity.SERVICE_LAWYER_INFO_REPORT:
                    if (userInfo.getCorporationVipVO().getLawyer_report_num()>0){
                        tvPrice.setText("会员免费");
                        tvSubmit.setText("立即使用");
                        tvFree.setVisibility(View.GONE);
                        tvVip.setVisibility(View.GONE);
                    }else {
                        initBottom();
                    }
                    break;
                case LawServiceActivity.SERVICE_LAWYER_WENSHU:
                    // The written-document service has no quota check. VIP type 2 gets a discount
                    // label, and any other type gets the paid layout.
                    if (userInfo.getCorporationVipVO().getVip_type() == 2){
                        tvPrice.setText("会员8.5折");
                        tvSubmit.setText("找律师代写");
                        tvFree.setVisibility(View.GONE);
                        tvVip.setVisibility(View.GONE);
                    }else {
                        initBottom();
                    }
                    break;
            }
        }else
            initBottom();
    }

    private void initBottom() {
        switch (serviceType){
            case LawServiceActivity.SERVICE_LAW_NOTICE:
                // A null config keeps the previous price instead of resetting it.
                if (appSetResult != null) {
                    price = appSetResult.getNotice_letter_price();
                }
                tvPrice.setText("￥ " + price);
                tvSubmit.setText("确认购买");
                tvFree.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
                break;
            case LawServiceActivity.SERVICE_HIRING_LAWYER:
                if (bidInitSetResult !=null){
                    price = bidInitSetResult.getRecruit_price();
                }
                tvPrice.setText("￥ "+price);
                tvSubmit.setText("确认购买");
                tvFree.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
                break;
            case LawServiceActivity.SERVICE_LAWYER_INFO_REPORT:
                if(appSetResult != null){
                    price = appSetResult.getLawyer_report_price();
                }
                tvPrice.setText("￥ "+price);
                tvSubmit.setText("确认购买");
                tvFree.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
                break;
            // No price is written for this type, so tvPrice keeps whatever text it already has,
            // and tvFree is relabelled as a member offer.
            case LawServiceActivity.SERVICE_LAWYER_WENSHU:
                tvSubmit.setText("找律师代写");
                tvFree.setText("会员优惠");
                tvFree.setVisibility(View.VISIBLE);
                tvVip.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void initImagview(){
        switch (serviceType){
            case LawServiceActivity.SERVICE_LAW_NOTICE:
                bili = 0.5611847233047544;
                iv.setBackgroundResource(R.drawable.falvganzhihan_image_neirong);
                break;
            case LawServiceActivity.SERVICE_HIRING_LAWYER:
                bili = 0.7086614173228346;
                iv.setBackgroundResource(R.drawable.zhaopinfalvguwen_image_neirong);
                break;
            case LawServiceActivity.SERVICE_LAWYER_INFO_REPORT:
                bili = 0.5783132530120482;
                iv.setBackgroundResource(R.drawable.lvshifenxibaogao_image_neirong);
                break;
            case LawServiceActivity.SERVICE_LAWYER_WENSHU:
                bili = 0.5916187345932621;
                iv.setBackgroundResource(R.drawable.icon_daixiewenshu);
                break;
        }
        // image height follows the screen width by the image's width/height ratio
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        // For example, with diaplayWidth 1080 and the hiring ratio of about 0.709, the height
        // comes out at about 1524, truncated by the int cast.
        double height = diaplayWidth / bili;
        params.height = (int)height;
        iv.setLayoutParams(params);
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onSuccess(BaseResult result, String requestName) {
        super.onSuccess(result, requestName);
       // Each config result is kept both in the field and in StaticConstant, so later pages of the
       // same kind skip the request. The bar is then redrawn with the real price.
       if ("URL_GET_APPSET".equals(requestName)){
            appSetResult = (AppSetResult) result;
            StaticConstant.appSetResult = appSetResult;
           initView();
       }else if ("URL_BID_INIT_SET".equals(requestName)){
           bidInitSetResult = (BidInitSetResult) result;
           StaticConstant.bidInitSetResult = bidInitSetResult;
           initView();
       }
    }

    @OnClick({R.id.tv_submit, R.id.tv_vip})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // When isLoging returns false, the tap stops here.
                if (!isLoging())
                    return;
                switch (serviceType) {
                    case LawServiceActivity.SERVICE_LAW_NOTICE:
                        toOtherActivity(PushLawNoticActivity.class,null);
                        // The three order-placing types close this page after opening the next
                        // screen. The written-document type leaves it open and shows a lawyer list
                        // with consul_type "writ".
                        this.getActivity().finish();
                        break;
                    case LawServiceActivity.SERVICE_HIRING_LAWYER:
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("type","push_bid");
                        bundle1.putString("select","zhaopin");
                        toOtherActivity(PushBidActivity.class,bundle1);
                        this.getActivity().finish();
                        break;
                    case LawServiceActivity.SERVICE_LAWYER_INFO_REPORT:
                        toOtherActivity(LawyerInfoReportPushActivity.class,null);
                        this.getActivity().finish();
                        break;
                    case LawServiceActivity.SERVICE_LAWYER_WENSHU:
                        Bundle bundle = new Bundle();
                        bundle.putString("consul_type","writ");
                        toOtherActivity(MeetLawyerListActivity.class,bundle);
                        break;
                }
                break;
            case R.id.tv_vip:
                // Request code 1 is the one onActivityResult checks in order to redraw the bar
                // after a possible VIP purchase.
                toOtherActivityForResult(BuyCompanyVIPActivity.class,null,1);
                break;
        }
    }

    public void setServiceType(int serviceType) {
        this.serviceType = serviceType;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code triggers the redraw, including a cancelled purchase.
        if (requestCode == 1){//从开通会员页面返回
            initView();
        }
    }
}
