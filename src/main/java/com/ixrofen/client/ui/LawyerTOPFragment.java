/*
 * Builds the ranking screen: a horizontal strip of tab labels above a ViewPager that holds one
 * LawyerTOPBaseFragment per rank type from the app settings. getData needs the view to exist. It
 * measures the labels to get the margin between tabs, adds each tab together with its page
 * fragment, and then sets up the pager on the preselected page. Swiping highlights and centres the
 * matching tab, and tapping a tab moves the pager to the page whose index is stored as that tab's
 * view id.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ixrofen.base.vo.init.RankNavVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.LawyerTOPAdapter;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.view.HomeLawyerTOPView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 律师排行榜fragment
 */
public class LawyerTOPFragment extends AiFabaseFragment {

    @ViewInject(R.id.mHScroll)
    private HorizontalScrollView mHScroll;

    @ViewInject(R.id.ll_top)
    private LinearLayout ll_top; // 顶部类别显示的horizortalscrollview内部的linearlayout

    @ViewInject(R.id.vp)
    private ViewPager vp;

    /**
     * Half the display width; initSelect scrolls so the chosen tab's centre sits at this point.
     */
    private int midLocation;

    /**
     * Page shown first; initTop sets it to the index of the last entry whose getSelected() is 1,
     * and it stays 0 if no entry is flagged.
     */
    private int SELECT_PAGE = 0;  // 默认选中0

    private List<RankNavVO> topList;
    private ArrayList<AiFabaseFragment> fragmentList;

    /**
     * Left and right margin for every tab, worked out by initGap before any tab is added.
     */
    private int gap = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_lawyer_top_layout, container,
                false);
        ViewUtils.inject(this, fragmentView);
        baseHandler.sendEmptyMessageDelayed(6, updateTime);
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        if (UtilNetState.isNetworkAvailable(mContext)) {
            midLocation = diaplayWidth / 2;
            // The rank list comes from app settings that are already loaded, not from a request
            // here; if it is null or empty, no tabs or pages are built.
            topList = StaticConstant.appSetResult.getRankNavList();
            fragmentList = new ArrayList<>();
            if (topList != null && !topList.isEmpty()) {
                // initGap must run first because initTop applies gap, and initVP must come after
                // the loop because it reads the SELECT_PAGE that initTop sets.
                initGap();
                for (int i = 0; i < topList.size(); i++) {
                    initTop(i);
                    LawyerTOPBaseFragment fragment = new LawyerTOPBaseFragment(topList.get(i).getRank_type());
                    fragmentList.add(fragment);
                }
                initVP();

            }
        } else {
            showToast("请开启网络连接");
        }
    }

    /**
     * 计算每两个标签之间的margin值
     */
    private void initGap() {
        // 文字全显示
        int size = topList.size(); // topList中的元素个数
        // With up to four tabs, every label is measured at 15sp and the free width is split into
        // two margins per tab: a 1080 px screen with 280 px of text over four tabs gives (1080 −
        // 280) / 8 = 100.
        if (size <= 4) {
            int totalTextLength = 0; // 总文字长度
            for (RankNavVO aTopList : topList) {
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);    // 文字
                // The measured float width is cut to an int on each addition.
                totalTextLength += tv.getPaint().measureText(
                        aTopList.getRank_nav_name());
            }
            gap = (diaplayWidth - totalTextLength) / (topList.size() * 2);
        } else { // 大于四个则显示4个
            int totalTextLength = 0; // 总文字长度
            // With more than four tabs, only the first four are measured and the rest is divided
            // over eight margins, so four tabs fill the screen and the others are reached by
            // scrolling.
            for (int i = 0; i < 4;i++) {
                RankNavVO str = topList.get(i);
                TextView tv = new TextView(mContext);
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);    // 文字
                totalTextLength += tv.getPaint().measureText(str.getRank_nav_name());
            }
            gap = (diaplayWidth - totalTextLength) / 8;
        }
    }

    /**
     * 初始化viewpager
     */
    private void initVP() {
        LawyerTOPAdapter adapter = new LawyerTOPAdapter(getFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        vp.setCurrentItem(SELECT_PAGE);
        // The listener is attached after setCurrentItem, so the first page does not go through
        // initSelect; its tab was already highlighted in initTop.
        vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                initSelect(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * 动态添加顶部的标签的view
     */
    private void initTop(int i) {
        HomeLawyerTOPView topView = new HomeLawyerTOPView(mContext);
        topView.setName(topList.get(i).getRank_nav_name());
        if (topList.get(i).getSelected() == 1) {
            SELECT_PAGE = i;
            topView.select(true);
        } else {
            topView.select(false);
        }
        // The view id is the tab's index, which the click listener passes to the pager as the page
        // number.
        topView.setId(i);
        topView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                vp.setCurrentItem(id);
            }
        });
        ll_top.addView(topView);
        // The params are read after addView, once the LinearLayout has given the view its own
        // LayoutParams, so the cast and the margins apply.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) topView.getLayoutParams();
        params.leftMargin = gap;
        params.rightMargin = gap;
        topView.setLayoutParams(params);
    }

    /**
     * 标签跟滑动到指定到位置
     */
    private void initSelect(int position) {
        // 取消掉原来选中到项
        for (int i = 0; i < ll_top.getChildCount(); i++) {
            // Every child of ll_top is a HomeLawyerTOPView added by initTop in page order, so the
            // child index equals the page index.
            HomeLawyerTOPView view = (HomeLawyerTOPView) ll_top.getChildAt(i);
            if (i == position) {
                view.select(true);
            } else {
                view.select(false);
            }
        }

        HomeLawyerTOPView curView = (HomeLawyerTOPView) ll_top.getChildAt(position);
        int left = curView.getLeft();
        int right = curView.getRight();
        int width = right - left;
        int curloctionMid = left + width / 2;
        // The offset puts the tab's centre under the screen middle: a tab from 600 to 800 has its
        // centre at 700, so with midLocation 540 the strip scrolls to 160.
        int moveDistence = curloctionMid - midLocation;
        mHScroll.smoothScrollTo(moveDistence, 0);
    }


}
