/*
 * Hosts the coupon center: a horizontal strip of tab views above a ViewPager with one
 * CouponCenterBaseFragment for each coupon nav entry in the loaded app settings. getData runs
 * initGap first, because initTop uses gap as each tab's margins; it then adds one tab and one
 * fragment per entry and finishes with initVP. Tab clicks switch the pager page, and a page change
 * calls initSelect, which highlights the matching tab and scrolls it to the middle of the screen.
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

import com.ixrofen.base.vo.init.CouponNavVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.NewsVPAdapter;
import com.ixrofen.client.view.IndicatorNewsView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券中心的主界面
 */
public class CouponCenterFragmentNew extends AiFabaseFragment {

    @ViewInject(R.id.mHScroll)
    private HorizontalScrollView mHScroll;
    @ViewInject(R.id.ll_top)
    private LinearLayout llTop;
    @ViewInject(R.id.vp)
    private ViewPager vp;

    // 上方的导航
    private List<CouponNavVO> topList;
    //下面的List
    private ArrayList<AiFabaseFragment> fragmentList;

    private int SELECT_PAGE = 0;
    private int midLocation;//屏幕的中间位置
    private int gap = 0;//各个导航的间隔


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.fragment_news_layout, container, false);
            ViewUtils.inject(this, fragmentView);
            shouldClear = false;
            // Message 6 for the inherited baseHandler is queued only when the view is first built.
            baseHandler.sendEmptyMessageAtTime(6, updateTime);
        }

        ViewGroup viewGroup = (ViewGroup) fragmentView.getParent();
        if (viewGroup != null) {
            viewGroup.removeView(fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        // Nothing is built when the app settings are not loaded, or when they have no nav entries.
        if (StaticConstant.appSetResult != null) {
            // Half the display width; initSelect subtracts it from a tab's center to scroll that
            // tab to the screen middle.
            midLocation = diaplayWidth / 2;

            topList = StaticConstant.appSetResult.getCouponNavList();
            fragmentList = new ArrayList<>();
            if (topList == null || topList.isEmpty()) {
                return;
            }
            initGap();
            for (int i = 0; i < topList.size(); i++) {
                initTop(i);
                CouponCenterBaseFragment fragment = CouponCenterBaseFragment.newInstance(topList.get(i));
                fragmentList.add(fragment);
            }
            initVP();
        }
    }

    /**
     * 设置各个导航的间隔
     */
    private void initGap() {
        // With up to four tabs, gap fills the screen exactly: each tab has a margin on both sides,
        // so n tabs have 2n margins. For example, a width of 1080 and text widths summing to 280
        // give 800 / 8 = 100.
        if (topList.size() <= 4) {
            int widthSum = 0;
            for (CouponNavVO vo : topList) {
                TextView textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                widthSum += textView.getPaint().measureText(vo.getCoupon_nav_name());
            }
            gap = (diaplayWidth - widthSum) / (topList.size() * 2);

        } else {
            CouponNavVO vo;
            TextView textView;
            int widthSum = 0;
            for (int i = 0; i < 4; i++) {
                vo = topList.get(i);
                textView = new TextView(mContext);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                widthSum += textView.getPaint().measureText(vo.getCoupon_nav_name());
            }
            // With more than four tabs, only the first four are measured and the spare space is
            // split into 10 parts. For example, (1080 - 280) / 10 = 80, so those four tabs take
            // 280 + 8 × 80 = 920, and the next tab shows at the right edge as a cue to scroll.
            gap = (diaplayWidth - widthSum) / 10;
        }
    }

    private void initVP() {
        NewsVPAdapter adapter = new NewsVPAdapter(getChildFragmentManager(), fragmentList);
        vp.setAdapter(adapter);
        // SELECT_PAGE was set by initTop, so the pager opens on the tab the settings mark as
        // selected, or on page 0 if none is marked.
        vp.setCurrentItem(SELECT_PAGE);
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
     * 选中未选中
     */
    private void initSelect(int position) {
        for (int i = 0; i < llTop.getChildCount(); i++) {
            IndicatorNewsView indicatorNewsView = (IndicatorNewsView) llTop.getChildAt(i);
            if (i == position) {
                indicatorNewsView.select(true);
            } else {
                indicatorNewsView.select(false);
            }
        }

        IndicatorNewsView indicatorNewsView = ((IndicatorNewsView) llTop.getChildAt(position));
        int scrollX = indicatorNewsView.getLeft();
        // The tab's center is left plus half its width. For example, left 900 and right 1000 give
        // 950; with midLocation 540 the strip scrolls to 410, which puts the tab at the screen
        // middle.
        int centementX = (indicatorNewsView.getRight() - scrollX) / 2 + scrollX;
        mHScroll.smoothScrollTo(centementX - midLocation, 0);
    }

    /**
     * 将头部的东东放进去
     */
    private void initTop(int id) {
        IndicatorNewsView imageButton = new IndicatorNewsView(mContext);
        CouponNavVO navVO = topList.get(id);
        imageButton.setName(navVO.getCoupon_nav_name());
        // If several entries have selected set to 1, the last of them becomes SELECT_PAGE.
        if (topList.get(id).getSelected() == 1) {
            SELECT_PAGE = id;
            imageButton.select(true);
        } else {
            imageButton.select(false);
        }
        // The tab's view id is its index, which lets the click handler switch the pager to the
        // matching page.
        imageButton.setId(id);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int id = v.getId();
                vp.setCurrentItem(id);
            }
        });

        // The view is added before its layout params are read, because LinearLayout supplies
        // default params only when a child is added.
        llTop.addView(imageButton);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imageButton.getLayoutParams();
        layoutParams.leftMargin = layoutParams.rightMargin = gap;
        imageButton.setLayoutParams(layoutParams);
    }

}
