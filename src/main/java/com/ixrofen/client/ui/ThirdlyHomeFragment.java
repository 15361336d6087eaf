/*
 * Builds the third home-page panel: up to eight case-type image entries, each showing a
 * server-provided picture and opening a screen chosen by the entry's type string. initView
 * collects the injected ImageViews in a fixed order and sizes them from the display width. It then
 * passes initData either the in-memory AppData.home_third_caselist or, if that is null, the list
 * parsed from the cached JSON stored under "third_page". Position i in the list is bound to the
 * i-th ImageView, so list order decides which slot shows which entry.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixrofen.base.vo.index.RecommendCaseTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.javavo.HomePageBtVO;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.UtilFileManage;
import com.ixrofen.client.utils.UtilGsonTransform;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 首页第三页的案件类型入口
 */
public class ThirdlyHomeFragment extends AiFabaseFragment {

    private BitmapUtils bitmapUtils;

    @ViewInject(R.id.type1_hunyin)
    private ImageView type1_hunyin;

    @ViewInject(R.id.type2_jiaotong)
    private ImageView type2_jiaotong;

    @ViewInject(R.id.type3_jicheng)
    private ImageView type3_jicheng;

    @ViewInject(R.id.type4_xingshi)
    private ImageView type4_xingshi;

    @ViewInject(R.id.type5_laodong)
    private ImageView type5_laodong;

    @ViewInject(R.id.type6_xiaofei)
    private ImageView type6_xiaofei;

    @ViewInject(R.id.type7_fangwu)
    private ImageView type7_fangwu;

    @ViewInject(R.id.type8_zhaiquan)
    private ImageView type8_zhaiquan;

    private int[] defaultImages;

    /**
     * The eight entry views in slot order; initData addresses them by list index.
     */
    private ArrayList<ImageView> imageViewList;

    private int pageNum;


    /**
     * One LayoutParams object shared by every entry view, so all entries get the same size.
     */
    private ViewGroup.LayoutParams layoutParams;

    public ThirdlyHomeFragment() {
        defaultImages = new int[8];
    }

    public ThirdlyHomeFragment(int pageNum) {
        this.pageNum = pageNum;
    }

