/*
 * Shows one balance-account entry. setDetailID stores the entry id; getData requests
 * "URL_GET_IEDETAIL_INFO" only when an id was set. onSuccess passes the result to handler as
 * message 1, whose handleMessage calls showUI on the handler's thread. showUI picks the reward or
 * normal layout from source_info, signs the price by type and fills the optional lawyer card.
 * Failures only show the status text as a toast.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.user.IEDetailInfoParam;
import com.ixrofen.base.vo.user.IEDetailInfoResult;
import com.ixrofen.base.vo.user.IEDetailVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class AccountDetailFragment extends AiFabaseFragment {

	@ViewInject(R.id.type_service)
	private TextView type_service;
	
	@ViewInject(R.id.type_service_jiangli)
	private TextView type_service_jiangli;
	
	@ViewInject(R.id.time)
	private TextView time;
	
	@ViewInject(R.id.time_jiangli)
	private TextView time_jiangli;
	
	@ViewInject(R.id.phone_jiangli)
	private TextView phone_jiangli;
	
	@ViewInject(R.id.price)
	private TextView price;
	
	@ViewInject(R.id.price_jiangli)
	private TextView price_jiangli;
	
	@ViewInject(R.id.rela_lawyerinfo)
	private RelativeLayout rela_lawyerinfo;
	
	@ViewInject(R.id.text_lawyerinfo)
	private TextView text_lawyerinfo;
	
	@ViewInject(R.id.layout_jiangli)
	private LinearLayout layout_jiangli;
	
	@ViewInject(R.id.layout_no_jiangli)
	private LinearLayout layout_no_jiangli;
	
	@ViewInject(R.id.lawyerinfo_name)
	private TextView lawyername;
	
	@ViewInject(R.id.iv_renzheng)
	private ImageView iv_renzheng;
	
	@ViewInject(R.id.lawyer_area)
	private TextView lawyer_area;
	
	@ViewInject(R.id.lawyer_room)
	private TextView lawyer_room;
	
	@ViewInject(R.id.im_head)
	private ImageView im_head;
	
	@ViewInject(R.id.lawyer_age)
	private TextView lawyer_age;
	
	@ViewInject(R.id.zhuanchang1)
	private TextView zhuanchang1;
	
	@ViewInject(R.id.zhuanchang2)
	private TextView zhuanchang2;
	
	@ViewInject(R.id.zhuanchang3)
	private TextView zhuanchang3;
	
	@ViewInject(R.id.zhuanchang4)
	private TextView zhuanchang4;
	
	private BitmapUtils bitmapUtils;
	private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
	
	/**
	 * -1 means no id was set, and getData then sends no request.
	 */
	private int detailID = -1;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_account_details_layout, container, false);
		// Fills every @ViewInject field and binds the @OnClick method from fragmentView, so it
		// must come before any of those views is used.
		ViewUtils.inject(this, fragmentView);
		// updateTime is an absolute uptime, not a delay; a time already past makes message 6 run
		// at once.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
	
	@Override
	public void getData() {
		super.getData();
		if (detailID != -1) {			
			IEDetailInfoParam ieDetailInfoParam = new IEDetailInfoParam();
			ieDetailInfoParam.setDetail_id(detailID);
			// Passing this as the callback routes the response to onSuccess or onFailure below.
			requestData("URL_GET_IEDETAIL_INFO", ieDetailInfoParam, 
					IEDetailInfoResult.class, this, true, null);
		}
	}
	
	/**
	 * Bound by ViewUtils.inject in onCreateView and opens InvitFriendActivity with no extras.
	 */
	@OnClick(R.id.more_jiangli)
	private void more_jiangli(View v) {
		toOtherActivity(InvitFriendActivity.class, null);
	}
	
	/**
	 * 
	 * 刷新UI数据
	 */
	@Override
	public <T extends BaseResult> void showUI(T baseResult) {
		super.showUI(baseResult);
		// The cast assumes only an IEDetailInfoResult reaches here; a null getIeDetail would throw
		// on the next line.
		IEDetailInfoResult infoResult = (IEDetailInfoResult) baseResult;
		IEDetailVO ieDetail = infoResult.getIeDetail();
	
		
		// The lawyer heading and card are shown only when the entry has lawyer info, and only then
		// can toLawyerHome attach a click.
		if (ieDetail.getLawyerInfo() != null) {
			text_lawyerinfo.setVisibility(View.VISIBLE);
			rela_lawyerinfo.setVisibility(View.VISIBLE);
			LawyerVO lawyer = ieDetail.getLawyerInfo();
			initLawyerInfo(lawyer);
			
			toLawyerHome(lawyer);
			
		} else { 
			
			text_lawyerinfo.setVisibility(View.GONE);
			rela_lawyerinfo.setVisibility(View.GONE);
			
		}
		
		// Source 103 and 104 are reward entries with their own layout. For example, type 1 with
		// price 10 shows "+10元", and any other type shows "-10元".
		if (ieDetail.getSource_info() == 103 || ieDetail.getSource_info() == 104) {
			layout_jiangli.setVisibility(View.VISIBLE);
			layout_no_jiangli.setVisibility(View.GONE);
			
			if (ieDetail.getType() == 1) {
				price_jiangli.setText("+"+ieDetail.getPrice()+"元");
			} else {
				price_jiangli.setText("-"+ieDetail.getPrice()+"元");
			}
			
			type_service_jiangli.setText(ieDetail.getDescribe());
			time_jiangli.setText(ieDetail.getCreate_time());
			
			if (ieDetail.getSource_info() == 103) {
				// referrer_type 1 is labelled a direct friend and any other value an indirect one;
				// source 104 adds "律师" after the name.
				if (ieDetail.getReferrer_type() == 1) {
					phone_jiangli.setText(ieDetail.getReferrer_username() + "(直接好友)");
				} else {
					phone_jiangli.setText(ieDetail.getReferrer_username() + "(间接好友)");
				}
				
			} else {
				if (ieDetail.getReferrer_type() == 1) {
					phone_jiangli.setText(ieDetail.getReferrer_username() + "律师" + "(直接好友)");
				} else {
					phone_jiangli.setText(ieDetail.getReferrer_username() + "律师" + "(间接好友)");
				}
				
			}
			
		} else {
			layout_jiangli.setVisibility(View.GONE);
			layout_no_jiangli.setVisibility(View.VISIBLE);
			if (ieDetail.getType() == 1) {
				price.setText("+"+ieDetail.getPrice()+"元");
			} else {
				price.setText("-"+ieDetail.getPrice()+"元");
			}
			
			type_service.setText(ieDetail.getDescribe());
			time.setText(ieDetail.getCreate_time());
			
			// Entries with source_info -3 or -1 skip initPayType and keep the heading text from
			// the layout.
			if (ieDetail.getSource_info() != -3 && ieDetail.getSource_info() != -1) {
				initPayType(ieDetail, ieDetail.getOrder_info());
			}
		}
	}
	/**
	 * 转到律师首页
	 * 
	 * @param lawyerInfo
	 */
	private void toLawyerHome(final LawyerVO lawyerInfo) {
		// For lawyer_type 1 only a toast is shown and no click listener is set here.
		if (lawyerInfo.getLawyer_type() == 1) {
        	showToast("律师重新认证中");
		} else {
			rela_lawyerinfo.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					// Only the user id is passed on, not the whole LawyerVO from the detail.
					LawyerVO homeLawyer = new LawyerVO();
					homeLawyer.setUser_id(lawyerInfo.getUser_id());
					Bundle bundle = new Bundle();
					bundle.putSerializable("LawyerVO", homeLawyer);
					toOtherActivity(LawyerInfoActivity.class, bundle);
				}
			});
			
		}
	}
	/**
	 * 
	 * 判断订单来源
	 * @param order_info
	 */
	private void initPayType(IEDetailVO ieDetail, int order_info) {
		// Only order_info 4 changes the visible heading, to "中标律师".
		switch (order_info) {
		case 4:
			text_lawyerinfo.setText("中标律师");
			break;
		case 5:
			ieDetail.getPayment_type();
			break;

		default:
			break;
		}
	}
	
	/**
	 * 
	 * 刷新律师信息
	 * @param lawyer
	 */
	private void initLawyerInfo(LawyerVO lawyer) {
		
		// Both objects are created once, on the first call; the avatar itself is loaded with
		// Glide, centre-cropped into im_head.
		if (bitmapUtils == null) {
			bitmapUtils = AiFaApplication.getBitmapUtils();
			bitmapLoadCallBack = new LawyerBitmapLoadCallBack<View>(mContext);
		}
		lawyername.setText(lawyer.getReal_name()+"律师");
		Glide.with(mContext)
		.load(lawyer.getAvatar())
		.centerCrop()
		.into(im_head);
		
		// The certification badge is hidden for lawyer_type 1, the same value that toLawyerHome
		// treats as re-certifying.
		if (lawyer.getLawyer_type() == 1) {
			iv_renzheng.setVisibility(View.GONE);
		} else {
			iv_renzheng.setVisibility(View.VISIBLE);
		}
		// Province and city are joined with a dot, and the practice years get a "年" suffix.
		lawyer_area.setText(lawyer.getProvince()+"."+lawyer.getCity());
		lawyer_room.setText(lawyer.getOrganization());
		lawyer_age.setText(lawyer.getPractice_date_str()+"年");
		if (lawyer.getSpecialityList() != null) {
			if (lawyer.getSpecialityList().size() > 0) {
				
				// All four labels are hidden first, so a shorter list leaves no stale text. With
				// six specialities only the first four appear; a null or empty list leaves the
				// labels as they were.
				zhuanchang1.setVisibility(View.GONE);
				zhuanchang2.setVisibility(View.GONE);
				zhuanchang3.setVisibility(View.GONE);
				zhuanchang4.setVisibility(View.GONE);
				for (int i = 0; i < lawyer.getSpecialityList().size(); i++) {
					switch (i) {
					case 0:
						zhuanchang1.setText(lawyer.getSpecialityList().get(i));
						zhuanchang1.setVisibility(View.VISIBLE);
						break;
					case 1:
						zhuanchang2.setText(lawyer.getSpecialityList().get(i));
						zhuanchang2.setVisibility(View.VISIBLE);
						break;
					case 2:
						zhuanchang3.setText(lawyer.getSpecialityList().get(i));
						zhuanchang3.setVisibility(View.VISIBLE);
						break;
					case 3:
						zhuanchang4.setText(lawyer.getSpecialityList().get(i));
						zhuanchang4.setVisibility(View.VISIBLE);
						break;

					default:
						break;
					}
					
				}
				
			}
		}
		
	}
	
	@Override
	public void onSuccess(BaseResult baseResult, String flag) {
		super.onSuccess(baseResult, flag);
		// The result is handed to handler as message 1 instead of updating views directly in this
		// callback.
		sendHandler(handler, baseResult, 1);
	}
	@Override
	public void onFailure(BaseResult baseResult, String flag) {
		super.onFailure(baseResult, flag);
		 // showToastInThread is used here because this callback is not assumed to run on the UI
		 // thread.
		 showToastInThread(baseResult.getStatusCodeInfo());
	}
	/**
	 * A Handler built without a Looper binds to the thread that creates the fragment, and showUI
	 * runs on that thread.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The result is read back from the "data" entry of the message's bundle.
				IEDetailInfoResult infoResult = (IEDetailInfoResult) msg.getData().get("data");
				showUI(infoResult);
				System.out.println();
			}
		};
	};
	
	/**
	 * Must be called before getData runs, or no request is made.
	 */
	public void setDetailID(int detailID) {
		this.detailID = detailID;
	}
}
