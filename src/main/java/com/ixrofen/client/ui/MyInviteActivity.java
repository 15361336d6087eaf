/*
 * Hosts two tabs of invited users, plain friends and lawyer friends, in one container. Each tab
 * click recolours the labels, swaps the underline, and replaces the container with that tab's
 * fragment. The "type" extra chooses which tab is shown first.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.BaseTitleBar;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MyInviteActivity extends AiFaBaseActivity {
	@ViewInject(R.id.my_consultationlayout_title)
	private RelativeLayout titleLayout;
	@ViewInject(R.id.text_free_consul) //普通好友
	private TextView left_friend;
	@ViewInject(R.id.line_left_red)
	private View line_left;
	@ViewInject(R.id.line_right_red)
	private View line_right;
	@ViewInject(R.id.text_note_consul) //律师好友
	private TextView right_lawyer_friend;
	private FragmentManager fragmentManager;
	private MyInviteFragment friend;
	private MyInviteLawyerFragment lawyer_friend;
	private BaseTitleBar titleBar;
	/**
	 * Empty unless the launching intent carries a "type" extra. Only the value "lawyer_friend"
	 * changes the initial tab.
	 */
	private String type="";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(this).inflate(
				R.layout.activity_myconsultation_layout, null);
		setContentView(view);
		ViewUtils.inject(this, view);
		
		// Order matters: the views are injected before initTitle uses them, and parseIntent sets
		// type before initData uses it to pick the first fragment.
		initTitle();
		parseIntent();
		initData();
	}
	
	/**
	 * 初始化标题栏
	 */
	private void initTitle() {
		titleBar = new BaseTitleBar(this);
		RelativeLayout.LayoutParams bottomParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		titleLayout.addView(titleBar, bottomParams);
		
		titleBar.getLeftImage().setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View view) {
				finish();
			}});

		titleBar.setTitleBarText("我的邀请");
		left_friend.setText("普通好友");
		right_lawyer_friend.setText("律师好友");
	}
	private void parseIntent() {
		// Without extras the layout's default styling stays as it is, and the plain-friend tab is
		// shown.
		if (getIntent()!=null && getIntent().getExtras()!=null) {
			type= getIntent().getExtras().getString("type");
			if ("lawyer_friend".equals(type)) {
				left_friend.setTextColor(getResources().getColor(R.color.TextColorBlack));
				right_lawyer_friend.setTextColor(getResources().getColor(R.color.blue));
				line_left.setVisibility(View.GONE);
				line_right.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Creates both fragments up front, and the tab clicks reuse them for the activity's lifetime.
	 * Each fragment is given the type string that its own request logic checks.
	 */
	private void initData() {
		friend   =new MyInviteFragment("friend");
		lawyer_friend = new MyInviteLawyerFragment("lawyer_friend");
		// The fragment was created just above, so it is never added yet and this branch always
		// runs. That guarantees fragmentManager is set before either click handler uses it.
		if (!friend.isAdded())
		{
			fragmentManager=getSupportFragmentManager();
			FragmentTransaction trans = fragmentManager.beginTransaction();
			if ("lawyer_friend".equals(type)) {
				trans.replace(R.id.fl_main_container, lawyer_friend).commit();
			}else
			{
				trans.replace(R.id.fl_main_container, friend).commit();
			}
		}
	}

	/**
	 * 普通好友
	 */
	@OnClick(R.id.text_free_consul)
	private void free_consul(View v) {
		// Highlights the plain-friend tab and shows its fragment. replace removes whichever
		// fragment currently fills the container.
		left_friend.setTextColor(getResources().getColor(R.color.blue));
		right_lawyer_friend.setTextColor(getResources().getColor(R.color.TextColorBlack));
		line_left.setVisibility(View.VISIBLE);
		line_right.setVisibility(View.GONE);
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.replace(R.id.fl_main_container, friend);
		trans.commit();
	}
	
	/**
	 * 律师好友
	 */
	@OnClick(R.id.text_note_consul)
	private void note_consul(View v) {
		// Mirror of the plain-friend tab: highlights the lawyer tab and shows the lawyer-friend
		// fragment.
		left_friend.setTextColor(getResources().getColor(R.color.TextColorBlack));
		right_lawyer_friend.setTextColor(getResources().getColor(R.color.blue));
		line_left.setVisibility(View.GONE);
		line_right.setVisibility(View.VISIBLE);
		FragmentTransaction trans = fragmentManager.beginTransaction();
		trans.replace(R.id.fl_main_container, lawyer_friend);
		trans.commit();
	}
}
