/*
 * Builds the discovery page, which is a grid of tool entries plus a set of tiles that each open
 * another screen. The view is inflated and injected once and cached in fragmentView; later
 * onCreateView calls detach that cached view from its old parent and return it. initView reads the
 * shared settings in StaticConstant.appSetResult to decide whether the lawyer-circle entry shows,
 * and asks for the settings to load when they are absent. ViewUtils.inject binds each @OnClick
 * handler to its view. Handlers that need user info send the user to RegisterActivity when it is
 * missing, and handlers that need settings only trigger getAppSet when they are not loaded yet.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.WorkBenchServiceVO;
import com.ixrofen.client.ui.adapter.MainWorkbenchServiceAdapter;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class MainFindFragmentNew extends AiFabaseFragment {

    @ViewInject(R.id.rlv_lawyer_tool)
    private RecyclerView rlvLawyerTool;

    @ViewInject(R.id.ll_lawyer_circle)
    private LinearLayout ll_lawyer_circle;

    private MainWorkbenchServiceAdapter toolAdapter;
    /**
     * Holds the three entries built in initView; their order is the order shown in the grid.
     */
    private ArrayList<WorkBenchServiceVO> toolList;
    private int height;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Builds the view only on first use, so later view recreations keep the same widgets,
        // adapter and list; shouldClear is reset to false only on this first build.
        if (fragmentView == null) {
            shouldClear = false;
            fragmentView = inflater.inflate(R.layout.aifa_main_find_new2, container, false);
            ViewUtils.inject(this, fragmentView);
            initView();
        }
        // The cached view may still be attached to the container from an earlier pass, and Android
        // refuses to add a child that already has a parent, so it is detached before being
        // returned.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null){
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause, so the page is timed from each resume to the next
        // pause under the same page name.
        MobclickAgent.onPageStart("发现");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("发现");
    }

    private void initView() {
        // 是否隐藏律师动态
        if (StaticConstant.appSetResult != null){
            // A switch value of 2 hides the lawyer-circle entry, and any other value shows it.
            if (StaticConstant.appSetResult.getLawyer_dynamic_switch() == 2){
                ll_lawyer_circle.setVisibility(View.GONE);
            }else {
                ll_lawyer_circle.setVisibility(View.VISIBLE);
            }
        } else {
            // Settings are not loaded yet, so a load is requested. Because initView runs only when
            // the view is first built, this visibility is not revisited later and the layout's
            // default applies.
            StaticConstant.getInstance().getAppSet();
        }

        // Each grid entry pairs an icon with a service-type string that the adapter receives along
        // with it.
        WorkBenchServiceVO workBenchServiceVO3 = new WorkBenchServiceVO();
        workBenchServiceVO3.setImgID(R.drawable.faxian_icon_hetongwenshuxiazai);
        workBenchServiceVO3.setServiceType("hetong");

        WorkBenchServiceVO workBenchServiceVO4 = new WorkBenchServiceVO();
        workBenchServiceVO4.setImgID(R.drawable.faxian_icon_susongbaoquanbaoxian);
        workBenchServiceVO4.setServiceType("susongbaoquan");

        WorkBenchServiceVO workBenchServiceVO5 = new WorkBenchServiceVO();
        workBenchServiceVO5.setImgID(R.drawable.faxian_icon_jisuanqigongju);
        workBenchServiceVO5.setServiceType("jisuanTools");

        toolList = new ArrayList<>();
        toolList.add(workBenchServiceVO3);
        toolList.add(workBenchServiceVO4);
        toolList.add(workBenchServiceVO5);
        // Three columns, so the three entries fill exactly one row.
        rlvLawyerTool.setLayoutManager(new GridLayoutManager(mContext, 3));
        // 防止闪屏
        ((SimpleItemAnimator)rlvLawyerTool.getItemAnimator()).setSupportsChangeAnimations(false);
        // The adapter is given this fragment as well as the list.
        toolAdapter = new MainWorkbenchServiceAdapter(toolList,MainFindFragmentNew.this);
		rlvLawyerTool.setAdapter(toolAdapter);
	}

	@OnClick(R.id.ll_lawyer_circle)
    private void ll_lawyer_circle(View v) {
        toOtherActivity(LawyerCircleActivity.class,null);
    }

    @OnClick(R.id.ll_nearby_lawyer)
    private void nearbyLawyer(View v){
        toOtherActivity(NearybyLawyerActivity.class,null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"附近律师");
    }

    @OnClick(R.id.leaderboard)
    private void leaderboard(View v){
        // The leaderboard needs both loaded settings and a rank navigation list. Otherwise the tap
        // only requests the settings, and the user has to tap again once they have arrived.
        if (StaticConstant.appSetResult != null && StaticConstant.appSetResult.getRankNavList() != null){
            toOtherActivity(LawyerTOPActivity.class,null);
        } else {
            StaticConstant.getInstance().getAppSet();
        }
    }

    @OnClick(R.id.ll_fayuan)
    private void ll_fayuan(View v) {
        // When isLoging returns false, nothing opens from this handler, but the event below is
        // still recorded.
        if (isLoging()) {
            if (StaticConstant.appSetResult != null){
                // The query parameters start with "&", so getAid_url is expected to already carry
                // a "?" query: an aid URL ending in "?from=app" becomes
                // "…?from=app&product=…&user_id=…&imei=…".
                String url = StaticConstant.appSetResult.getAid_url()+"&product="+AppData.PRODUCT+"&user_id="+StaticConstant.getUserInfoResult().getUserInfo().getUser_id()+"&imei="+AppUtil.getDeviceId(mContext);
                Intent intent = new Intent(mContext,ShowH5Activity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                // Called right after startActivity so the new page slides in from the right while
                // this one stays still.
                getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            } else {
                StaticConstant.getInstance().getAppSet();
            }
        }
        // Recorded on every tap, whichever branch ran above.
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"申请法律援助");
    }

    @OnClick(R.id.fulaoren)
    private void fulaoren(View v){
        // Shows a notice only; no screen opens.
        showToast("此功能我们的工程师正在连夜开发中，敬请期待。");
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"我要扶老人");
    }


    @OnClick(R.id.lawyer_letter)
    private void lawyer_letter(View v) {
        // 代发律师函
        toOtherActivity(LawyerLetterIntroduceActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"代发律师函");
    }

    @OnClick(R.id.ll_preservation)
    private void llPreservation(View v){
        // Unlike most handlers, this one checks for user info before opening the screen and
        // records no event.
        if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
            toOtherActivity(PreservationActivity.class,null);
        } else {
            toOtherActivity(RegisterActivity.class,null);
        }
    }
    @OnClick(R.id.wenshu_download)
    private void wenshu_download(View v) {
        toOtherActivity(LawWritActivity.class, null);
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"合同文书下载");
    }

    /**
     * 法律援助
     */
    @OnClick(R.id.legalaid)
    private void legalaid(View view) {
        // Builds the same URL as ll_fayuan, but it checks the user info itself and sends a user
        // who lacks it to RegisterActivity.
        if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
            if (StaticConstant.appSetResult != null) {
                String url = StaticConstant.appSetResult.getAid_url()+"&product="+AppData.PRODUCT+"&user_id="+StaticConstant.getUserInfoResult().getUserInfo().getUser_id()+"&imei="+AppUtil.getDeviceId(mContext);
                Intent intent = new Intent(mContext,ShowH5Activity.class);
                intent.putExtra("url",url);
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            } else {
                StaticConstant.getInstance().getAppSet();
            }
        } else {
            toOtherActivity(RegisterActivity.class,null);
        }
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"申请法律援助");
    }

    /**
     * 计算费用工具
     */
    @OnClick(R.id.calculator)
    private void calculator(View view) {
        if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
            // The base URL comes from the key URL_CALCULATE_FEE, and the product and user id are
            // appended. The result travels inside a NewsVO, with the title as the subheading and
            // the URL as the content, under the bundle key "NewsVO" for NewsNormalActivity.
            String url = StaticConstant.getUrl("URL_CALCULATE_FEE")+"&product="+ AppData.PRODUCT+"&user_id="+StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty("律师费计算器")){
                NewsVO vo = new NewsVO();
                vo.setSubheading("律师费计算器");
                vo.setContent(url);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO",vo);
                toOtherActivity(NewsNormalActivity.class,bundle);
            }
        } else {
            toOtherActivity(RegisterActivity.class,null);
        }
        // Both calculator handlers record the same event label, so the two tools cannot be told
        // apart in this stat.
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"计算器");
    }
    /**
     * 诉讼费计算工具
     */
    @OnClick(R.id.susong_calculator)
    private void susongCalculator(View view) {
        if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null){
            // Same flow as calculator, but it reads the base URL from the key URL_LAWSUIT and sets
            // a different subheading.
            String url = StaticConstant.getUrl("URL_LAWSUIT")+"&product="+ AppData.PRODUCT+"&user_id="+StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
            if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty("诉讼费计算器")){
                NewsVO vo = new NewsVO();
                vo.setSubheading("诉讼费计算器");
                vo.setContent(url);
                Bundle bundle = new Bundle();
                bundle.putSerializable("NewsVO",vo);
                toOtherActivity(NewsNormalActivity.class,bundle);
            }
        } else {
            toOtherActivity(RegisterActivity.class,null);
        }
        UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER,"计算器");
    }
}
