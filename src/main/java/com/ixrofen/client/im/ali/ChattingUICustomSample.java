/*
 * Customizes the IM SDK's chat page for this app: it builds the title bar, shows consult status
 * tips, records the input-bar plugin views and, for a consult chat, adds a floating panel on the
 * right edge. Its state comes from the StaticConstant singleton (IM type, ConsultVO, app
 * settings), which is read again on each call rather than kept here. onResume stores the fragment
 * in mFragment and builds the panel once, and the click handlers, the gift dialog and the
 * completion dialog all use mFragment. Confirming completion sends a request through ensureZixun.
 * Callback then moves the consult to flow_path 5, hides the stored input views and switches the
 * button to evaluation.
 */
package com.ixrofen.client.im.ali;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.dao.ResponseError;
import com.ixrofen.client.ui.OrderApplicationRefundActivity;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.view.dialog.CallDialog;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.alibaba.mobileim.YWIMKit;
import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.IMChattingPageUI;
import com.alibaba.mobileim.aop.model.YWInputViewPlugin;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.conversation.YWConversation;
import com.alibaba.mobileim.conversation.YWConversationType;
import com.alibaba.mobileim.conversation.YWP2PConversationBody;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 聊天页面UI定制：标题栏、咨询状态提示与右侧浮动操作按钮
 */
