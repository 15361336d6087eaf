/*
 * Drives the partner-invitation screen: it scales the promotional images to the screen width,
 * shows the signed-in user's invite code, and lists the first three users that user has referred,
 * either general friends or lawyers depending on the selected tab. getData runs initView and then
 * initData, which sends request(1). The reply comes back through onSuccess and is posted to
 * handler with what 1, and handler then shows either an empty message or the list. The flag field
 * is shared state: the tab clicks set it, and both handler and more_friend read it to pick their
 * texts and the type they pass on. Applying as a partner is allowed only when the balance reaches
 * minPric, which comes from the app settings.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.user.UserReferrerListParam;
import com.ixrofen.base.vo.user.UserReferrerListResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.InvitFriendAdapter;
import com.ixrofen.client.utils.UMShareManager;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.ShareInvitFriendDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.SLog;

public class ToPartnerFragment extends AiFabaseFragment {

	@ViewInject(R.id.more_friend) private Button more_friend;
	
	@ViewInject(R.id.text_frient) private TextView text_frient;
	@ViewInject(R.id.text_lawyer_frient) private TextView text_lawyer_frient;
	@ViewInject(R.id.line_right) private View line_right;
	@ViewInject(R.id.line_left) private View line_left;
	@ViewInject(R.id.no_data) private TextView no_data;
	private InvitFriendAdapter adapter;
	@ViewInject(R.id.invit_code) private EditText invit_code;
	private ShareInvitFriendDialog dialog;
	
	private String share_invite_user_url;
	private String share_invite_lawyer_url;
	
	@ViewInject(R.id.firend_list) private ListView friend_list;
	
	@ViewInject(R.id.im_top) private ImageView im_top;
	@ViewInject(R.id.im_action_detail) private ImageView im_action_detail;
	@ViewInject(R.id.im_action_detail2) private ImageView im_action_detail2;
	@ViewInject(R.id.im_action_detail3) private ImageView im_action_detail3;
	
	private MyDialog myDialog;
	private double minPric;
	/**
	 * Reports the outcome of a share as a short toast that names the platform. On error the
	 * throwable's message is also logged when one is given.
	 */
	private UMShareListener umShareListener = new UMShareListener() {
		@Override
		public void onResult(SHARE_MEDIA platform) {
			Toast.makeText(mContext, platform + " 分享成功啦", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onError(SHARE_MEDIA platform, Throwable t) {
			Toast.makeText(mContext, platform + " 分享失败啦", Toast.LENGTH_SHORT)
					.show();
			if (t != null) {
				SLog.debug("throw:" + t.getMessage());
			}
		}

		@Override
		public void onCancel(SHARE_MEDIA platform) {
			Toast.makeText(mContext, platform + " 分享取消了", Toast.LENGTH_SHORT)
					.show();
		}

		@Override
		public void onStart(SHARE_MEDIA platform) {
		}
	};
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_to_partner_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessage(6);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		initView();
		initData();
	}



	private void initData() {


		// Without a signed-in user the screen opens registration and returns before any list
		// request, so the referral list stays unloaded.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
			invit_code.setText(userInfo.getInvite_code());

			// When the app settings are not loaded yet, a fetch is started. The share URLs and
			// minPric keep their previous values until initData runs again with settings present,
			// and on the first run minPric is 0.0.
			if (StaticConstant.appSetResult != null) {
				share_invite_user_url = StaticConstant.appSetResult
						.getShare_invite_partner_user_url();
				share_invite_lawyer_url = StaticConstant.appSetResult
						.getShare_invite_partner_lawyer_url();
				minPric = StaticConstant.appSetResult.getApply_partner_price();
			}else{
				StaticConstant.getInstance().getAppSet();
			}

		} else {
			toOtherActivity(RegisterActivity.class, null);
			return;
		}

		// Loads the general-friend tab first, which matches the initial value of flag.
		request(1);
	}
	
	
	/**
	 * Asks for page 1 with three entries of the given user type, where the tab handlers use 1 for
	 * friends and 2 for lawyers. This fragment is the callback, so the reply arrives in onSuccess
	 * or onFailure.
	 */
	private void request(int user_type) {
		

		UserReferrerListParam param = new UserReferrerListParam();
		param.setUser_type(user_type);
		param.setPage(1);
		param.setPage_size(3);
		requestData("URL_GET_USER_REFERRER_LIST", param, UserReferrerListResult.class, this, true, null);
	}

	
	private void initView() {

		// Heights are given for a 720-pixel-wide design and scaled by k. For a 1080-pixel screen k
		// is 1.5, so the images get heights 546, 1401, 351 and 2332 (1555 × 1.5 = 2332.5, cut down
		// by the int cast).
		double width = 720;
		double k = diaplayWidth / width;
		
		LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(diaplayWidth, (int) (364 * k));
		im_top.setLayoutParams(para);  
		
		LinearLayout.LayoutParams para2;  
		// The existing layout params are cast to LinearLayout.LayoutParams, so these images must
		// sit directly inside a LinearLayout. im_top instead gets a fresh params object.
		para2 = (LinearLayout.LayoutParams) im_action_detail.getLayoutParams();  
		
		para2.width = diaplayWidth;  
		para2.height = (int) (934 * k);
		im_action_detail.setLayoutParams(para2);  
		
		LinearLayout.LayoutParams para3;  
		para3 = (LinearLayout.LayoutParams) im_action_detail2.getLayoutParams();  
		
		para3.width = diaplayWidth;  
		para3.height = (int) (234 * k);
		im_action_detail2.setLayoutParams(para3);  
		
		LinearLayout.LayoutParams para4;  
		para4 = (LinearLayout.LayoutParams) im_action_detail3.getLayoutParams();  
		
		para4.width = diaplayWidth;  
		para4.height = (int) (1555 * k);
		im_action_detail3.setLayoutParams(para4);  
	}

	@OnClick(R.id.share_friend)
	private void share_friend(View v) {

		
		// Only the share type is set here. The ShareData is passed to ShareInvitActivity as a
		// serializable extra under the key "data".
		UMShareManager.ShareData shareData=new UMShareManager.ShareData();
		shareData.setShareType(UMShareManager.ShareType.ShareType_Partner_General_Friend);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("data",shareData);
		Intent intent = new Intent(getActivity(),ShareInvitActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@OnClick(R.id.share_lawyer_friend)
	private void share_lawyer_friend(View v) {

		
		// Same as share_friend except that it uses the lawyer share type.
		UMShareManager.ShareData shareData=new UMShareManager.ShareData();
		shareData.setShareType(UMShareManager.ShareType.ShareType_Partner_Lawyer_Friend);
		
		Bundle bundle = new Bundle();
		bundle.putSerializable("data",shareData);
		Intent intent = new Intent(getActivity(),ShareInvitActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
		
		
	}
	
	/**
	 * Selected tab, 1 for general friends and 2 for lawyers. It starts at 1 to match the first
	 * request in initData.
	 */
	int flag = 1;
	@OnClick(R.id.text_frient)
	private void text_frient(View v){
		line_left.setVisibility(View.VISIBLE);
		line_right.setVisibility(View.INVISIBLE);
		
		text_frient.setTextColor(getResources().getColor(R.color.blue));
		text_lawyer_frient.setTextColor(getResources().getColor(R.color.main_text_gray3));
		// Set before the request so that handler picks the empty-state text of the tab that asked.
		flag = 1;
		request(1);
	}
	
	@OnClick(R.id.im_action_detail2)
	private void im_action_detail2(View v){
		
		// Opens the platform service-fee page only for a signed-in user, with the page URL carried
		// in the NewsVO content. If the settings are not loaded, this tap only starts the fetch
		// and the user must tap again.
		if(isLoging()){
			if(StaticConstant.appSetResult!=null){
				NewsVO vo = new NewsVO();
				vo.setSubheading("平台服务费");
				vo.setContent(StaticConstant.appSetResult.getService_ratio_url());
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("NewsVO",vo);
				toOtherActivity(NewsNormalActivity.class, bundle);
			}else{
				StaticConstant.getInstance().getAppSet();
			}
		}
		
	}
	
	@OnClick(R.id.text_lawyer_frient)
	private void text_lawyer_frient(View v){
		line_left.setVisibility(View.INVISIBLE);
		line_right.setVisibility(View.VISIBLE);
		
		text_frient.setTextColor(getResources().getColor(R.color.main_text_gray3));
		text_lawyer_frient.setTextColor(getResources().getColor(R.color.blue));
	
		flag = 2;
		request(2);
	}
	
	
	
	
	
	
	
	
	@OnClick(R.id.to_partner)
	private void to_partner(View v){
		
		// Users whose is_partner is neither 1 nor 3 need an aibi balance of at least minPric to
		// reach the application screen. With minPric 100, a balance of 80 opens the top-up dialog
		// and a balance of 100 goes through. Users with is_partner 1 or 3 go straight to
		// ApplyPartnerActivity.
		if (StaticConstant.getUserInfoResult() != null
				&& StaticConstant.getUserInfoResult().getUserInfo() != null) {
			UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
			if(userInfo.getIs_partner()!=1&&userInfo.getIs_partner()!=3){
				if(userInfo.getAibi()<minPric){
					showDialog();
				}else{
					toOtherActivity(ApplyPartnerActivity.class, null);
				}
			}else{
				toOtherActivity(ApplyPartnerActivity.class, null);
			}
		} else {
			toOtherActivity(RegisterActivity.class, null);
		}
		
	}
	
	private void showDialog(){
		// The dialog is built once and reused on later taps. Its right button opens
		// UserRechargeActivity, and the left button, labeled as cancel, has no action of its own.
		if(myDialog==null){
			myDialog = new MyDialog(mContext) {
				
				@Override
				public void rightOnclick() {
						toOtherActivity(UserRechargeActivity.class, null);
				}
				
				@Override
				public void middleOnclick() {
					
				}
				
				@Override
				public void leftOnclick() {
					
				}
				
				@Override
				public void initData(TextView textMain, TextView textLeft,
						TextView textMiddle, TextView textRight) {
					textMain.setText("您的余额账户还不足"+minPric+"元，\n暂不能申请");
					textLeft.setText("取消");
					textRight.setText("去充值");
					textLeft.setTextColor(getResources().getColor(R.color.blue));
					textRight.setTextColor(getResources().getColor(R.color.blue));
					textMain.setTextColor(getResources().getColor(R.color.main_text_gray6));
				}
			};
		}
		myDialog.showDialog(true, 2);
	}
	
	@OnClick(R.id.more_friend)
	private void more_friend(View v){
		Bundle bundle = new Bundle();
		// Passes the selected tab to MyInviteActivity as "friend" or "lawyer_friend". Any other
		// flag value sends an empty bundle.
		if(flag==1){
			bundle.putString("type", "friend");
		}else if(flag==2){
			bundle.putString("type", "lawyer_friend");
		}
		toOtherActivity(MyInviteActivity.class, bundle);
	}

	@Override
	public void onSuccess(BaseResult baseResult, String tag) {
		super.onSuccess(baseResult, tag);
		// The reply is handed to handler with what 1 so that the views are changed on the thread
		// of that handler's looper, which belongs to the thread that built this fragment.
		sendHandler(handler, baseResult, 1);
	}

	@Override
	public void onFailure(BaseResult baseResult, String tag) {
		super.onFailure(baseResult, tag);
		// A failure only shows the server's status text, and the list keeps whatever it showed
		// before.
		showToastInThread(baseResult.getStatusCodeInfo());
	}

	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);

			if (msg.what == 1) {
				UserReferrerListResult result = (UserReferrerListResult) msg
						.getData().getSerializable("data");

				// A null or empty list shows the tab-specific empty message and hides both the
				// list and the more button.
				if (result.getUserList() == null
						|| result.getUserList().size() == 0) {
					no_data.setVisibility(View.VISIBLE);
					friend_list.setVisibility(View.GONE);
					more_friend.setVisibility(View.GONE);
					if(flag==1){
						no_data.setText("您还没邀请来好友");
					}else{
						no_data.setText("您还没邀请来律师");
					}
				} else {
					no_data.setVisibility(View.GONE);
					friend_list.setVisibility(View.VISIBLE);
					// Only three entries are requested, so the more button appears only when the
					// server reports more than that. With totalCount 5 the list shows three
					// entries and the button stays visible.
					if(result.getTotalCount()>3){
						more_friend.setVisibility(View.VISIBLE);
					}else{
						more_friend.setVisibility(View.GONE);
					}
					initList(result);

				}
			}

		};
	};

	private void initList(UserReferrerListResult result) {

		// The adapter is created once and reattached on every result, and its old data is cleared
		// before the new list is set.
		if (adapter == null) {
			adapter = new InvitFriendAdapter(mInflater);
		}
		friend_list.setAdapter(adapter);
		if (adapter.getData() != null) {
			adapter.getData().clear();
		}
		adapter.setData(result.getUserList());
		adapter.notifyDataSetInvalidated();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Drops the dialog references when the fragment is destroyed.
		if (dialog != null) {
			dialog = null;
		}
		if (myDialog != null) {
			myDialog = null;
		}
		
	}
}
