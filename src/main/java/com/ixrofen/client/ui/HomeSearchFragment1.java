/*
 * The default panel of the search screen, a set of entries that open other activities. Lawyer and
 * document search are open to everyone. The legal-notice service, preservation, and two fee
 * calculators act only when isLoging() returns true. The calculators open NewsNormalActivity with
 * a NewsVO whose subheading is the title and whose content is a URL. ButterKnife binds the click
 * handler in onCreateView and unbinds it in onDestroyView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;

public class HomeSearchFragment1 extends AiFabaseFragment {


    private Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = mInflater.inflate(R.layout.aifa_home_search_fragment1_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding detaches the click listeners from the views, so they no longer keep this
        // fragment reachable.
        unbinder.unbind();
    }

    @OnClick({R.id.rl_lawyer, R.id.rl_document, R.id.tv_gaozhihan, R.id.tv_lvshi_jisuanqi, R.id.tv_susong_jisuanqi, R.id.tv_susong_baoxian})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_lawyer:
                toOtherActivity(SearchLawyerActivity2.class, null);
                break;
            case R.id.rl_document:
                toOtherActivity(SearchWritActivity.class, null);
                break;
            case R.id.tv_gaozhihan:
                if(this.isLoging()){
                    // Navigation needs the app settings. If they have not loaded yet, this only
                    // requests them, and the user must tap again.
                    if(StaticConstant.appSetResult != null){
                        Bundle Jumpbundle = new Bundle();
                        Jumpbundle.putInt("service_type", LawServiceActivity.SERVICE_LAW_NOTICE);
                        toOtherActivity(LawServiceActivity.class, Jumpbundle);
                    }else{
                        StaticConstant.getInstance().getAppSet();
                    }
                }
                break;
            case R.id.tv_susong_baoxian:
                if (this.isLoging()) {
                    toOtherActivity(PreservationActivity.class, null);
                }
                break;
            case R.id.tv_lvshi_jisuanqi:
                if (this.isLoging()) {
                    // Appends product and user id to the base URL. For example, a base of "B?x=1",
                    // product P and user 42 give "B?x=1&product=P&user_id=42". The user info is
                    // read without a null check, so it must be present once the login check
                    // passes.
                    String lawfirmUrl = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
                    String newHead = "律师费计算器";
                    if (!StrUtil.isEmpty(lawfirmUrl) && !StrUtil.isEmpty(newHead)) {
                        NewsVO newsVO = new NewsVO();
                        newsVO.setSubheading(newHead);
                        newsVO.setContent(lawfirmUrl);
                        Bundle budnB = new Bundle();
                        budnB.putSerializable("NewsVO", newsVO);
                        toOtherActivity(NewsNormalActivity.class, budnB);
                    }
                }
                // Recorded on every tap of this entry, whether or not the user is logged in.
                UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
                break;
            case R.id.tv_susong_jisuanqi:
                if (this.isLoging()) {
                    // Built the same way as the fee calculator URL, starting from the URL_LAWSUIT
                    // base.
                    String lawfirmUrl = StaticConstant.getUrl("URL_LAWSUIT") + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
                    String newHead = "诉讼费计算器";
                    if (!StrUtil.isEmpty(lawfirmUrl) && !StrUtil.isEmpty(newHead)) {
                        NewsVO newsVO = new NewsVO();
                        newsVO.setSubheading(newHead);
                        newsVO.setContent(lawfirmUrl);
                        Bundle budnB = new Bundle();
                        budnB.putSerializable("NewsVO", newsVO);
                        toOtherActivity(NewsNormalActivity.class, budnB);
                    }
                }
                UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
                break;
            default:
                break;
        }
    }
}
