/*
 * Runs a multi-stage bid workflow: a horizontal strip of ItemView stage labels sits above one
 * FrameLayout whose fragment is swapped as the bid advances. onCreate reads the launching Intent
 * and posts handler message 1, which sizes the strip, builds its labels from a dash-separated
 * string resource, and adds either the first form fragment for a new bid or the details fragment
 * for an existing one. Fragments then drive progress by sending the "push.bid.next" broadcast,
 * whose "step" extra picks the next fragment, the title and the lit labels. The shared step and
 * currentUI fields record the current stage, so the title-bar arrow and the back key can go back a
 * screen or finish.
 */
package com.ixrofen.client.ui;

import java.util.List;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.javavo.PushBidData;
import com.ixrofen.client.view.ItemView;
import com.ixrofen.client.view.dialog.ShowHomePicDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 选择需求Activity 发布委托Activity
 */
public class PushBidActivity extends AiFaBaseActivity {
	/**
	 * Scrolled so the current stage label stays in view; see scrollToCenter.
	 */
	@ViewInject(R.id.mHScroll)
	private HorizontalScrollView mHScrollView;
	/**
	 * Screen width in pixels and a quarter of it, both set in initDate. Each stage label is a
	 * quarter of the screen wide, so four labels fill the screen and more must scroll; on a 1080
	 * px screen each label is 270 px.
	 */
	private int mScreenWith;
	private int mItemWith;
	/**
	 * Strip with one ItemView per stage. Child i shows textArr[i], and many methods fetch children
	 * by fixed index.
	 */
	@ViewInject(R.id.tv_zhuanxiang)
	private LinearLayout mLinearlayou;
	private ShowHomePicDialog homePicDialog;
	/**
	 * The Intent's "type" extra. Only "push_bid" starts the new-bid flow; anything else, including
	 * the empty default, opens the details fragment.
	 */
	private String from_activity = "";
	/**
	 * The Intent's "select" extra, passed to the first form only when it equals "zhaopin".
	 */
	private String select;
	/**
	 * Handed to the details fragment when an existing bid is opened.
	 */
	private PushBidData pushBidData;
	/**
	 * Reassigned to a fresh transaction before every add or replace, because a committed
	 * FragmentTransaction cannot be committed again.
	 */
	private FragmentTransaction transaction;
	private FragmentManager fragmentManager;
	private PushBidFragment1_v1 pushBidFragment1;
	private PushBidFragment2 pushBidFragment2;
	/**
	 * Both pay fragments share one class and differ only by the type and order info set when the
	 * broadcast arrives: 10 for the first payment, 4 for the lawyer fee.
	 */
	private LawyerToSeekPayFragment payFragment;
	private LawyerToSeekPayFragment payFragment2;//支付委托律师费
	private UserBidInfoNewFragment bidInfoFragment;
	private BidVO bidVO;//从Intent传入的BidVO
	/**
	 * Stage labels for the current bid type. The back handlers and the evaluation steps also
	 * compare its length with 5 or 6 to tell bid flows apart.
	 */
	private String[] textArr;
	/**
	 * Quarter-screen-wide, full-height layout used for every stage label.
	 */
	private LayoutParams params;
	/**
	 * When present, the details fragment is built with this activity passed to its constructor.
	 */
	private MessageVO messageVO;
	@ViewInject(R.id.replace_framlayout)
	private FrameLayout replace_framlayout;
	private OrderEvaluateLawyerFragment evaluateLawyerFragment;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getTitleBar().setTitleBarText("选择需求");
		View contentView = LayoutInflater.from(this).inflate(
				R.layout.aifa_pushbid_layout, null);
		initCountentView(contentView);
		// The @ViewInject fields are bound only by this call, so nothing before it may touch them.
		ViewUtils.inject(this, contentView);
		titleback();
		parseIntent();
		// Uptime 500 ms has already passed, so message 1 runs on the next looper turn, after
		// onCreate returns.
		handler.sendEmptyMessageAtTime(1, 500);
		IntentFilter filter = new IntentFilter();
		filter.addAction("push.bid.next");

