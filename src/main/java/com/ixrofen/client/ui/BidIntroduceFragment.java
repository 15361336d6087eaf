/*
 * Shows the bid introduction page as one tall image and lets the user start publishing a bid. The
 * root view is inflated once and reused whenever the view is recreated. getData stretches the
 * image to the screen width and records a "bid_before" behaviour log. Tapping the publish button
 * opens PushBidActivity for a result. A successful result then closes the hosting activity with
 * RESULT_OK as well.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserBehaviorParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

/**
 * 法委介绍fragment
 *
 */
public class BidIntroduceFragment extends AiFabaseFragment {

	@ViewInject(R.id.img2)
	private ImageView img2;

	private String[] textArr;
	private BitmapUtils bitmapUtils;
	private int mItemWith;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
		// Inflation, injection and the handler message happen only on the first call; later calls
		// return the cached view after detaching it.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_bidintroduce_fragment_layout,
					container, false);
			ViewUtils.inject(this, fragmentView);
			initDate();
			baseHandler.sendEmptyMessageAtTime(6, updateTime);
		}
		// 缓存的rootView需要判断是否已经被加过parent，
		// 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("法委介绍");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("法委介绍");
	}

	@Override
	public void getData() {
		super.getData();
		initView();
		UserBehaviorParam userBehaviorParam = new UserBehaviorParam();
		userBehaviorParam.setBehavior("bid_before");
		requestData("URL_INSERT_USER_BEHAVIOR_LOG", userBehaviorParam,BaseResult.class, this, false, null);
		
	}

	private void initDate() {
		
	}
	private void initView() {
		double screenW = diaplayWidth;
		// The cast requires img2 to sit directly in a RelativeLayout; any other parent type makes
		// this line throw ClassCastException.
		RelativeLayout.LayoutParams params =(RelativeLayout.LayoutParams) img2.getLayoutParams();
		params.width = diaplayWidth;
		// Keeps the image's 720:2097 width-to-height ratio at full screen width; on a 1080-pixel
		// screen, 1080 / 720 * 2097 = 3145.5, truncated to 3145 pixels.
		double h=screenW / 720.0 * 2097.0;
		params.height = (int) h;
		img2.setLayoutParams(params);
	}
	
	/**
	 * 发布投标
	 * @param v
	 */
	@OnClick(R.id.tv_push)
	private void pub_bid(View v) {
		Bundle bundle = new Bundle();
		bundle.putString("type", "push_bid");
		Intent addIntent = new Intent(getActivity(),PushBidActivity.class);
		addIntent.putExtras(bundle);
		// Request code 1 is the value onActivityResult matches on.
		startActivityForResult(addIntent, 1);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful publish (request 1, RESULT_OK) is passed on; cancelling leaves this
		// screen open.
		if(requestCode==1&&resultCode==getActivity().RESULT_OK){
			// Passes the success to whatever started the host activity and then closes it, so the
			// caller can react to the new bid.
			getActivity().setResult(getActivity().RESULT_OK, new Intent());
			getActivity().finish();
		}
	}
}
