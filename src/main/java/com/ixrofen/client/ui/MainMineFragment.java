package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.user.UserInfoParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.AppData;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USERINFO_Controller;
import com.ixrofen.client.utils.AppUtil;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.TextViewUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.dialog.DingDingTipsDialog2;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.umeng.analytics.MobclickAgent;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DecimalFormat;

/**
 * 
 * 描述:我的Fragment
 */
public class MainMineFragment extends AiFabaseFragment {

	// 头像
	@ViewInject(R.id.main_minefragment_useriamge)
	private CircleImageView userImage;
	
	@ViewInject(R.id.main_mine_logout)
	private Button logout;
	// 用户名
	@ViewInject(R.id.main_minefragment_username)
	private TextView userName;
	@ViewInject(R.id.main_minefragment_layoutbutton_consult)
	private LinearLayout consultLayout;

	@ViewInject(R.id.main_minefragment_layoutbutton_bids)
	private LinearLayout bidsLayout;

	@ViewInject(R.id.main_minefragment_layoutbutton_transaction)
	private LinearLayout transactionLayout;
	// 余额lable
	@ViewInject(R.id.main_minefragment_usermoney_lable)
	private TextView userMoney;
	// 消息
	@ViewInject(R.id.consul_num)
	private TextView consultlable_num;
	// 我参与的
	@ViewInject(R.id.mybid_num)
	private TextView bid_num;
	// 信息数量
	@ViewInject(R.id.order_num)
	private TextView order_num;

	@ViewInject(R.id.view1)
	private View view1;
	@ViewInject(R.id.view2)
	private View view2;

	// 奖励账户金额
	@ViewInject(R.id.price_jiangli)
	private TextView price_jiangli;

	@ViewInject(R.id.partner_type)
	private TextView partner_type;

	@ViewInject(R.id.main_minefragment_invite_friend)
	private LinearLayout invite_friend;

	@ViewInject(R.id.to_partner)
	private LinearLayout to_partner;

	@ViewInject(R.id.text_ivite_friend)
	private TextView text_ivite_friend;
	
	@ViewInject(R.id.invite_num)
	private TextView invite_num;

	@ViewInject(R.id.main_minefragment_collect)
	private LinearLayout main_minefragment_collect;
	
	private BitmapUtils bitmapUtils;

	private DingDingTipsDialog2 tipsDialog;
	private DingDingTipsDialog2 tipsDialog2;

	// 获取用户信息

	private UserVO userVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached in fragmentView, so injection, bitmap setup and message 6
		// happen only on the first call; later calls reuse the same tree.
		if (fragmentView == null) {
			fragmentView = inflater.inflate(R.layout.aifa_main_minefragment_layout, container, false);
			ViewUtils.inject(this, fragmentView);
			// 初始化图片工具
			bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
			// Message 6 goes to the base handler; it runs only once per fragment instance,
			// together with the first inflation.
			baseHandler.sendEmptyMessage(6);
		}
		// A cached view may still be attached to the previous container; it must be detached
		// first, or returning it makes the framework throw because the child already has a parent.
		ViewGroup parent = (ViewGroup) fragmentView.getParent();
		if (parent != null) {
			parent.removeView(fragmentView);
		}
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();

