/*
 * Shows up to eight home-page shortcut icons whose pictures and actions come from a list of
 * RecommendCaseTypeVO. onCreateView inflates and binds the layout once, then initView sizes the
 * icons and loads the list from the in-memory AppData copy or, if that is absent, from a JSON file
 * cached on storage. initData attaches a click handler to each icon that routes by the item's type
 * string. For the types that need an account, users who are not logged in are sent to
 * RegisterActivity instead.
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

public class FirstFragment extends AiFabaseFragment {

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
	private int pageNum;
	private BitmapUtils bitmapUtils;
	private ArrayList<ImageView> imageViewList;
	private ViewGroup.LayoutParams layoutParams;

	public FirstFragment() {
		defaultImages = new int[8];
	}

	public FirstFragment(int pageNum) {
		this.pageNum = pageNum;
	}



	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The view is built once and reused when the fragment's view is recreated, so injection
		// and initView run only on the first call.
		if (fragmentView == null) {
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			
			fragmentView = inflater.inflate(R.layout.fragment_first, container, false);

			
			ViewUtils.inject(this, fragmentView);
			
			initView();

		}
		// A reused view may still be attached to its old container; detaching it first avoids the
		// IllegalStateException Android throws when a view that already has a parent is added
		// again.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	public void initView() {
		
		imageViewList = new ArrayList<ImageView>();
		imageViewList.add(type1_hunyin);
		imageViewList.add(type2_jiaotong);
		imageViewList.add(type3_jicheng);
		imageViewList.add(type4_xingshi);
		imageViewList.add(type5_laodong);
		imageViewList.add(type6_xiaofei);
		imageViewList.add(type7_fangwu);
		imageViewList.add(type8_zhaiquan);
		
		// The first icon's LayoutParams object is resized and later assigned to every shown icon,
		// so all icons share one size; a diaplayWidth of 1080 gives width 216 and height (int)(216
		// / 1.2430555…) = 173.
		layoutParams = imageViewList.get(0).getLayoutParams();
		
		layoutParams.width = diaplayWidth / 5;
		layoutParams.height = (int) (layoutParams.width / 1.2430555555555556);
		
		//先取内存缓存的，没有再取本地的
		if(AppData.home_first_caselist!=null){
			initData(AppData.home_first_caselist);
		}else{
			// When the parsed cache object is null, no icon is set up and the views keep their
			// layout state.
			HomePageBtVO vo = UtilGsonTransform.fromJson2Object(UtilFileManage.readSDData(AppData.cacheHomeBtPath, "firsd_page"), HomePageBtVO.class);
			if(vo!=null){
				initData(vo.getCaseTypeVOs());
			}
		}
	}
	
	/**
	 * 填充前8个小功能的数据
	 */
	private void initData(ArrayList<RecommendCaseTypeVO> caseTypeVOs){
		
		// Index i addresses the fixed list of eight image views, so case types beyond the
		// eighth are not shown.
		for (int i = 0; i < caseTypeVOs.size() && i < imageViewList.size(); i++) {
			bitmapUtils.display(imageViewList.get(i), caseTypeVOs.get(i).getPic());
			
			// Only icons with a matching item are made visible; the rest keep whatever visibility
			// the layout gives them.
			imageViewList.get(i).setVisibility(View.VISIBLE);
			
			imageViewList.get(i).setLayoutParams(layoutParams);

			// Copied into finals so each click listener keeps the values from its own loop pass.
			final int object_id = caseTypeVOs.get(i).getObject_id();
			final String title = caseTypeVOs.get(i).getTitle();
			final RecommendCaseTypeVO caseTypeVO = caseTypeVOs.get(i);
			imageViewList.get(i).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Every click is logged with the item's title before routing; a type that
					// matches no branch below does nothing more.
					UtilUMStat.eventStat(mContext, UtilUMStat.EventType.EVENT_ENTER_CLICK_SHORTUP, title);

					String type = caseTypeVO.getType();

					if ("case".equals(type)) {
						Bundle bundle = new Bundle();
						bundle.putInt("case_type", object_id);
						toOtherActivity(HomeThreeFounctionActivity.class, bundle);
						return;
					} else if ("link".equals(type)) {
						if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
							String html_title = caseTypeVO.getTitle();
							// Product, user id and device id are joined with & separators straight
							// after the stored link address, so that address must already contain
							// a query part.
							String url = caseTypeVO.getLink_address() + "&product=" + AppData.PRODUCT + "&user_id=" + StaticConstant.getUserInfoResult().getUserInfo().getUser_id() + "&imei="+ AppUtil.getDeviceId(mContext);

							Intent intent = new Intent(mContext, ShowH5Activity.class);
							intent.putExtra("url", url);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
						} else {
							toOtherActivity(RegisterActivity.class, null);
						}
						return;

					} else if ("letter".equals(type)) {
						toOtherActivity(LawyerLetterIntroduceActivity.class, null);
						return;
					} else if ("contract".equals(type)) {
						toOtherActivity(LawWritActivity.class, null);
						return;
					} else if ("meet".equals(type)) {
						toOtherActivity(MeetLawyerListActivity.class, null);
						return;
					} else if ("secret".equals(type)) {
						if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
							// When the app settings have not loaded yet, this tap only requests
							// them through getAppSet and does not navigate.
							if (StaticConstant.appSetResult != null) {
								Bundle bundle = new Bundle();
								bundle.putString("type", "secret");
								toOtherActivity(FreeConsultationPublishActivity.class, bundle);
							} else {
								StaticConstant.getInstance().getAppSet();
							}
						} else {
							toOtherActivity(RegisterActivity.class, null);
						}

						return;
					} else if ("preservation".equals(type)) {
						if (StaticConstant.getUserInfoResult() != null && StaticConstant.getUserInfoResult().getUserInfo() != null) {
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