		// From Android 13 the export flag can be given; RECEIVER_NOT_EXPORTED keeps broadcasts
		// from other apps out, and older versions register without it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			this.registerReceiver(vpBroadcastReceiver, filter,
					Context.RECEIVER_NOT_EXPORTED);
		} else {
			this.registerReceiver(vpBroadcastReceiver, filter);
		}

	}

	/**
	 * The title-bar arrow follows the same stages as onKeyDown. It undoes one stage where an
	 * earlier screen exists and otherwise finishes.
	 */
	private void titleback() {
		getTitleBar().getLeftImage().setOnClickListener(
				new OnClickListener() {

					@Override
					public void onClick(View v) {
						// From the payment screen: show the first form again, unlight stage 1, put
						// the first label back as the title and restore the right title text.
						if (step == 2) {
							transaction = fragmentManager
									.beginTransaction();
							transaction.replace(
									R.id.replace_framlayout,
									pushBidFragment1).commit();
							((ItemView) mLinearlayou.getChildAt(1)).setShowView(
									false);
							getTitleBar().setTitleBarText(
									textArr[0]);
							step = 1;
							mHScrollView
									.fullScroll(HorizontalScrollView.FOCUS_LEFT);
							getTitleBar().getRightText().setVisibility(
									View.VISIBLE);
						} else if (step == 4 &&(!"专项委托".equals(currentUI) && !"招聘法务".equals(currentUI))) {
							if(textArr.length==6){
								if(bidVO != null
										&& bidVO.getBid_type_id() == 18) {
									finish();
								}else{
									transaction = fragmentManager
											.beginTransaction();
									transaction.replace(
											R.id.replace_framlayout,
											bidInfoFragment).commit();
									((ItemView) mLinearlayou.getChildAt(3)).setShowView(
											false);
									getTitleBar().setTitleBarText("委托详情");
									scrollToCenter(2);
									step = 3;
								}
							}else{
								finish();
							}
						}else if(step == 4 && "招聘法务".equals(currentUI)){
							// The title doubles as state: "评价" means the evaluation fragment is
							// showing, so going back returns to details instead of closing.
							if("评价".equals(getTitleBar().getTitleText().getText().toString())){
								transaction = fragmentManager
										.beginTransaction();
								transaction.replace(R.id.replace_framlayout,
										bidInfoFragment).commit();
								getTitleBar().setTitleBarText("委托详情");
							}else{
								finish();
							}
						}else if(step == 5){
							if("评价".equals(getTitleBar().getTitleText().getText().toString())){
								transaction = fragmentManager
										.beginTransaction();
								transaction.replace(R.id.replace_framlayout,
										bidInfoFragment).commit();
								getTitleBar().setTitleBarText("委托详情");
							}else{
								finish();
							}
						} else {
							finish();
						}

					}
				});

	}

	/**
	 * The right title text shows only while the first form fragment is the visible one.
	 */
	private void initTitle() {
		if (getVisibleFragment() instanceof PushBidFragment1_v1) {
			getTitleBar().getRightText().setVisibility(View.VISIBLE);
		} else {
			getTitleBar().getRightText().setVisibility(View.GONE);
		}
	}

	/**
	 * Every extra is optional. Without extras, from_activity stays empty and select, bidVO and
	 * messageVO stay null.
	 */
	private void parseIntent() {
		if (getIntent().getExtras() != null) {
			from_activity = getIntent().getExtras()
					.getString("type");
			select = getIntent().getExtras().getString("select");
			if (getIntent().getExtras().getSerializable("BidVO") != null) {
				bidVO = (BidVO) getIntent().getExtras().getSerializable(
						"BidVO");
			}
			if (getIntent().getExtras().getSerializable("messagevo") != null) {
				messageVO = (MessageVO) getIntent().getExtras().getSerializable(
						"messagevo");

			}

		}
	}

	/**
	 * Runs from handler message 1. The stage message (2, or 3 for bid type 4) is posted rather
	 * than handled here, so it runs after initFragment below has added the fragment.
	 */
	public void initDate() {
		pushBidData = new PushBidData();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		mScreenWith = metrics.widthPixels; // 得到屏幕的宽
		mItemWith = mScreenWith / 4;
		params = new LayoutParams(mItemWith, LayoutParams.MATCH_PARENT);
		// With a BidVO, the strip is built for its type and then lit up to its flow status.
		// Without one, selectBidID stays -1 and the generic label set is used.
		if (bidVO != null) {
			selectBidID = bidVO.getBid_type_id();
			//1.初始化顶部状态
			initItem(selectBidID);
			//2.初始化顶部当前状态
			int flow_status = bidVO.getFlow_status();
			Bundle b = new Bundle();
			b.putInt("bid_status", flow_status);
			Message msgM = handler.obtainMessage();
			if (selectBidID != 4) {//除招聘法务外都这么处理
				msgM.what = 2;
			} else {
				msgM.what = 3;
			}
			msgM.setData(b);
			handler.sendMessage(msgM);
		} else {
			initItem(selectBidID);
		}
		//3.初始化当前状态显示的fragment
		initFragment();
	}

	/**
	 * Creates every fragment up front, so later steps only swap them in. The container starts with
	 * the first form for type "push_bid" (step 1, first label lit) or else with the details
	 * fragment fed with pushBidData.
	 */
	private void initFragment() {

		pushBidFragment1 = new PushBidFragment1_v1();
		pushBidFragment2 = new PushBidFragment2();
		payFragment = new LawyerToSeekPayFragment();
		payFragment2 = new LawyerToSeekPayFragment();
		evaluateLawyerFragment = new OrderEvaluateLawyerFragment();
		evaluateLawyerFragment.fromMyBid(true);
		if (messageVO != null) {
			bidInfoFragment = new UserBidInfoNewFragment(this);
		} else {
			bidInfoFragment = new UserBidInfoNewFragment();
		}
		bidInfoFragment.setBidVO(bidVO);
		bidInfoFragment.setMessageVO(messageVO);
		fragmentManager = getSupportFragmentManager();
		if ("push_bid".equals(from_activity)) {
			if("zhaopin".equals(select)){
				pushBidFragment1.setSelect(select);
			}
			// 发布委托
			((ItemView) mLinearlayou.getChildAt(0)).setShowView(true);
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.replace_framlayout, pushBidFragment1)
					.commit();
			step = 1;
		} else {
			// 我的委托
			bidInfoFragment.bidInfoFragment(pushBidData);
			transaction = fragmentManager.beginTransaction();
			transaction.add(R.id.replace_framlayout, bidInfoFragment).commit();
			getTitleBar().getRightText().setVisibility(View.GONE);
		}
	}

	/**
	 * Same stage setup as the BidVO branch of initDate, for a bid supplied after creation. It
	 * neither creates nor swaps fragments.
	 */
	public void fromMegCenterInitItem(BidVO bvo) {
		selectBidID = bvo.getBid_type_id();
		//1.初始化顶部状态
		initItem(selectBidID);
		//2.初始化顶部当前状态
		int flow_status = bvo.getFlow_status();
		Bundle b = new Bundle();
		b.putInt("bid_status", flow_status);
		Message msgM = handler.obtainMessage();
		if (selectBidID != 4) {//除招聘法务外都这么处理
			msgM.what = 2;
		} else {
			msgM.what = 3;
		}
		msgM.setData(b);
		handler.sendMessage(msgM);
	}

	/**
	 * -1 means no bid type is known. initItem tests this field, not its argument, for that case.
	 */
	private int selectBidID = -1;

	/**
	 * Chooses the label set by bid type. A field value of -1 or types 3, 5, 6 and 7 give the same
	 * set, 4 gives the recruitment set, 18 the company set, and any other type the special set.
	 * For example, initDate stores 4 in the field before calling, so the recruitment set is split
	 * on "-" and each label added, with the last one flagged as the end.
	 */
	public void initItem(int selectBidID2) {
		if (selectBidID == -1) {
			textArr = getResources().getString(R.string.push_bid_putong_fenxian_qita)
					.split("-");
		} else if (selectBidID2 == 4) {
			textArr = getResources().getString(R.string.push_bid_zhaopin)
					.split("-");
		} else if(selectBidID2 == 3 || selectBidID2 ==5 || selectBidID2 ==6|| selectBidID2 ==7){
			textArr = getResources().getString(R.string.push_bid_putong_fenxian_qita)
					.split("-");
		}else if (selectBidID2 == 18) {
			textArr = getResources().getString(R.string.push_bid_company)
					.split("-");
		}else{
			textArr = getResources().getString(R.string.push_bid_zhuanxiang)
					.split("-");
		}
		// Clearing first keeps child indexes aligned with textArr when the label set changes.
		mLinearlayou.removeAllViews();
		for (int i = 0; i < textArr.length; i++) {
			ItemView itemView = new ItemView(PushBidActivity.this);
			if (i == textArr.length - 1) {
				itemView.setIsEdn(true);
			}
			itemView.setContent(textArr[i], i);
			mLinearlayou.addView(itemView, i, params);
		}

	}

	/**
	 * Centres the given stage label on screen: the label's x, plus half a label width, minus half
	 * the screen width. With a 1080 px screen and label 2 at x = 540, scrollX = 540 + 135 - 540 =
	 * 135.
	 */
	public void scrollToCenter(int step2) {
		ItemView childAt = (ItemView) mLinearlayou.getChildAt(step2);
		int scrollX = (int) childAt.getX() + mItemWith / 2 - mScreenWith / 2;
		mHScrollView.smoothScrollTo(scrollX, 0);
	}

	/**
	 * Variant of initItem used when the first form picks a bid type. It has no -1 or type 18 case,
	 * so type 18 gets the special set, and afterwards it lights the first label.
	 */
	public void fragment1InitItem(int selectBidID2) {
		if (selectBidID2 == 4) {
			textArr = getResources().getString(R.string.push_bid_zhaopin)
					.split("-");
		} else if(selectBidID2 == 3 || selectBidID2 ==5 || selectBidID2 ==6|| selectBidID2 ==7){
			textArr = getResources().getString(R.string.push_bid_putong_fenxian_qita)
					.split("-");
		}else{
			textArr = getResources().getString(R.string.push_bid_zhuanxiang)
					.split("-");
		}
		mLinearlayou.removeAllViews();
		for (int i = 0; i < textArr.length; i++) {
			ItemView itemView = new ItemView(PushBidActivity.this);
			if (i == textArr.length - 1) {
				itemView.setIsEdn(true);
			}
			itemView.setContent(textArr[i], i);
			mLinearlayou.addView(itemView, i, params);
		}
		((ItemView) mLinearlayou.getChildAt(0)).setShowView(true);
	}

	/**
	 * Each "step" value announces a finished screen; the branch sets step, the title, the lit
	 * labels and the fragment. Unknown values and "选择需求1" change nothing.
	 */
	private BroadcastReceiver vpBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle extras = intent.getExtras();
			String string = extras.getString("step");
			if ("选择需求1".equals(string)) {
			} else if ("委托描述2".equals(string)) {
				// 进入支付页面
				PushBidData pushBidData = (PushBidData) extras
						.getSerializable("PushBidData");
				// The data from the first form is handed to the pay fragment before setFragment
				// shows it.
				payFragment.setPushBidData(pushBidData);
				payFragment.setType(10);
				payFragment.setOrder_info(10);
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(1);
				itemView.setShowView(true);
				int selectBidID2 = pushBidData.getSelectBidID();
				// Title by bid type: types 1, 3, 5, 6 and 7 pay a deposit, type 4 pays a
				// publishing fee, and any other type pays the lawyer fee.
				if (selectBidID2 == 1 || selectBidID2 == 3|| selectBidID2 == 5|| selectBidID2 == 6|| selectBidID2 == 7) {
					getTitleBar().setTitleBarText("支付委托保证金");
				} else if (selectBidID2 == 4) {
					getTitleBar().setTitleBarText("支付发布费用");
				} else {
					getTitleBar().setTitleBarText("支付委托律师费");
				}
				step = 2;
				setFragment(2);
				getTitleBar().getRightText().setVisibility(View.GONE);
			} else if ("支付律师费5".equals(string)) {
				// 支付委托律师费
				PushBidData pushBidData = (PushBidData) extras
						.getSerializable("PushBidData");
				payFragment2.setPushBidData(pushBidData);
				payFragment2.setType(4);
				payFragment2.setOrder_info(4);
				// Lights stage 3 and jumps the strip to its right end.
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(3);
				itemView.setShowView(true);
				mHScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);//滚动到尾部
				getTitleBar().setTitleBarText("支付委托律师费");
				step = 4;
				setFragment(4);

			} else if ("已支付律师费待完成".equals(string)) {
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(4);
				itemView.setShowView(true);
				getTitleBar().setTitleBarText("委托详情");
				step = 5;
				// This uses replace, so the details page takes the place of whatever the
				// container already holds.
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout,
						bidInfoFragment).commit();
			} else if ("评价律师6".equals(string)) {
				// Evaluation keeps step at the stage it came from (4 with five labels, 5
				// otherwise). It marks itself only through the "评价" title, which the back handlers
				// check to return to details.
				getTitleBar().setTitleBarText("评价");
				PushBidData pushBidData = (PushBidData) extras
						.getSerializable("PushBidData");
				CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) extras.getSerializable("competitiveBidVO");
				evaluateLawyerFragment.setEvaluate(pushBidData.getEvaluate());
				evaluateLawyerFragment.setEvaluateLawyerID(pushBidData.getEvaluate_lawyerID());
				evaluateLawyerFragment.setOrderInfo(pushBidData.getEvaluate_orderInfo());
				evaluateLawyerFragment.setOrderID(pushBidData.getEvaluate_orderID());
				evaluateLawyerFragment.setCompetitiveBidVO(competitiveBidVO);
				if(textArr.length==5){
					step = 4;
				}else{
					step = 5;
				}
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout, evaluateLawyerFragment).commit();
			}else if("已评价7".equals(string)){//已评价
				// With six labels, the sixth label lights and step becomes 6. Neither back handler
				// has a step-6 case, so back then closes. Otherwise the fifth label lights and
				// step is 5.
				if(textArr.length==6){
					ItemView itemView = (ItemView) mLinearlayou.getChildAt(5);
					itemView.setShowView(true);
					getTitleBar().setTitleBarText("委托详情");
					step = 6;
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout, bidInfoFragment).commit();
				}else{
					ItemView itemView = (ItemView) mLinearlayou.getChildAt(4);
					itemView.setShowView(true);
					getTitleBar().setTitleBarText("委托详情");
					step = 5;
					transaction = fragmentManager.beginTransaction();
					transaction.replace(R.id.replace_framlayout, bidInfoFragment).commit();
					mHScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
				}
				
			}
			else if ("专项同意中标5".equals(string)) {
				step = 4;
				// Setting currentUI keeps this bid out of the generic step-4 back branch. The
				// scroll to the end is posted as message 4 rather than done here.
				currentUI = "专项委托";
				ItemView itemView = (ItemView) mLinearlayou
						.getChildAt(3);
				itemView.setShowView(true);
				handler.sendEmptyMessage(4);
			}
			else if ("招聘同意中标5".equals(string)) {
				step = 4;
				currentUI = "招聘法务";
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(3);
				itemView.setShowView(true);
				mHScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			} 
			else if ("专项委托完成6".equals(string)) {
				step = 5;
				ItemView itemView = (ItemView) mLinearlayou
						.getChildAt(4);
				itemView.setShowView(true);
			} 
			else if ("发布委托成功".equals(string)) {
				// 委托发布完成返回到我的委托里面
				handler.sendEmptyMessage(5);
			}else if("公司风险代理同意中标".equals(string)){
				// Unlike the other step-4 cases, currentUI is left as it was, so the generic
				// step-4 back branch applies.
				step = 4;
				ItemView itemView = (ItemView) mLinearlayou.getChildAt(3);
				itemView.setShowView(true);
			}
		}
	};

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in onCreate.
		unregisterReceiver(vpBroadcastReceiver);
	}

	/**当前状态*/
	public int step = 1;
	/**
	 * step is read by both back handlers (1 form, 2 payment, 3 details, up to 6 after evaluation).
	 * currentUI stays empty unless an accepted bid sets "专项委托" or "招聘法务", and only step-4 back
	 * handling reads it.
	 */
	public String currentUI = "";
	/**
	 * Runs on the main looper. msg.what selects the job: 1 initialises, 2 and 3 light the strip
	 * from a bid's flow status, 4 scrolls to the end, 5 opens the bid list.
	 */
	@SuppressLint("HandlerLeak")
	Handler handler = new Handler() {
		@SuppressWarnings("deprecation")
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {//初始化数据
				initDate();
			} else if (msg.what == 2) {//除招聘外的项目当前状态
				Bundle data = msg.getData();
				int int1 = data.getInt("bid_status");
				switch (int1) {
				case 1:
					for (int i = 0; i < 3; i++) {
						ItemView itemView = (ItemView) mLinearlayou.getChildAt(i);
						itemView.setShowView(true);
					}
					scrollToCenter(2);
					step = 3;
					getTitleBar().setTitleBarText("委托详情");
					break;
				case 4:
					if(bidVO!=null && bidVO.getBid_type_id() == 18)
					{
						for (int i = 0; i < 4; i++) {
							ItemView itemView = (ItemView) mLinearlayou
									.getChildAt(i);
							itemView.setShowView(true);
						}
						mHScrollView
								.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
						step = 4;
						getTitleBar().setTitleBarText("委托详情");
					}
					else
					{
						for (int i = 0; i < 5; i++) {
							ItemView itemView = (ItemView) mLinearlayou
									.getChildAt(i);
							itemView.setShowView(true);
						}
						mHScrollView
								.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
						step = 5;
						getTitleBar().setTitleBarText("委托详情");
					}
					break;
				case 5:
					for (int i = 0; i < 5; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView
							.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
					step = 5;

					getTitleBar().setTitleBarText("委托详情");
					break;
				case 6:
					for (int i = 0; i < 6; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView
							.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
					step = 6;

					getTitleBar().setTitleBarText("委托详情");
					break;
				}
			} else if (msg.what == 3) {//招聘法务当前状态
				Bundle data = msg.getData();
				int int1 = data.getInt("bid_status");//获取状态
				switch (int1) {
				case 1:
					for (int i = 0; i < 3; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					scrollToCenter(2);
					step = 3;
					getTitleBar().setTitleBarText("委托详情");
					break;
				case 5:
					for (int i = 0; i < 4; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView
							.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
					step = 4;

					getTitleBar().setTitleBarText("委托详情");
					currentUI = "招聘法务";
					break;
				case 6:
					for (int i = 0; i < 5; i++) {
						ItemView itemView = (ItemView) mLinearlayou
								.getChildAt(i);
						itemView.setShowView(true);
					}
					mHScrollView
							.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
					step = 5;
					getTitleBar().setTitleBarText("委托详情");
					break;
				}
			} else if (msg.what == 4) {//滚动到尾部
				mHScrollView.fullScroll(HorizontalScrollView.FOCUS_RIGHT);
			} else if (msg.what == 5) {//发布完成返回到我的委托
				// UserBidsActivity is started before this activity finishes, so the user lands on
				// the bid list.
				Intent in = new Intent(PushBidActivity.this,UserBidsActivity.class);
				startActivity(in);
				finish();
			}
		};
	};
	/**
	 * Only steps 2 and 4 have a payment fragment, and other values are ignored. Step 2 also
	 * centres stage 1.
	 */
	private void setFragment(int step2) {
		switch (step2) {
		case 2:
			scrollToCenter(1);
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.replace_framlayout, payFragment).commit();
			break;
		case 4:
			transaction = fragmentManager.beginTransaction();
			transaction.replace(R.id.replace_framlayout, payFragment2).commit();
			
			break;
		}
		

	}

	/**
	 * The back key follows the same stages as the title arrow but returns true only when it
	 * swapped a fragment. After calling finish, or when no case matches, it still falls through to
	 * super.onKeyDown.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 返回所需要的操作
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(step == 2){
				transaction = fragmentManager.beginTransaction();
				transaction.replace(R.id.replace_framlayout,
						pushBidFragment1).commit();
				((ItemView) mLinearlayou.getChildAt(1)).setShowView(
						false);
				getTitleBar().setTitleBarText(
						textArr[0]);
				step = 1;
				mHScrollView
						.fullScroll(HorizontalScrollView.FOCUS_LEFT);
				getTitleBar().getRightText().setVisibility(
						View.VISIBLE);
				return true;
			}else if (step == 4 && (!"专项委托".equals(currentUI) && !"招聘法务".equals(currentUI))) {
				if(textArr.length==6){
					if(bidVO != null && bidVO.getBid_type_id() == 18)
					{
						finish();
					}
					else
					{
						transaction = fragmentManager
								.beginTransaction();
						transaction.replace(R.id.replace_framlayout,
								bidInfoFragment).commit();
						((ItemView) mLinearlayou.getChildAt(3)).setShowView(false);
						getTitleBar().setTitleBarText("委托详情");
						scrollToCenter(2);
						step = 3;
						return true;
					}
				}else{
					finish();
				}
			}
			if(step == 4 && "招聘法务".equals(currentUI)){
				if("评价".equals(getTitleBar().getTitleText().getText().toString())){
					transaction = fragmentManager
							.beginTransaction();
					transaction.replace(R.id.replace_framlayout,
							bidInfoFragment).commit();
					getTitleBar().setTitleBarText("委托详情");
					return true;
				}else{
					finish();
				}
			}else if(step == 5){
				if("评价".equals(getTitleBar().getTitleText().getText().toString())){
					transaction = fragmentManager
							.beginTransaction();
					transaction.replace(R.id.replace_framlayout,
							bidInfoFragment).commit();
					getTitleBar().setTitleBarText("委托详情");
					return true;
				}else{
					finish();
				}
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Returns the first non-null fragment the manager reports as visible, or null. fragmentManager
	 * must already be set by initFragment.
	 */
	public Fragment getVisibleFragment() {
		List<Fragment> fragments = fragmentManager.getFragments();
		for (Fragment fragment : fragments) {
			if (fragment != null && fragment.isVisible()) {
				return fragment;
			}
		}
		return null;

	}

}
