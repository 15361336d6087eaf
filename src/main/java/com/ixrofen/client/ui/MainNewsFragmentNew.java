/*
 * Builds a news screen with a row of category tabs above a ViewPager of news pages, one of each
 * per category type in the app settings. getData first measures the first titles to set one margin
 * gap, then adds a tab and a NewsBaseFragment for each type, then wires the pager. Tab taps move
 * the pager by the tab's view id, and page changes come back through initSelect, which highlights
 * the matching tab and scrolls the strip to centre it.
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

import com.ixrofen.base.vo.init.NewsTypeVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.NewsVPAdapter;
import com.ixrofen.client.utils.UtilNetState;
import com.ixrofen.client.view.IndicatorNewsView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class MainNewsFragmentNew extends AiFabaseFragment {

	@ViewInject(R.id.ll_top)
	private LinearLayout llTop;

	@ViewInject(R.id.mHScroll)
	private HorizontalScrollView mHScroll;

	@ViewInject(R.id.vp)
	private ViewPager vp;

	/**
	 * Holds one page fragment per category, in the same order as topList and the tabs, so a list
	 * index is also a page index and a tab position.
	 */
	private ArrayList<AiFabaseFragment> fragmentList;

	private int midLocation;// 屏幕中间位置,即屏幕宽度的一半
	private List<NewsTypeVO> topList;
	/**
	 * Index of the page to show first; initTop sets it while building tabs, and initVP reads it
	 * afterwards.
	 */
	private int SELECT_PAGE = 0;

	private int gap = 0;// 两个tabGap间的间隙

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached and reused across calls, so injection and the handler
		// message happen only on the first creation.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.fragment_news_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			shouldClear = false;
			baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
		// A view can have only one parent, so a reused view is detached from its old container
		// before being returned.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("资讯");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("资讯");
	}

	@Override
	public void getData() {
		super.getData();
		if (UtilNetState.isNetworkAvailable(mContext) && StaticConstant.appSetResult != null) {
			midLocation = diaplayWidth / 2;
			topList = StaticConstant.appSetResult.getNewsTypeList();
			fragmentList = new ArrayList<>();

			if (topList != null) {
				// initGap must run before the loop because each initTop call reads gap for its
				// margins.
				initGap();
				for (int i = 0; i < topList.size(); i++) {
					initTop(i);
					NewsBaseFragment fragment = NewsBaseFragment.newInstance(topList.get(i).getNews_type_id(),
							topList.get(i).getNews_type_name());
					fragmentList.add(fragment);
				}
				initVP();
			}
		} else {
			showToast("当前无可用网络");
		}
	}

	private void initGap() {
		int totalWidth = 0;

		if (topList.isEmpty()) {
			return;
		}
		// With up to four items, the gaps split the width left after the titles. For example, a
		// 1080px screen with 200px of titles over 4 items gives (1080 - 200) / 8 = 110px per side.
		if (topList.size() <= 4) {
			for (NewsTypeVO news : topList) {
				TextView textView = new TextView(mContext);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				totalWidth += textView.getPaint().measureText(news.getNews_type_name());
			}
			// 间隙为总宽度除以(切换条目个数*2)
			gap = (diaplayWidth - totalWidth) / (topList.size() * 2);
		} else {
			// 只按前4个条目计算间隙
			for (int i = 0; i < 4; i++) {
				NewsTypeVO news = topList.get(i);
				TextView textView = new TextView(mContext);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
				totalWidth += textView.getPaint().measureText(news.getNews_type_name());
			}
			// With more than four items, dividing by 10 instead of 8 leaves the first four titles
			// and their margins two gaps short of the screen width.
			gap = (diaplayWidth - totalWidth) / (2 + 4 * 2);
		}
	}

	private void initVP() {
		NewsVPAdapter adapter = new NewsVPAdapter(this.getChildFragmentManager(), fragmentList);
		vp.setAdapter(adapter);
		vp.setCurrentItem(SELECT_PAGE);
		vp.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				initSelect(position);
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	private void initSelect(int selection) {
		for (int i = 0; i < llTop.getChildCount(); i++) {
			IndicatorNewsView indicator = (IndicatorNewsView) llTop.getChildAt(i);
			if (i == selection) {
				indicator.select(true);
			} else {
				indicator.select(false);
			}
		}
		// Scrolls so the tab's centre lands mid-screen, e.g. left 600, right 800, centre 700,
		// midLocation 540 → scroll to 160.
		IndicatorNewsView currentSelect = (IndicatorNewsView) llTop.getChildAt(selection);
		int left = currentSelect.getLeft();
		int right = currentSelect.getRight();
		int centerLocation = (right - left) / 2 + left;
		mHScroll.smoothScrollTo(centerLocation - midLocation, 0);
	}

	private void initTop(int i) {
		IndicatorNewsView Indicator = new IndicatorNewsView(mContext);
		Indicator.setName(topList.get(i).getNews_type_name());

		if (topList.get(i).getSelected() == 1) {
			SELECT_PAGE = i;
			Indicator.select(true);
		} else {
			Indicator.select(false);
		}

		// The id is the tab's index, which the click handler uses as the page number.
		Indicator.setId(i);
		Indicator.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int selection = v.getId();
				vp.setCurrentItem(selection);
			}
		});
		llTop.addView(Indicator);

		// Layout params are read only after addView, which supplies LinearLayout params for the
		// child.
		LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) Indicator.getLayoutParams();
		layoutParams.leftMargin = gap;
		layoutParams.rightMargin = gap;
		Indicator.setLayoutParams(layoutParams);
	}

}
