/*
 * Shows the enterprise-service menu and sends each tapped image to another screen. On the first
 * run, an image dialog is shown once. Tapping that dialog, or the center banner, reads the cached
 * login and corporation-VIP state to choose between the buy screen and the VIP screen. Law-service
 * images open LawServiceActivity with a service_type, the writ download screen, or the lawyer list
 * filtered to writs. Three application images open URLs from StaticConstant.appSetResult in an H5
 * page, with product, user and device parameters appended.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.dialog.ShowHomePicDialog;

import java.util.ArrayList;

public class CompanyServiceFragment extends AiFabaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.iv_company_service_center)
    ImageView ivCompanyServiceCenter;
    /**
     * Cached user info, which stays null until getData finds a login.
     */
    private UserVO userInfo;
    @BindView(R.id.iv_gaozhihan)
    ImageView ivGaozhihan;
    @BindView(R.id.iv_guwen)
    ImageView ivGuwen;
    @BindView(R.id.iv_fenxibaogao)
    ImageView ivFenxibaogao;
    @BindView(R.id.iv_hetongxiazai)
    ImageView ivHetongxiazai;
    @BindView(R.id.iv_wenshu)
    ImageView ivWenshu;
    private ShowHomePicDialog homePicDialog;
    private ArrayList<Integer> dataList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_company_service_layout_new, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        initView();
        getData();
        // The flag defaults to true, so the dialog shows on the first run. It is saved as false
        // before the dialog is shown, so the dialog does not come back even if it is never tapped.
        if (SharedPreferencesUtils.getBoolean(mContext, "show_company_vip", true)) {
            SharedPreferencesUtils.saveBoolean(mContext, "show_company_vip", false);
            showPicDialog();
        }
        return fragmentView;
    }

    @Override
    public void getData() {
        // userInfo is refreshed only while logged in.
        super.getData();
        if (isLoging()) {
            userInfo = StaticConstant.getUserInfoResult().getUserInfo();
        }
    }

    private void showPicDialog() {
        // Builds and shows the dialog only when this fragment has none yet.
        if (homePicDialog == null) {
            double bili = 1.1531007751937985;
            homePicDialog = new ShowHomePicDialog(bili, diaplayWidth);
            homePicDialog.setImgID(R.drawable.qiyefuwu_icon_tanchuang);
            homePicDialog.setTouchOutside(false);
            homePicDialog.setPicOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed first, then the same VIP check as the banner runs.
                    homePicDialog.dismiss();
                    isCompanyVIP();
                }
            });
            homePicDialog.show(getFragmentManager(), "");
        }
    }

    private void initView() {
        ViewGroup.LayoutParams layoutParams = ivCompanyServiceCenter.getLayoutParams();
        // The height follows the screen width. With a 1080-pixel width it is 1080 /
        // 3.4285714285714284 = 315 pixels, truncated by the int cast.
        layoutParams.height = (int) (diaplayWidth / 3.4285714285714284);
        ivCompanyServiceCenter.setLayoutParams(layoutParams);
    }

    private void initParamlayout(ImageView tv) {
        ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
        int i = diaplayWidth - UtilPixelTransfrom.dip2px(mContext, 30);
        int w = i / 2;
        layoutParams.width = i / 2;
        layoutParams.height = (int) (w / 1.731578947368421);
        tv.setLayoutParams(layoutParams);
    }


    private void isCompanyVIP() {
        // userInfo is set only in getData when logged in, so it is read again here: a user who
        // logged in since then goes on, and a logged-out user is sent to register. A null
        // corporation VIP leads to the buy screen.
        if (userInfo == null) {
            getData();
            if (userInfo == null) {
                return;
            }
        }
        if (userInfo.getCorporationVipVO() == null) {
            toOtherActivity(BuyCompanyVIPActivity.class, null);
        } else {
            toOtherActivity(CompanyVIPActivity.class, null);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * This no-argument overload handles only the banner. The other images go to
     * onViewClicked(View) below.
     */
    @OnClick(R.id.iv_company_service_center)
    public void onViewClicked() {
        isCompanyVIP();
    }


    @OnClick({R.id.iv_fenxibaogao, R.id.iv_gaozhihan, R.id.iv_guwen, R.id.iv_hetongxiazai, R.id.iv_wenshu})
    public void onViewClicked(View view) {
        // service_type chooses the LawServiceActivity variant; "writ" filters
        // MeetLawyerListActivity.
        switch (view.getId()) {
            // Each law-service image opens LawServiceActivity with its own SERVICE_ constant. The
            // download image opens LawWritActivity with no extras.
            case R.id.iv_fenxibaogao:
                Bundle bundle3 = new Bundle();
                bundle3.putInt("service_type", LawServiceActivity.SERVICE_LAWYER_INFO_REPORT);
                toOtherActivity(LawServiceActivity.class, bundle3);
                break;
            case R.id.iv_gaozhihan:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                toOtherActivity(LawServiceActivity.class, bundle1);
                break;
            case R.id.iv_guwen:
                Bundle bundle2 = new Bundle();
                bundle2.putInt("service_type", LawServiceActivity.SERVICE_HIRING_LAWYER);
                toOtherActivity(LawServiceActivity.class, bundle2);
                break;
            case R.id.iv_hetongxiazai:
                toOtherActivity(LawWritActivity.class, null);
                break;
            case R.id.iv_wenshu:
                Bundle bundle = new Bundle();
                bundle.putString("consul_type", "writ");
                toOtherActivity(MeetLawyerListActivity.class, bundle);
                break;
        }
    }

    @OnClick({R.id.iv_ruanjian, R.id.iv_shangbiao, R.id.iv_zhuanli})
    public void onViewClicked2(View view) {
        // When the app settings have not been loaded, these taps do nothing.
        if (StaticConstant.appSetResult != null) {
            switch (view.getId()) {
                case R.id.iv_ruanjian:
                    share(StaticConstant.appSetResult.getSoftware_copyright_apply_url());
                    break;
                case R.id.iv_shangbiao:
                    share(StaticConstant.appSetResult.getTrademark_apply_url());
                    break;
                case R.id.iv_zhuanli:
                    share(StaticConstant.appSetResult.getPatents_apply_url());
                    break;
            }
        }
    }

    private void share(String url) {
        // A logged-out user gets neither a page nor a message.
        if (isLoging()) {
            // Parameters are joined with "&", so the configured URL must already hold a query
            // string. For example, ".../apply?a=1" becomes
            // ".../apply?a=1&product=...&user_id=...&imei=...".
            url = url + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id() + "&imei=" + AppUtil.getDeviceId(mContext);
            Bundle bundle = new Bundle();
            bundle.putString("url", url);
            toOtherActivity(ShowH5Activity.class, bundle);
        }
    }
}
