/*
 * Shows the signed-in user's company certification status, membership version and remaining
 * service counts, and sends taps to service, renewal or certification screens. Creating the view
 * sends a user-info request. onSuccess stores the result, keeps the user and posts initData to the
 * UI thread, which fills the views and caches the member object that the click handler reads.
 * Every screen opened for result uses request code 1, and onActivityResult refetches on that code,
 * so the status and counts refresh when the user comes back. The two prompt dialogs are built on
 * first use and reused after that.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.CorporationVipVO;
import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.dialog.DingDingTipsDialog2;
import com.bumptech.glide.Glide;

public class CompanyVIPFragment extends AiFabaseFragment {
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.iv_renzheng)
    TextView ivRenzheng;
    @BindView(R.id.iv_qiye_icon)
    ImageView ivQiyeIcon;
    @BindView(R.id.tv_renzheng)
    TextView tvRenzheng;
    @BindView(R.id.tv_company_version)
    TextView tvCompanyVersion;
    @BindView(R.id.tv_days)
    TextView tvDays;
    @BindView(R.id.tv_gaozhihan_num)
    TextView tvGaozhihanNum;
    @BindView(R.id.tv_wenshuxiazai_num)
    TextView tvWenshuxiazaiNum;
    @BindView(R.id.tv_lvshifenxi_num)
    TextView tvLvshifenxiNum;
    @BindView(R.id.tv_zhaopinguwen_num)
    TextView tvZhaopinguwenNum;
    @BindView(R.id.tv_daixie_wenshu_zhekou)
    TextView tvDaixieWenshuZhekou;
    @BindView(R.id.rl_daixiewenshu)
    RelativeLayout rlDaixiewenshu;


    /**
     * Latest user from the info request, null until the first success; the click handler checks it
     * before showing the buy prompt.
     */
    private UserVO userInfo;
    private Unbinder unbinder;
    /**
     * Copied from userInfo in initData, even when null; the click handlers test it before reading
     * any count.
     */
    private CorporationVipVO corporationVipVO;
    /**
     * Set true for a category 2 result and false for an uncertified one; it stays as it was while
     * certification is pending.
     */
    private boolean isRenzheng;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The request is sent before ButterKnife binds the fields, and onSuccess checks getView()
        // before initData touches any of them.
        fragmentView = mInflater.inflate(
                R.layout.aifa_company_vip_layout, container, false);
        getData();
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }


    @Override
    public void getData() {
        super.getData();
        // The push token is always sent. Latitude and longitude are added only when a location
        // point exists, and any exception there is swallowed, so the request still goes out
        // without coordinates.
        UserInfoParam param = new UserInfoParam();
        param.setPush_token(AppData.UMENG_TOKEN);
        try {
            if(StaticConstant.getLocationPoint()!=null){
                param.setLatitude(AiFaApplication.getInstance().gdLatitude);
                param.setLongitude(AiFaApplication.getInstance().gdLongitude);
            }
        }catch (Exception e){
        }
        requestData("URL_GET_USERINFO", param, UserResult.class, this, true, null);
    }
    /**
     * Fills the page from userInfo. It expects userInfo to be set; without a CorporationVipVO the
     * member section after the category branch is left as it is.
     */
    private void initData(){
        Glide.with(mContext).load(userInfo.getAvatar()).centerCrop().into(ivAvatar);
        tvName.setText(userInfo.getNickname());

        // Category 2 counts as a certified company: the badge reads certified, the certify link is
        // hidden and the company icon shown. The writ-discount row appears only for a member with
        // vip_type 2.
        if(userInfo.getUser_category()==2){//企业
            isRenzheng =true;
            ivRenzheng.setText("已认证");
            tvRenzheng.setVisibility(View.GONE);
            ivQiyeIcon.setVisibility(View.VISIBLE);

            if(userInfo.getCorporationVipVO() != null && userInfo.getCorporationVipVO().getVip_type() == 2){//高级版
                rlDaixiewenshu.setVisibility(View.VISIBLE);
            }else {
                rlDaixiewenshu.setVisibility(View.GONE);
            }


        }else { //未认证

            // For other categories, a member object plus a business image or number counts as
            // under review. That branch only relabels the badge and hides the certify link,
            // leaving the icon, the discount row and isRenzheng unchanged.
            if(userInfo.getCorporationVipVO() != null  //显示认证中
                    && (!StrUtil.isEmpty(userInfo.getBusiness_img())||!StrUtil.isEmpty(userInfo.getBusiness_number()))){
                ivRenzheng.setText("认证中");
                tvRenzheng.setVisibility(View.GONE);
            }else {
                isRenzheng =false;
                ivRenzheng.setText("未认证");
                tvRenzheng.setVisibility(View.VISIBLE);
                ivQiyeIcon.setVisibility(View.INVISIBLE);
                rlDaixiewenshu.setVisibility(View.GONE);
            }


        }

        // Without a member object, the version, days and counts keep whatever the layout or an
        // earlier fill put there.
        corporationVipVO = userInfo.getCorporationVipVO();
        if (corporationVipVO == null) {
            return;
        }
        // Any vip_type other than 1 is labelled as the premium version.
        if(corporationVipVO.getVip_type() == 1){
            tvCompanyVersion.setText("基础版");
        }else {
            tvCompanyVersion.setText("高级版");
        }

        tvDays.setText("剩余"+corporationVipVO.getVip_surplus_time());
        // Concatenating with "" turns each count into text; an int passed straight to setText
        // would be read as a string resource id.
        tvGaozhihanNum.setText(""+corporationVipVO.getNotice_letter_num());
        tvWenshuxiazaiNum.setText(""+corporationVipVO.getContract_num());
        tvLvshifenxiNum.setText(""+corporationVipVO.getLawyer_report_num());
        tvZhaopinguwenNum.setText(""+corporationVipVO.getRecruit_num());
        // The discount is divided by 10.0 for display, so a stored 85 shows as 8.5.
        tvDaixieWenshuZhekou.setText(""+corporationVipVO.getWrit_discount()/10.0);


    }

    /**
     * 认证提示
     */
    private DingDingTipsDialog2 tipsDialog;
    private DingDingTipsDialog2 tipsDialog2;


    /**
     * Built only on the first call and reused after that. Its button acts only while isLoging() is
     * true; otherwise the dialog stays open.
     */
    private void showDialog(){
        if(tipsDialog==null){
            tipsDialog = new DingDingTipsDialog2();
            tipsDialog.setContent("认证后展示企业名称、企业标识，尊享更多企业服务。");
            tipsDialog.setTitle("认证提示");
            tipsDialog.setEnsureText("去认证");
            tipsDialog.setEnsureOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isLoging() ) {
                        Intent intent = new Intent(mContext, CompanyCertificateActivity.class);
                        // Request code 1 makes onActivityResult refetch the user, so the
                        // certification badge updates on return.
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                                R.anim.aifa_push_no_anim);
                        tipsDialog.dismiss();
                    }
                }
            });
        }
        tipsDialog.show(getFragmentManager(), "");
    }


    /**
     * VIp 加入提示
     */
    private void dialogVIP(){
        // Uses the same lazy, reused pattern as the certification dialog; its button opens the
        // purchase screen under request code 1, so the counts refresh on return.
        if(tipsDialog2==null){
            tipsDialog2 = new DingDingTipsDialog2();
            tipsDialog2.setContent("此服务的会员套餐次数已用完，使用此服务可继续购买会员套餐。");
            tipsDialog2.setTitle("丁丁提示");
            tipsDialog2.setEnsureText("继续购买");
            tipsDialog2.setEnsureOnclick(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if(isLoging() ) {
                        Intent intent = new Intent(mContext, BuyCompanyVIPActivity.class);
                        startActivityForResult(intent, 1);
                        getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
                                R.anim.aifa_push_no_anim);
                        tipsDialog2.dismiss();
                    }
                }
            });
        }
        tipsDialog2.show(getFragmentManager(), "");
    }



    /**
     * The result is cast to UserResult whatever the tag; getData is this class's only caller of
     * requestData. The user is stored globally and locally before the activity check, so a
     * detached fragment still keeps the data. View work is posted to the UI thread and skipped
     * once the view is gone.
     */
    @Override
    public void onSuccess(BaseResult result, String tag) {
        super.onSuccess(result, tag);
        UserResult loginResult = (UserResult)result;
        StaticConstant.setUserInfoResult(loginResult);
        userInfo = loginResult.getUserInfo();
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (getView() != null) {
                    initData();
                }
            }
        });

    }

    /**
     * Adds nothing to the base handling, so the page keeps what it last showed.
     */
    @Override
    public void onFailure(BaseResult result, String tag) {
        super.onFailure(result, tag);
    }


    /**
     * Every launch for result in this class uses request code 1, so returning from any of them
     * refetches the user whatever the resultCode.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 1) {
            getData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields; a response that arrives after this finds no view and leaves
        // initData out.
        unbinder.unbind();
    }


    /**
     * The switch runs only while isLoging() is true. For the four counted services, a count above
     * zero opens the service screen for result; otherwise the buy prompt appears, but only after
     * userInfo has arrived, so a tap before the first response does nothing.
     */
    @OnClick({R.id.tv_renzheng, R.id.tv_xufei, R.id.tv_gaozhihan_use, R.id.tv_wenshuxiazai_use, R.id.tv_lvshifenxi_use, R.id.tv_zhaopinguwen_use, R.id.tv_daixie_wenshu_use})
    public void onViewClicked(View view) {
        if(isLoging()){
            switch (view.getId()) {
                case R.id.tv_renzheng:
                    showDialog();
                    break;
                case R.id.tv_xufei:
                    toOtherActivityForResult(BuyCompanyVIPActivity.class, null,1);
                    break;
                case R.id.tv_gaozhihan_use:
                    if(corporationVipVO != null && corporationVipVO.getNotice_letter_num()>0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                        toOtherActivityForResult(LawServiceActivity.class, bundle,1);
                    }else if(userInfo != null){
                        dialogVIP();
                    }
                    break;
                case R.id.tv_wenshuxiazai_use:
                    if(corporationVipVO != null && corporationVipVO.getContract_num()>0){
                        toOtherActivityForResult(LawWritActivity.class, null,1);
                    }else if(userInfo != null){
                        dialogVIP();
                    }
                    break;
                case R.id.tv_lvshifenxi_use:
                    if(corporationVipVO != null && corporationVipVO.getLawyer_report_num()>0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("service_type", LawServiceActivity.SERVICE_LAWYER_INFO_REPORT);
                        toOtherActivityForResult(LawServiceActivity.class, bundle,1);
                    }else if(userInfo != null){
                        dialogVIP();
                    }
                    break;
                case R.id.tv_zhaopinguwen_use:
                    if(corporationVipVO != null && corporationVipVO.getRecruit_num()>0){
                        Bundle bundle = new Bundle();
                        bundle.putInt("service_type", LawServiceActivity.SERVICE_HIRING_LAWYER);
                        toOtherActivityForResult(LawServiceActivity.class, bundle,1);
                    }else if(userInfo != null){
                        dialogVIP();
                    }
                    break;
                // This entry checks no count and opens the lawyer list without a request code, so
                // coming back from it does not refetch.
                case R.id.tv_daixie_wenshu_use:
                    Bundle bundle = new Bundle();
                    bundle.putString("consul_type","writ");
                    toOtherActivity(MeetLawyerListActivity.class, bundle);
                    break;
                default:
                    break;
            }
        }

    }
}
