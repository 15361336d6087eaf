/*
 * Hosts four child pages in a tab host and drives it from a custom bottom menu rather than from
 * the tab indicators. initView registers a back-stack listener, sets up the tab host with the
 * child fragment manager, adds one tab per entry in fragments, then opens the page stored in
 * pageIndex. Each menu click handler switches the tab, marks only its own menu item selected and
 * records the index. The positions in fragments, the toXxxPage methods and the cases of
 * updateMenuStatus must therefore stay in step. The back-stack listener only prints the current
 * child fragment list to standard error.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTabHost;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TabHost;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 首页第一页
 */
public class MainFragment extends AiFabaseFragment{

	@ViewInject(R.id.tabhost)
	private FragmentTabHost mTabHost;// 模板布局
	@ViewInject(R.id.mainfragment_menu_main)
	private LinearLayout menuMainLayout;// 底部首页button
	@ViewInject(R.id.mainfragment_menu_information)
	private LinearLayout menuInformationLayout;// 底部新闻button
	@ViewInject(R.id.mainfragment_menu_find)
	private LinearLayout menuFindLayout;// 底部发现button
	@ViewInject(R.id.mainfragment_menu_mine)
	private android.widget.RelativeLayout menuMineLayout;// 底部我的button

	/**
	 * Array position is the tab index: 0 home, 1 news, 2 find, 3 mine. Entry i is added with the
	 * tag and indicator text "i".
	 */
	@SuppressWarnings("rawtypes")
	private final Class[] fragments = new Class[] {
			MainHomeFragment.class,
			MainNewsFragment.class, MainFindFragment.class,
			MainMineFragment.class };// 页面fragment
	/**
	 * Kept on the fragment instance, so when the view is recreated initView reopens the last
	 * chosen page instead of always the home page.
	 */
	private int pageIndex = 0;// 当前页面索引 0首页 1新闻 2发现 3我的
	private FragmentManager fragmentManager;
	/**
	 * Kept so onDestroyView can remove the same listener instance that initView added; without the
	 * removal each new view would add one more listener.
	 */
	private FragmentManager.OnBackStackChangedListener backStackListener;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_mainfragment_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		initView();
		return fragmentView;
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	public void onDestroyView() {
		// fragmentManager is assigned in initView, which runs from onCreateView, so this relies on
		// the view having been created.
		fragmentManager.removeOnBackStackChangedListener(backStackListener);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	/**
	 * 初始化windows
	 */
	private void initView() {
		fragmentManager = getChildFragmentManager();
		fragmentManager.addOnBackStackChangedListener(backStackListener = new FragmentManager.OnBackStackChangedListener() {

			@Override
			public void onBackStackChanged() {
				seeFragmentList();
			}
		});
		// setup has to run before any addTab call; the tab fragments are placed into the container
		// with this id.
		mTabHost.setup(mContext, fragmentManager,
				R.id.mainfragment_realtabcontent);
		int count = fragments.length;
		for (int i = 0; i < count; i++) {
			@SuppressWarnings("deprecation")
			TabHost.TabSpec tabSpec = mTabHost.newTabSpec(i + "")
					.setIndicator(i + "");
			mTabHost.addTab(tabSpec, fragments[i], null);
		}

		// A pageIndex outside 0 to 3 matches no case, so no tab is opened and no menu item is
		// marked.
		switch (pageIndex) {
			case 0:
				toHomePage(menuMainLayout);
				break;

			case 1:
				toNewsPage(menuInformationLayout);
				break;

			case 2:
				toFindPage(menuFindLayout);
				break;

			case 3:
				toMinePage(menuMineLayout);
				break;
		}
	}
	/**
	 * 查看fragmentManager的中的fragment列表
	 */
	private void seeFragmentList() {
		// getFragments can hold null slots, which the loop prints as null instead of dereferencing
		// them.
		List<Fragment> fragments = fragmentManager.getFragments();

		for (int i = 0; i < fragments.size(); i++) {

			if (fragments.get(i) != null) {
				System.err.println("第"+i+"个fragment："+fragments.get(i).getClass().getName());
			} else {
				System.err.println("第"+i+"个fragment："+null);
			}

		}
	}
	/**
	 * 打开首页
	 *
	 * @param v
	 */
	@OnClick(R.id.mainfragment_menu_main)
	private void toHomePage(View v) {
		mTabHost.setCurrentTab(0);
		updateMenuStatus(0);
		pageIndex = 0;
	}

	/**
	 * 打开新闻页
	 *
	 * @param v
	 */
	@OnClick(R.id.mainfragment_menu_information)
	private void toNewsPage(View v) {
		mTabHost.setCurrentTab(1);
		updateMenuStatus(1);
		pageIndex = 1;
	}

	/**
	 * 打开发现页
	 *
	 * @param v
	 */
	@OnClick(R.id.mainfragment_menu_find)
	private void toFindPage(View v) {
		mTabHost.setCurrentTab(2);
		updateMenuStatus(2);
		pageIndex = 2;
	}

	/**
	 * 打开我的页面
	 *
	 * @param v
	 */
	@OnClick(R.id.mainfragment_menu_mine)
	private void toMinePage(View v) {
		mTabHost.setCurrentTab(3);
		updateMenuStatus(3);
		pageIndex = 3;
	}

	/**
	 * 更改底部菜单状态
	 */
	private void updateMenuStatus(int index) {
		// Each case selects exactly one of the four menu views and clears the other three; an
		// index outside 0 to 3 leaves all states unchanged.
		switch (index) {
			case 0:
				menuMainLayout.setSelected(true);
				menuInformationLayout.setSelected(false);
				menuFindLayout.setSelected(false);
				menuMineLayout.setSelected(false);
				break;

			case 1:
				menuMainLayout.setSelected(false);
				menuInformationLayout.setSelected(true);
				menuFindLayout.setSelected(false);
				menuMineLayout.setSelected(false);
				break;

			case 2:
				menuMainLayout.setSelected(false);
				menuInformationLayout.setSelected(false);
				menuFindLayout.setSelected(true);
				menuMineLayout.setSelected(false);
				break;

			case 3:
				menuMainLayout.setSelected(false);
				menuInformationLayout.setSelected(false);
				menuFindLayout.setSelected(false);
				menuMineLayout.setSelected(true);
				break;
		}
	}

}