		if (StaticConstant.appSetResult != null) {
			// A referrer switch of 2 hides the partner and invite entries and their separators;
			// any other value leaves them as they are and never shows them again.
			if (StaticConstant.appSetResult.getReferrer_switch() == 2) {
				to_partner.setVisibility(View.GONE);
				invite_friend.setVisibility(View.GONE);
				view1.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			}
			
			// Unlike the referrer switch, this one sets visibility both ways, so the collect entry
			// follows the current setting.
			if (StaticConstant.appSetResult.getLawyer_dynamic_switch() == 2) {
				main_minefragment_collect.setVisibility(View.GONE);
			} else {
				main_minefragment_collect.setVisibility(View.VISIBLE);
			}
		}
		if (StaticConstant.getUserInfoResult() != null) {
			if (StaticConstant.getUserInfoResult().getUserInfo() != null) {
				userVO = StaticConstant.getUserInfoResult().getUserInfo();
				// 头像
				bitmapUtils.display(userImage, userVO.getAvatar());
				// 用户名
				userName.setText(userVO.getNickname());
				// 艾币
				userMoney.setText(TextViewUtil.formatDouble2Str(userVO.getAibi(), 2));
				// Only is_partner == 1 shows the badge; partner_type 1 picks the gold label and
				// any other value the plain one. INVISIBLE keeps the badge's space so the layout
				// does not shift.
				if (userVO.getIs_partner() == 1) {
					partner_type.setVisibility(View.VISIBLE);
					if (userVO.getPartner_type() == 1) {
						partner_type.setText("金牌事业合伙人");
					} else {
						partner_type.setText("事业合伙人");
					}
				} else {
					partner_type.setVisibility(View.INVISIBLE);
				}

				// 奖励账户
				price_jiangli.setText(TextViewUtil.formatDouble2Str(userVO.getReward_account(), 2));

			} else {
				// A dash means "no balance known", for both the missing user info and the missing
				// result.
				price_jiangli.setText("——");
				userMoney.setText("——");
			}
		} else {
			price_jiangli.setText("——");
			userMoney.setText("——");
		}

	}

	@Override
	public void onResume() {

		// A null result means logged out, so the view is reset to the login prompt and default
		// avatar. A result without user info matches neither branch and leaves the view untouched.
		if (StaticConstant.getUserInfoResult() == null) {
			userName.setText("注册/登录");
			userMoney.setText("——");
			price_jiangli.setText("——");
			userImage.setImageResource(R.drawable.aifa_edit_icon_head);
			partner_type.setVisibility(View.INVISIBLE);
		} else if (StaticConstant.getUserInfoResult().getUserInfo() != null) {
			// The request refreshes user info, and the response comes back through getUserInfo.
			// The unread badges are updated right away from the local counters.
			new URL_GET_USERINFO_Controller(this).getUserInfo(new UserInfoParam());
			updateMessagePoint();
		}
		super.onResume();
		MobclickAgent.onPageStart("我的");
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("我的");
	}

	public void updateMessagePoint() {
		UtilGlobalData ugd = UtilGlobalData.getInstance();

		// Each counter shows its number below 100; 100 or more shows "..."; zero or less hides the
		// badge.
		int newAnswerNum = ugd.getUnreadNewAnswerNum();
		if (newAnswerNum > 0) {
			consultlable_num.setVisibility(View.VISIBLE);
			if (newAnswerNum < 100) {
				consultlable_num.setText("" + newAnswerNum);
			} else {
				consultlable_num.setText("...");
			}
		} else {
			consultlable_num.setVisibility(View.GONE);
		}

		int bidNum = ugd.getUnreadNewBidNum();
		if (bidNum > 0) {
			bid_num.setVisibility(View.VISIBLE);
			if (bidNum < 100) {
				bid_num.setText("" + bidNum);
			} else {
				bid_num.setText("...");
			}
		} else {
			bid_num.setVisibility(View.GONE);
		}

		// The order badge sums five unread counters, e.g. 2 text + 1 phone + 0 meet + 0 writ + 3
		// letter = 6.
		int orderNum = ugd.getUnreadTextConsultNum() + ugd.getUnreadNewPhoneConsultNum() + ugd.getUnreadMyMeetNum()
				+ ugd.getUnreadMyWritNum() + ugd.getUnreadMyLetterNum();
		if (orderNum > 0) {
			order_num.setVisibility(View.VISIBLE);
			if (orderNum < 100) {
				order_num.setText("" + orderNum);
			} else {
				order_num.setText("...");
			}
		} else {
			order_num.setVisibility(View.GONE);
		}
	}

	@Override
	public void getUserInfo(UserResult result) {
		super.getUserInfo(result);
		// The result is stored globally before it is read back, so other screens see the refreshed
		// user.
		StaticConstant.setUserInfoResult(result);
		userVO = StaticConstant.getUserInfoResult().getUserInfo();
		// 头像
		bitmapUtils.display(userImage, StaticConstant.getUserInfoResult().getUserInfo().getAvatar());
		// 用户名
		userName.setText(userVO.getNickname());
		
		if (userVO.getIs_partner() == 1) {
			partner_type.setVisibility(View.VISIBLE);
		} else {
			partner_type.setVisibility(View.INVISIBLE);
		}
		
		((AiFaBaseActivity) getActivity()).getTitleBar().getRightText().setText(null);
		((AiFaBaseActivity) getActivity()).getTitleBar().getRightText().setVisibility(View.GONE);
		((AiFaBaseActivity) getActivity()).getTitleBar().getRightText().setOnClickListener(null);
		userMoney.setVisibility(View.VISIBLE);

		// The "0.00" pattern always gives two decimals, e.g. 12.5 becomes "12.50"; a trailing
		// space is appended.
		DecimalFormat df = new DecimalFormat("0.00");
		userMoney.setText(df.format(userVO.getAibi()) + " ");

		price_jiangli.setText(TextViewUtil.formatDouble2Str(userVO.getReward_account(), 2));
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	// toUserInfoScreen
	@OnClick(R.id.main_minefragment_layoutbutton_useriamge)
	private void toUserInfoScreen(View view) {
		// A missing result or missing user info both count as not logged in and lead to
		// registration.
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			toOtherActivity(UserInfoActivity.class, null);
		}
	}
	
	// 企业证件
		@OnClick(R.id.main_minefragment_company_renzheng)
		private void main_minefragment_company_renzheng(View view) {
			if(isLoging()) {
				UserVO temp = StaticConstant.getUserInfoResult().getUserInfo();
				// Category 1 with a VIP record and a business image or number means a submission
				// is under review; category 2 means certification is done; anything else opens the
				// certificate form.
				if (temp.getUser_category() == 1 && temp.getCorporationVipVO() != null && (!StrUtil.isEmpty(temp.getBusiness_img()) || !StrUtil.isEmpty(temp.getBusiness_number()))) {
					dialogRenzheng();// 审核状态
				} else if (temp.getUser_category() == 2) {// 已认证结束
					dialogTips();// 已完成认证
				} else {// 未认证
					toOtherActivity(CompanyCertificateActivity.class, null);
				}
			}
		}
		
		private void dialogRenzheng() {
			// Each dialog is built once and reused on later clicks.
			if (tipsDialog2 == null) {
				tipsDialog2 = new DingDingTipsDialog2();
				tipsDialog2.setContent("企业认证正在审核中，审核结果将会在1到2个工作日内通知到您。");
				tipsDialog2.setTitle("丁丁提示");
				tipsDialog2.setEnsureText("我知道了");
				tipsDialog2.setEnsureOnclick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tipsDialog2.dismiss();
					}
				});
			}
			tipsDialog2.show(getFragmentManager(), "");
		}
		
		private void dialogTips() {
			if (tipsDialog == null) {
				tipsDialog = new DingDingTipsDialog2();
				tipsDialog.setContent("您已通过企业认证审核，无需重复操作。");
				tipsDialog.setTitle("丁丁提示");
				tipsDialog.setEnsureText("我知道了");
				tipsDialog.setEnsureOnclick(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						tipsDialog.dismiss();
					}
				});
			}
			tipsDialog.show(getFragmentManager(), "");
		}

	@OnClick(R.id.main_minefragment_collect)
	private void main_minefragment_collect(View view) {
		if (isLoging()) {
			toOtherActivity(LawyerCircleCollectActivity.class, null);
		}
	}

	@OnClick(R.id.myCoupon)
	private void myCoupon(View view) {
		if (isLoging()) {
			toOtherActivity(MyCouponCenterActivity.class, null);
		}
	}

	@OnClick(R.id.rela_yu_e)
	private void rela_yu_e(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("type", "余额");
			toOtherActivity(MyBalanceActivity.class, bundle);
		}
	}

	@OnClick(R.id.rela_jiangli)
	private void rela_jiangli(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putString("type", "奖励");
			toOtherActivity(MyBalanceActivity.class, bundle);
		}
	}

	// userRecharge
	@OnClick(R.id.main_minefragment_uset_recharge)
	private void userRecharge(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			Bundle bundle = new Bundle();
			bundle.putInt("order_info", 5);
			toOtherActivity(UserRechargeActivity.class, bundle);
		}
	}

	// 我的订单
	@OnClick(R.id.main_minefragment_layoutbutton_order)
	private void toOrderScreen(View view) {
		// Unlike the other entries, this one shows a login toast before redirecting.
		if (isLoging()) {
			toOtherActivity(OrderActivity.class, null);
		} else {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		}
	}

	// toBidsScreen
	@OnClick(R.id.main_minefragment_layoutbutton_bids)
	private void toBidsScreen(View view) {
		// Only the outer result is checked here, so a result without user info still opens the
		// bids screen.
		if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		} else {
			toOtherActivity(UserBidsActivity.class, null);
		}
	}

	// 我的咨询
	@OnClick(R.id.main_minefragment_layoutbutton_consult)
	private void toConsultScreen(View view) {
		if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		}else if (StaticConstant.getUserInfoResult() == null) {
			showToast("请注册/登录");
			toOtherActivity(RegisterActivity.class, null);
		} else {
			toOtherActivity(MyConsultationActivity.class, null);
		}
	}
	//我的艾助
	@OnClick(R.id.main_minefragment_lawaid)
	private void myLegalAid(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		}else {
			// The aid page needs the configured URL. Without config or a URL, the config is
			// requested again and the click does nothing this time.
			if (null != StaticConstant.appSetResult && !StrUtil.isEmpty(StaticConstant.appSetResult.getMy_aid_url())) {
				// The URL is expected to already contain a query, since parameters are appended
				// with "&".
				String url = StaticConstant.appSetResult.getMy_aid_url() + "&product=" + AppData.PRODUCT + "&user_id="
						+ StaticConstant.getUserInfoResult().getUserInfo().getUser_id() + "&imei=" + AppUtil.getDeviceId(mContext);
				Intent intent = new Intent(mContext, ShowH5Activity.class);
				intent.putExtra("url", url);
				intent.putExtra("type", "lawaid");
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			} else {
				StaticConstant.getInstance().getAppSet();
			}
		}
	}

	// 邀请朋友 
	@OnClick(R.id.main_minefragment_invite_friend)
	private void main_minefragment_invite_friend(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			// The settings result is required. If it is missing, the settings are fetched and the
			// user must tap again.
			if (null != StaticConstant.appSetResult) {
				toOtherActivity(InvitFriendActivity.class, null);
			} else {
				StaticConstant.getInstance().getAppSet();
			}
		}
	}

	@OnClick(R.id.to_partner)
	private void to_partner(View view) {
		if (StaticConstant.getUserInfoResult() == null || StaticConstant.getUserInfoResult().getUserInfo() == null) {
			toOtherActivity(RegisterActivity.class, null);
		} else {
			if (null != StaticConstant.appSetResult) {
				toOtherActivity(ToPartnerActivity.class, null);
			} else {
				StaticConstant.getInstance().getAppSet();
			}
		}
	}
	
	
}