public class ChattingUICustomSample extends IMChattingPageUI implements
		OnClickListener {

	/**
	 * zixun is the completion or evaluation button of the taller panel, tips is the status line in
	 * the title view, and only_song is the gift button of the gift-only panel.
	 */
	private TextView zixun, tips,only_song;
	/**
	 * Created by the first ensureZixun call and reused for every later request.
	 */
	private BaseDao ensureZiunDao;
	/**
	 * Input-bar views captured in adjustCustomInputViewPlugins and hidden by Callback once the
	 * consult is completed.
	 */
	private View mReplyEditText;
	private View mReplyExpandView;
	private View mReplyFaceView;
	private View mReplyVoiceView;
	/**
	 * rightBut is the floating container added to the chat fragment's root view, and being
	 * non-null marks it as built. chat_lines is the toggle that slides it.
	 */
	private RelativeLayout chat_lines,rightBut;
	/**
	 * Set on every onResume; click handlers and dialogs take their context and activity from it.
	 */
	private Fragment mFragment;
	public ChattingUICustomSample(Pointcut pointcut) {
		super(pointcut);
	}
	/** 爱心红包对话框 */
	private FreeChatLoveDialog loveDialog;
	/**
	 * Width of the default display in pixels, captured in initButton and compared against the
	 * panel's right edge in slide.
	 */
	private int screenWidth;
	/**
	 * Set by slide: false after sliding the panel out, true after sliding it back.
	 */
	private boolean isShow=true;

	@Override
	public View getCustomTitleView(final Fragment fragment, final Context context,
			final LayoutInflater inflater, final YWConversation conversation) {
		// Inflated against a throwaway RelativeLayout without attaching, so the layout's root
		// params are resolved for a RelativeLayout.
		View titleView = inflater.inflate(R.layout.demo_custom_chatting_title, new RelativeLayout(context), false);
		TextView titleTv = (TextView) titleView.findViewById(R.id.title);
		String title = null;
		// The title falls back in three steps: the contact's show name in the conversation, then
		// the profile from the IM kit's contact service, then the raw user id. For a non-P2P
		// conversation it stays null.
		if (conversation.getConversationType() == YWConversationType.P2P) {
			YWP2PConversationBody singleBody = (YWP2PConversationBody) conversation.getConversationBody();
			if(!TextUtils.isEmpty(singleBody.getContact().getShowName())){
				title = singleBody.getContact().getShowName();
			}else if(StaticConstant.getInstance().getmIMKit() != null){
				YWIMKit mIMKit = StaticConstant.getInstance().getmIMKit();
				IYWContact mContact = mIMKit.getContactService()
						.getContactProfileInfo(singleBody.getContact().getUserId(), singleBody.getContact().getAppKey());
				if(mContact != null&& !TextUtils.isEmpty(mContact.getShowName())){
					title = mContact.getShowName();
				}
			}
			if(TextUtils.isEmpty(title)){
				title = singleBody.getContact().getUserId();
			}
		}
	///自定义标题
		titleTv.setText(title);
		titleTv.setTextColor(Color.parseColor("#37aefe"));
		titleTv.setTextSize(15);
		TextView  backButton= (TextView) titleView.findViewById(R.id.back);
		backButton.setTextColor(Color.parseColor("#37aefe"));
		backButton.setTextSize(15);
		backButton.setGravity(Gravity.CENTER_VERTICAL);
		backButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Back finishes the whole hosting activity, not only the fragment.
				fragment.getActivity().finish();
			}
		});
		ImageView button = (ImageView) titleView.findViewById(R.id.title_button);
		// The call button appears only for IMTYPE_BID. Its handler reads mFragment, which
		// is set in onResume, so it relies on onResume having run before the click.
		if(StaticConstant.getInstance().getImType() != StaticConstant.IMTYPE_BID){
			button.setVisibility(View.GONE);
		}else {
			button.setVisibility(View.VISIBLE);
			button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					CallDialog call=new CallDialog(mFragment.getContext());
					call.show();
				}
			});
		}
		// tips must be assigned before initTips, which writes to it.
		tips= (TextView) titleView.findViewById(R.id.tips);
		initTips();
		return titleView;
	}
	/**
	 * 初始化顶部状态说明tips
	 */
	private void initTips(){
		// Tips appear only for a consult chat (IMTYPE_NOTE) that has a ConsultVO; every other case
		// hides them.
		if(StaticConstant.getInstance().getImType() != StaticConstant.IMTYPE_NOTE
				|| StaticConstant.getInstance().getConsultVO() == null){
			tips.setVisibility(View.GONE);
		}else {
			tips.setVisibility(View.VISIBLE);
			ConsultVO co=StaticConstant.getInstance().getConsultVO();
			// flow_path picks the text: 1 and 2 hide the tips, 3 and 4 show a countdown, 5 and 6
			// say completed, and 8 says expired. Any other value leaves tips visible with the
			// layout's own text.
			switch (co.getFlow_path()){
				case 1:
					tips.setVisibility(View.GONE);
					break;
				case 2:
					tips.setVisibility(View.GONE);
					break;
				case 3:
					//提示多久后关闭
					tips.setVisibility(View.VISIBLE);
					ToAccountTime();
                    break;
                case 4:
					//进行中待当事人确认
					tips.setText("待当事人确认咨询完成");
					// ToAccountTime overwrites the text above with the countdown whenever the end
					// time parses, so this wording remains only if parsing fails.
					ToAccountTime();
                    break;
                case 5:
					//已解答待当事人评价
					tips.setText("此咨询已完成");
                    break;
                case 6:
					//结束
					tips.setText("此咨询已完成");
                    break;
                case 8:
					//失效
					tips.setText("此咨询已失效");
                    break;
            }
		}
	}
	/**
	 * 计算咨询剩余的关闭时间
	 */
	private void ToAccountTime(){
		try {
			// The current time is formatted and then parsed with the same pattern, so both dates
			// have whole-second precision before they are subtracted.
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			String account_time=formatter.format(new Date());
			String account_time2= StaticConstant.getInstance().getConsultVO().getSurplus_time();
			//开始时间
			Date startTime=formatter.parse(account_time);
			Date endTime=formatter.parse(account_time2);
			// Whole hours left, truncated. Example: 50 h 40 min left gives diff 50, day 2 and time
			// 2, shown as 2天2小时. With 23 h left, day is 0 and only the hours text is used.
			long diff =(endTime.getTime()-startTime.getTime())/
					(1000*60*60);
			long day = diff / 24;
			if(day > 0){
				long time = diff % 24;
				tips.setText("此咨询将在"+day+"天"+time+"小时后关闭");
			}else {
				tips.setText("此咨询将在"+diff+"小时后关闭");
			}
		}catch (ParseException e){
			e.printStackTrace();
		}
	}
	/**
	 * 是否隐藏聊天回复栏
	 */
	@Override
	public boolean needHideChattingReplyBar(YWConversation conversation) {
		// Read from a static flag each time the SDK asks; this class never changes it.
		return StaticConstant.imReplyBarHide;
	}
	
	/**
	 * 记录输入栏各插件的视图，以便咨询结束后隐藏
	 */
	@Override
	public List<YWInputViewPlugin> adjustCustomInputViewPlugins(Fragment fragment, YWConversation conv,
			List<YWInputViewPlugin> l) {
		// Id 0 maps to mReplyVoiceView, 1 to mReplyEditText, 2 to mReplyFaceView and 3 to
		// mReplyExpandView. The list is returned unchanged, so the bar's plugins are not altered
		// here.
		if(l!=null&&l.size()>0){
			for( YWInputViewPlugin plugin:l){
				if(plugin.getId() == 1){
					mReplyEditText = plugin.getView();
				}
				if(plugin.getId() == 3){
					mReplyExpandView = plugin.getView();
				}
				if(plugin.getId() == 2){
					mReplyFaceView = plugin.getView();
				}
				if(plugin.getId() == 0){
					mReplyVoiceView = plugin.getView();
				}
			}
		}
		return l;
	}
	
	@Override
	public void onResume(final Fragment fragment, YWConversation conversation) {
		super.onResume(fragment, conversation);
		// Stored first so the panel and any later click use the current fragment.
		mFragment=fragment;
		// The floating panel is added only for IMTYPE_NOTE with a consult present. initButton builds
		// it once, guarded by rightBut, so resuming again does not add it twice.
		if(StaticConstant.getInstance().getImType() == StaticConstant.IMTYPE_NOTE&&StaticConstant.getInstance().getConsultVO()!=null){
			//开启咨询
			RelativeLayout view= (RelativeLayout) fragment.getView();
			for (int i=0;i<view.getChildCount();i++){
				view.getChildAt(i);
				System.out.println();
			}
			if(view!=null){
				// The panel is attached to the fragment's root view, which the cast requires to be
				// a RelativeLayout.
				initButton(view,fragment);
			}
		}
		// Every resume reports the read status with a code that depends on the type: 12 for a
		// consult, 25 for a meet and 13 for a bid. For IMTYPE_NOTE this reads getConsultVO() behind
		// the same null guard used above.
		if(StaticConstant.getInstance().getImType() == StaticConstant.IMTYPE_NOTE&&StaticConstant.getInstance().getConsultVO()!=null){
			//咨询消息状态回馈
			StaticConstant.getInstance().sendUpdateRemind(StaticConstant.getInstance().getConsultVO().getConsult_id(),12);
		}else if(StaticConstant.getInstance().getImType() == StaticConstant.IMTYPE_MEET){
			//面谈消息状态回馈
			StaticConstant.getInstance().sendUpdateRemind(StaticConstant.getInstance().getMeetVO().getMeet_id(),25);
		}else if(StaticConstant.getInstance().getImType() == StaticConstant.IMTYPE_BID){
			//竞价消息状态回馈
			StaticConstant.getInstance().sendUpdateRemind(StaticConstant.getInstance().getCompetitiveBidId(),13);
		}
	}

	@Override
	public void onDestory() {
		super.onDestory();
	}

	/**
	 * 初始化位于右侧垂直居中的浮动操作按钮
	 * 
	 * @param view
	 * @param fragment
	 */
	private void initButton(RelativeLayout view, Fragment fragment) {
		// Built only once. Later resumes keep the existing panel and its buttons even if flow_path
		// has changed since.
		if (rightBut == null) {
			 rightBut = new RelativeLayout(
					fragment.getContext());
			// Wrap-content, vertically centred and pinned to the parent's right edge.
			RelativeLayout.LayoutParams mLayoutParams_audioRecordSdk = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			mLayoutParams_audioRecordSdk
					.addRule(RelativeLayout.CENTER_VERTICAL);
			mLayoutParams_audioRecordSdk
					.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			rightBut.setLayoutParams(mLayoutParams_audioRecordSdk);
			view.addView(rightBut);
			Display d=fragment.getActivity().getWindowManager().getDefaultDisplay();
			screenWidth= d.getWidth();
			// An active consult (flow_path 3 or 4) gets the taller panel with completion and gift
			// buttons; every other stage gets the gift-only panel.
			if (StaticConstant.getInstance().getConsultVO().getFlow_path() == 3
					||StaticConstant.getInstance().getConsultVO().getFlow_path() == 4){
				view1(fragment.getContext());
			}else {
				view2(fragment.getContext());
			}
		}
	}
	/**
	 * 仅含赠送按钮的视图
	 */
	private void view2(Context context){
		// Inflated with a null parent, so the XML root's layout params are dropped and params is
		// supplied when adding.
		View view=LayoutInflater.from(context).inflate(R.layout.init_view_song,null,false);
		if (view.getParent()!=null){
			ViewGroup viewGroup=(ViewGroup)(view.getParent());
			viewGroup.removeAllViews();
		}
		// Clears earlier content so only this 115 x 58 dp panel remains in rightBut.
		rightBut.removeAllViews();
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				UtilPixelTransfrom.dip2px(context,115),
				UtilPixelTransfrom.dip2px(context,58));
		rightBut.addView(view,params);
		chat_lines=(RelativeLayout) view.findViewById(R.id.button_view);
		only_song=(TextView) view.findViewById(R.id.only_song);

		chat_lines.setOnClickListener(this);
		only_song.setOnClickListener(this);
	}
	private void view1(Context context){
		View	view = LayoutInflater.from(context)
				.inflate(R.layout.init_view, null, false);
		if (view.getParent() != null) {
			ViewGroup parent = ((ViewGroup) view.getParent());
			parent.removeAllViews();
		}
		// At 115 x 87 dp it is taller than view2's panel, to fit the extra button. rightBut is not
		// cleared here, so it expects an empty container, which is what initButton gives it.
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
				UtilPixelTransfrom.dip2px(context,115),
				UtilPixelTransfrom.dip2px(context,87));
		rightBut.addView(view,params);
		chat_lines=(RelativeLayout) view.findViewById(R.id.chat_lines);
		zixun = (TextView) view.findViewById(R.id.zixun);
		TextView song=(TextView) view.findViewById(R.id.song);

		chat_lines.setOnClickListener(this);
		zixun.setOnClickListener(this);
		song.setOnClickListener(this);
		// The label text doubles as the button's state: onClick compares it to choose the action,
		// and Callback sets it to 立即评价 after completion.
		if (StaticConstant.getInstance().getConsultVO().getFlow_path() == 5){
			zixun.setText("立即评价");
		}else {
			zixun.setText("咨询完成");
		}
	}
	@Override
	public void onClick(View v) {
		// chat_lines and button_view are the slide toggles of the two panel layouts; song and
		// only_song both open the gift dialog.
		switch (v.getId()){
			case R.id.chat_lines:
				slide();
				break;

			case R.id.zixun:
				// The label text decides the action, not flow_path. 咨询完成 first asks for
				// confirmation.
				if ("咨询完成".equals(zixun.getText().toString())){
					ensureZixunDialog();
				}else if ("立即评价".equals(zixun.getText().toString())&&StaticConstant.getInstance().getConsultVO()!=null){
					// Opens the evaluation screen with the lawyer id, the prepaid order id and the
					// ConsultVO, then finishes the chat activity.
					Intent intent=new Intent(mFragment.getContext(), OrderApplicationRefundActivity.class);
					intent.putExtra("evaluate",9);
					intent.putExtra("evaluate_lawyerID",StaticConstant.getInstance().getConsultVO().getLawyer_id());
					intent.putExtra("orderID",StaticConstant.getInstance().getConsultVO().getPrepaid_log_id());
					intent.putExtra("orderInfo",1);
					Bundle bundle = new Bundle();
					bundle.putSerializable("vo_consultvo",
							StaticConstant.getInstance().getConsultVO());
					intent.putExtras(bundle);
					mFragment.startActivity(intent);
					mFragment.getActivity().finish();
				}
				break;

			case R.id.song:
				sendLoveDialog();
				break;
			case R.id.button_view:
				slide();
				break;
			case R.id.only_song:
				sendLoveDialog();
				break;
		}
	}
	private void slide(){
			// A right edge within screenWidth means the panel is fully shown, so it slides 95 dp
			// right and 20 dp of its 115 dp width stays on screen. Otherwise it is already out and
			// slides 95 dp back left.
			int right=rightBut.getRight();
			if (right <= screenWidth) {
				slideview(0, UtilPixelTransfrom.dip2px(AiFaApplication.getInstance().getApplicationContext(),95));
				isShow=false;
			} else {
				slideview(0, -UtilPixelTransfrom.dip2px(AiFaApplication.getInstance().getApplicationContext(),95));
				isShow=true;
			}
	}
	private void sendLoveDialog(){
		// The gift amounts come from the app settings. Without them this only starts loading them
		// via getAppSet and shows nothing, so another tap is needed.
		if (StaticConstant.appSetResult != null){
			LawyerVO lawyerVO = new LawyerVO();
			lawyerVO.setAvatar(StaticConstant.getInstance().getConsultVO().getAvatar());
			lawyerVO.setReal_name(StaticConstant.getInstance().getConsultVO().getNickname());
			lawyerVO.setUser_id(StaticConstant.getInstance().getConsultVO().getLawyer_id());
			lawyerVO.setConsult_id(StaticConstant.getInstance().getConsultVO().getConsult_id());
			// The dialog is built once and its lawyer and prices are set only then, so later taps
			// reopen it with the values from the first tap.
			if (loveDialog == null){
				loveDialog = new FreeChatLoveDialog();
				loveDialog.setLawyerVO(lawyerVO);
				loveDialog.setPrice(StaticConstant.appSetResult.getRand_love_list(),StaticConstant.appSetResult.getLove_describe());
			}
			loveDialog.show(mFragment.getActivity().getSupportFragmentManager(),"");
		}else{
			StaticConstant.getInstance().getAppSet();
		}
	}
	   public void slideview(final float fromX,final float toX){
	        TranslateAnimation mTranslateAnimation = new TranslateAnimation(fromX,toX,0, 0);//水平方向从fromX平移到toX，垂直方向不动
	        // For these 800 ms chat_lines is disabled, so a second tap cannot start an overlapping
	        // slide.
	        mTranslateAnimation.setDuration(800);
	        mTranslateAnimation.setAnimationListener(new TranslateAnimation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {
					chat_lines.setEnabled(false);
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					chat_lines.setEnabled(true);
					// A TranslateAnimation only moves the drawing. At the end the real bounds are
					// therefore shifted by toX - fromX, and the animation is cleared first so its
					// offset is not drawn on top of the new position.
					int left=rightBut.getLeft() + (int)(toX -fromX);
					int top=rightBut.getTop();
					int width = rightBut.getWidth();
					int height = rightBut.getHeight();
					rightBut.clearAnimation();
					rightBut.layout(left, top, left+width, top+height);


				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
	        rightBut.startAnimation(mTranslateAnimation);
	    }
	private void ensureZixunDialog(){
		// The custom layout is set on the window after show(), since the dialog installs its own
		// content when first shown.
		final AlertDialog dialog=new AlertDialog.Builder(mFragment.getContext()).create();
		dialog.show();
		final Window window=dialog.getWindow();
		window.setContentView(R.layout.dialog_ensure_conlut_cir_corner);
		TextView show_text=(TextView) window.findViewById(R.id.show_text);
		Button cancle=(Button) window.findViewById(R.id.cancle);
		Button ok=(Button) window.findViewById(R.id.ok);
		show_text.setText("此操作将结束此次会话，请确保咨询已经完成！");
		// Sends completion with order_info 1 for the consult's prepaid order and then dismisses
		// the dialog either way; the outcome arrives in Callback.
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (StaticConstant.getInstance().getConsultVO() != null){
					ensureZixun(1,StaticConstant.getInstance().getConsultVO().getPrepaid_log_id(), new Callback());
				}
				dialog.dismiss();
			}
		});
		cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}
	/**
	 * 确认咨询完成
	 */
	public void ensureZixun(int order_info,int prepaid_log_id,final StaticConstant.InterfaceCallBack callBack){
		AffirmPrepaidParam param=new AffirmPrepaidParam();
		param.setOrder_info(order_info);
		param.setPrepaid_log_id(prepaid_log_id);
		param.setBaseInfo( StaticConstant.getBaseInfo(AiFaApplication.getInstance().getApplicationContext()));
		// The listener is bound only when the dao is first created, so it keeps forwarding to the
		// callBack from that first call; later calls only reconfigure and resend.
		if(ensureZiunDao==null){
			ensureZiunDao=new BaseDao();
			ensureZiunDao.onRequestResult(new IResponseListener() {
				@Override
				public void onStart() {

				}

				@Override
				public void onSuccess(BaseResult resultData) {
					// A null success result reaches no callback.
					if (resultData != null) {
						callBack.callBack(resultData);
					}
				}

				@Override
				public void onFailure(Object error) {
					callBack.callBack(error);
				}
			});
		}
		// Uses the config key URL_USER_AFFIRM_PREPAID and expects a BaseResult; an exception
		// thrown by request is only logged.
		ensureZiunDao.configRequest("URL_USER_AFFIRM_PREPAID", param, BaseResult.class);
		try {
			ensureZiunDao.request();
		}catch (Exception e){
			Log.w("BaseDao", e.getMessage());
		}
	}
	class Callback implements StaticConstant.InterfaceCallBack{

		@Override
		public void callBack(final Object resultData) {
			// Only a BaseResult with status code success counts, and any other status is ignored
			// without feedback. A ResponseError shows its prompt as a toast.
			if (resultData instanceof BaseResult) {
				if ("success".equals(((BaseResult) resultData).getStatusCode())) {
					// flow_path 5 is the evaluation stage, matching the 立即评价 label set below.
					StaticConstant.getInstance().getConsultVO().setFlow_path(5);
					// The view changes are posted to the application's handler rather than made
					// directly in the callback.
					AiFaApplication.getHandler().post(new Runnable() {
						@Override
						public void run() {
							tips.setText("此咨询已结束");
							tips.setVisibility(View.VISIBLE);
							// These are the views captured in adjustCustomInputViewPlugins, so
							// that method must have seen all four plugin ids.
							mReplyEditText.setVisibility(View.GONE);
							mReplyExpandView.setVisibility(View.GONE);
							mReplyFaceView.setVisibility(View.GONE);
							mReplyVoiceView.setVisibility(View.GONE);
							zixun.setText("立即评价");
							Toast.makeText(AiFaApplication.mContext,"咨询完成",Toast.LENGTH_SHORT).show();
						}
					});
				}
			} else if (resultData instanceof ResponseError) {
				AiFaApplication.getHandler().post(new Runnable() {
					@Override
					public void run() {
						ResponseError result = (ResponseError) resultData;
						Toast.makeText(AiFaApplication.getInstance().getApplicationContext(), result.getErrorPrompt(), Toast.LENGTH_SHORT).show();
					}
				});
			}
		}

		@Override
		public void consultVO(Object resultData) {

		}
	}
}