    @SuppressWarnings("static-access")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation and initialization happen only once; later calls reuse the view, so initView
        // and initData do not run again.
        if (fragmentView == null) {
            bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
            fragmentView = inflater.inflate(R.layout.fragment_first,
                    container, false);
            ViewUtils.inject(this, fragmentView);
            initView();
        }
        // A reused view may still sit in its previous container, and a view can have only one
        // parent, so it is detached first.
        ViewGroup parent = (ViewGroup) fragmentView.getParent();
        if (parent != null) {
            parent.removeView(fragmentView);
        }
        return fragmentView;
    }

    public void initView() {
        // 八个案件类型入口
        imageViewList = new ArrayList<ImageView>();
        imageViewList.add(type1_hunyin);
        imageViewList.add(type2_jiaotong);
        imageViewList.add(type3_jicheng);
        imageViewList.add(type4_xingshi);
        imageViewList.add(type5_laodong);
        imageViewList.add(type6_xiaofei);
        imageViewList.add(type7_fangwu);
        imageViewList.add(type8_zhaiquan);

        // The first entry's params serve as the template; with diaplayWidth 1080 the width is 216
        // and the height is (int)(216 / 1.2430555555555556) = 173.
        layoutParams = imageViewList.get(0).getLayoutParams();
        layoutParams.width = diaplayWidth / 5;
        // 按图片宽高比计算高度
        layoutParams.height = (int) (layoutParams.width / 1.2430555555555556);

        // If neither the in-memory list nor the cached file yields data, no entry gets a picture
        // or click handler.
        if (AppData.home_third_caselist != null) {
            initData(AppData.home_third_caselist);
        } else {
            HomePageBtVO btVO = UtilGsonTransform
                    .fromJson2Object(UtilFileManage.readSDData(
                            AppData.cacheHomeBtPath, "third_page"),
                            HomePageBtVO.class);
            if (btVO != null) {
                initData(btVO.getCaseTypeVOs());
            }
        }

    }

    /**
     * 按类型为每个入口设置图片和点击跳转
     *
     */
    private void initData(ArrayList<RecommendCaseTypeVO> mList) {
        // The list must hold at most eight items, one per view; only slots with data are made
        // visible, so the rest keep the visibility set in the layout.
        for (int i = 0; i < mList.size(); i++) {
            // Values are copied into final locals so the click listener can capture them.
            final int object_id = mList.get(i).getObject_id();
            final String title = mList.get(i).getTitle();
            final RecommendCaseTypeVO caseTypeVO = mList.get(i);

            bitmapUtils.display(imageViewList.get(i), mList.get(i).getPic());
            imageViewList.get(i).setVisibility(View.VISIBLE);
            imageViewList.get(i).setLayoutParams(layoutParams);
            imageViewList.get(i).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    UtilUMStat.eventStat(mContext,
                            UtilUMStat.EventType.EVENT_ENTER_CLICK_SHORTUP, title);
                    // The type string picks the destination; a type not matched below leaves the
                    // click with only the statistics event.
                    String mclassName = caseTypeVO.getType();
                    if ("case".equals(mclassName)) {
                        Bundle mBundle = new Bundle();
                        mBundle.putInt("case_type", object_id);
                        toOtherActivity(HomeThreeFounctionActivity.class, mBundle);
                    } else if ("link".equals(mclassName)) {
                        // Link entries need a logged-in user; anonymous users are sent to
                        // RegisterActivity instead.
                        if (StaticConstant.getUserInfoResult() != null
                                && StaticConstant.getUserInfoResult()
                                .getUserInfo() != null) {

                            String weburl = caseTypeVO.getLink_address();
                            caseTypeVO.getTitle();

                            // The link address gets product, user_id and the device id as imei
                            // appended with '&', so it must already contain a query part.
                            String url = weburl
                                    + "&product="
                                    + AppData.PRODUCT
                                    + "&user_id="
                                    + StaticConstant.getUserInfoResult()
                                    .getUserInfo().getUser_id() + "&imei="
                                    + AppUtil.getDeviceId(mContext);
                            Intent h5Action = new Intent(mContext,ShowH5Activity.class);
                            h5Action.putExtra("url", url);
                            startActivity(h5Action);
                            // Replaces the default transition with the app's own enter and exit
                            // animations.
                            getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
                        } else {
                            toOtherActivity(RegisterActivity.class, null);
                        }
                    } else if ("letter".equals(mclassName)) {
                        toOtherActivity(LawyerLetterIntroduceActivity.class, null);
                    } else if ("contract".equals(mclassName)) {
                        toOtherActivity(LawWritActivity.class, null);
                    } else if ("meet".equals(mclassName)) {
                        toOtherActivity(MeetLawyerListActivity.class, null);
                    } else if ("secret".equals(mclassName)) {
                        if (StaticConstant.getUserInfoResult() != null
                                && StaticConstant.getUserInfoResult()
                                .getUserInfo() != null) {

                            // When app settings are not loaded yet, this click only requests them
                            // through getAppSet and does not navigate, so the user must tap again.
                            if (StaticConstant.appSetResult != null) {
                                Bundle mBundle = new Bundle();
                                mBundle.putString("type", "secret");
                                toOtherActivity(FreeConsultationPublishActivity.class, mBundle);
                            } else {
                                StaticConstant.getInstance().getAppSet();
                            }
                        } else {
                            toOtherActivity(RegisterActivity.class, null);
                        }
                    } else if ("preservation".equals(mclassName)) {
                        if (StaticConstant.getUserInfoResult() != null
                                && StaticConstant.getUserInfoResult()
                                .getUserInfo() != null) {
                            toOtherActivity(PreservationActivity.class, null);
                        } else {
                            toOtherActivity(RegisterActivity.class, null);
                        }
                    }
                }
            });

        }
    }
}
