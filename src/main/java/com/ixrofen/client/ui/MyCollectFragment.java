/*
 * Gives a three-tab collection screen covering consultation news, lawyer-circle posts and follows.
 * Each tab has a fragment created once in initView and swapped into fragment_content with replace.
 * Each tab handler commits its replace, marks only its own tab text as selected and shows only its
 * own underline view, so one tab looks active at a time. The same three fragment instances are
 * reused across switches.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 我的收藏
 */
public class MyCollectFragment extends AiFabaseFragment {

	/**
	 * Created once per onCreateView and reused by every later tab switch.
	 */
	private CollectNewsFragment newsFragment;
	private LawyerCircleCollectFragment circleCollectFragment;
	private UserFavoriteFragment favoriteFragment;
	/**
	 * The activity's support fragment manager, so the tab fragments go into the activity-level
	 * fragment_content container.
	 */
	private FragmentManager fragmentManager;

	@ViewInject(R.id.tv_collect_lawyerstate)
	private TextView tv_collect_lawyerstate;
	@ViewInject(R.id.tv_collect_zixun)
	private TextView tv_collect_zixun;
	@ViewInject(R.id.tv_collect_guanzhu)
	private TextView tv_collect_guanzhu;

	@ViewInject(R.id.view1)
	private View view1;
	@ViewInject(R.id.view2)
	private View view2;
	@ViewInject(R.id.view3)
	private View view3;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_mycollect_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		initView();
		// Schedules message 6 on the inherited handler at the time held in updateTime.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	private void initView() {
		newsFragment = new CollectNewsFragment();
		circleCollectFragment = new LawyerCircleCollectFragment();
		favoriteFragment = new UserFavoriteFragment();

		fragmentManager = getActivity().getSupportFragmentManager();
		// The first tab also replaces whatever still sits in fragment_content, including tabs left
		// from an earlier view. Later tab switches replace it the same way.
		fragmentManager.beginTransaction().replace(R.id.fragment_content, newsFragment).commit();

		// This starting state matches what ll_collect_zixun sets, so the first tab looks selected
		// before any tap.
		tv_collect_zixun.setSelected(true);
		tv_collect_lawyerstate.setSelected(false);
		tv_collect_guanzhu.setSelected(false);

		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.INVISIBLE);
		view3.setVisibility(View.INVISIBLE);

	}

	// 咨询
	@OnClick(R.id.ll_collect_zixun)
	private void ll_collect_zixun(View view) {
		// replace keeps a single tab fragment in the container instead of stacking them.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_content, newsFragment);
		transaction.commit();

		tv_collect_zixun.setSelected(true);
		tv_collect_lawyerstate.setSelected(false);
		tv_collect_guanzhu.setSelected(false);

		view1.setVisibility(View.VISIBLE);
		view2.setVisibility(View.INVISIBLE);
		view3.setVisibility(View.INVISIBLE);
	}

	// 状态
	@OnClick(R.id.ll_collect_state)
	private void ll_collect_state(View view) {
		// Same steps as the consultation tab, with the lawyer-circle fragment and the second
		// underline.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_content, circleCollectFragment);
		transaction.commit();

		tv_collect_zixun.setSelected(false);
		tv_collect_lawyerstate.setSelected(true);
		tv_collect_guanzhu.setSelected(false);

		view1.setVisibility(View.INVISIBLE);
		view2.setVisibility(View.VISIBLE);
		view3.setVisibility(View.INVISIBLE);
	}

	// 关注
	@OnClick(R.id.ll_collect_guanzhu)
	private void ll_collect_guanzhu(View view) {
		// Same steps with the follow fragment and the third underline.
		FragmentTransaction transaction = fragmentManager.beginTransaction();
		transaction.replace(R.id.fragment_content, favoriteFragment);
		transaction.commit();

		tv_collect_zixun.setSelected(false);
		tv_collect_lawyerstate.setSelected(false);
		tv_collect_guanzhu.setSelected(true);

		view1.setVisibility(View.INVISIBLE);
		view2.setVisibility(View.INVISIBLE);
		view3.setVisibility(View.VISIBLE);
	}

}
