/*
 * Shows a panel of service entries, each with a click handler that opens another screen. Some
 * entries launch activities directly. The writ and letter entries open the lawyer list with a
 * "consul_type" value. The case categories open HomeThreeFounctionActivity with an integer
 * "case_type". The aid and calculator entries act only when isLoging() returns true; they build a
 * URL by appending the product, the user id and, for aid, the device id as query parameters. They
 * log a discover-item statistics event whether or not the user is logged in.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilUMStat;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class MoreServiceFragment extends AiFabaseFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_more_service_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Schedules message 6 on the inherited handler at the time held in updateTime.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	@OnClick(R.id.lawyer_letter)
	private void lawyer_letter(View view) {
		toOtherActivity(LawWritActivity.class, null);
	}
	@OnClick(R.id.apply_aid)
	private void apply_aid(View view) {
		if (isLoging()) {
			// The parameters begin with "&", so the aid URL from appSetResult is expected to
			// already carry a query string. appSetResult and the cached user info must be non-null
			// at this point.
			String url = StaticConstant.appSetResult.getAid_url() + "&product=" + AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id() + "&imei="
					+ AppUtil.getDeviceId(mContext);
			Intent h5 = new Intent(mContext, ShowH5Activity.class);
			h5.putExtra("url", url);
			startActivity(h5);
			// Slides the H5 screen in from the right and gives the current screen no exit
			// animation.
			getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
		}
		// Logged on every tap, even when the login check fails.
		UtilUMStat.eventStat(mContext,UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "申请法律援助");
	}
	@OnClick(R.id.iv_home_writ)
	private void iv_home_writ(View view) {
		Bundle bundle=new Bundle();
		// "writ" is one of the five types MeetLawyerListActivity turns into a title.
		bundle.putString("consul_type", "writ");
		toOtherActivity(MeetLawyerListActivity.class, bundle);		
	}
	@OnClick(R.id.iv_home_letter)
	private void iv_home_letter(View view) {
		Bundle bundle=new Bundle();
		bundle.putString("consul_type", "letter");
		toOtherActivity(MeetLawyerListActivity.class, bundle);		
	}
	@OnClick(R.id.susong_baoxian)
	private void susong_baoxian(View view) {
		// The preservation screen opens only after the login check; no event is logged for this
		// entry.
		if (isLoging()) {			
			toOtherActivity(PreservationActivity.class, null);
		}
		
	}
	@OnClick(R.id.lawyer_cast)
	private void lawyer_cast(View view) {
		if (isLoging()) {
			// The calculator URL is wrapped in a NewsVO, with the URL as content and the page name
			// as subheading, and passed under "NewsVO" to NewsNormalActivity.
			String url = StaticConstant.getUrl("URL_CALCULATE_FEE") + "&product=" + AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
			if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty("律师费计算器")) {
				NewsVO vo = new NewsVO();
				vo.setSubheading("律师费计算器");
				vo.setContent(url);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", vo);
				toOtherActivity(NewsNormalActivity.class, bundle);
			}
		}
		UtilUMStat.eventStat(mContext,UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
	}
	@OnClick(R.id.susong_cast)
	private void susong_cast(View view) {
		if (isLoging()) {
			// Works like the fee calculator but uses the URL_LAWSUIT address and its own
			// subheading.
			String url = StaticConstant.getUrl("URL_LAWSUIT") + "&product=" + AppData.PRODUCT + "&user_id="
					+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id();
			if (!StrUtil.isEmpty(url) && !StrUtil.isEmpty("诉讼费计算器")) {
				NewsVO vo = new NewsVO();
				vo.setSubheading("诉讼费计算器");
				vo.setContent(url);
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO", vo);
				toOtherActivity(NewsNormalActivity.class, bundle);
			}
		}
		UtilUMStat.eventStat(mContext,UtilUMStat.EventType.EVENT_CLICK_ITEM_DISCOVER, "计算器");
	}
	@OnClick(R.id.family)
	private void  family(View view) {
		Bundle bundle=new Bundle();
		// The category handlers differ only in the case_type integer passed to
		// HomeThreeFounctionActivity.
		bundle.putInt("case_type", 16);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);	
	}
	@OnClick(R.id.laodong)
	private void  laodong(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 12);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);
	}
	@OnClick(R.id.zhaiquan)
	private void  zhaiquan(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 11);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);
	}
	@OnClick(R.id.jiaotong)
	private void  jiaotong(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 14);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);	
	}
	@OnClick(R.id.xingshi)
	private void  xingshi(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 33);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);		
	}
	@OnClick(R.id.renshen)
	private void  renshen(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 13);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);		
	}
	@OnClick(R.id.hetong)
	private void  hetong(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 10);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);		
	}
	@OnClick(R.id.jicheng)
	private void  jicheng(View view) {
		Bundle bundle=new Bundle();
		bundle.putInt("case_type", 21);
		toOtherActivity(HomeThreeFounctionActivity.class,bundle);
	}
}
