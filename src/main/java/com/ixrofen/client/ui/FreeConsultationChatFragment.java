/*
 * Shows one free consultation as a chat thread: a header with the question and the lawyer's
 * solution, a list of follow-up replies, a reply box for the question owner, a flipping heart
 * icon, and a popup offering paid services with that lawyer. The host sets the ids through the
 * setters before the view is built. onCreateView reads userId and is_cancle, and getData then
 * requests the reply list. showUI stores lawyerVO, solution and question; the dialogs, the popup
 * and the chat launch all read these fields. Network callbacks are moved to the UI thread through
 * Handler messages: 1 flips the hearts, 2 means a reply was saved, 11 slides the panel.
 */
package com.ixrofen.client.ui;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.init.CaseTypeResult;
import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.base.vo.question.AddSolutionReplyResult;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionReplyListParam;
import com.ixrofen.base.vo.question.SolutionReplyListResult;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.base.vo.search.ConsultInfoParam;
import com.ixrofen.base.vo.search.ConsultInfoResult;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.user.LawyerInfoParam;
import com.ixrofen.base.vo.user.LawyerInfoResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_ADD_SOLUTION_REPLY_Controller;
import com.ixrofen.client.controller.URL_CONSULT_INFO_Controller;
import com.ixrofen.client.controller.URL_GET_REPLAY_LIST_Controller;
import com.ixrofen.client.dao.BaseDao;
import com.ixrofen.client.dao.IResponseListener;
import com.ixrofen.client.ui.adapter.FreeConsultionChatAdapter;
import com.ixrofen.client.utils.SharedPreferencesUtils;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilPixelTransfrom;
import com.ixrofen.client.utils.callback.ICallbackNoneParam;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.FreeChatPopuWindow;
import com.ixrofen.client.view.dialog.DialogUpgradePayOrder;
import com.ixrofen.client.view.dialog.FreeChatLoveDialog;
import com.ixrofen.client.view.dialog.SingleEnsureTipsDialog;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FreeConsultationChatFragment extends AiFabaseFragment implements
		View.OnClickListener {

	@ViewInject(R.id.base_listview)
	private BaseListView listView;

	@ViewInject(R.id.reply_editext)
	private EditText replyEditext;

	@ViewInject(R.id.reply_button)
	private TextView reply_button;

	@ViewInject(R.id.reply_lawyer_linearlayout)
	private RelativeLayout replyLine;

	/**
	 * Panel moved sideways by slideview; handler message 11 toggles it by 95dp.
	 */
	@ViewInject(R.id.initView)
	private RelativeLayout initRela;

	/**
	 * v1 and v2 are swapped after every flip, so v1 always names the icon that is currently shown
	 * and is about to rotate out.
	 */
	@ViewInject(R.id.iv1)
	private ImageView v1;

	@ViewInject(R.id.iv2)
	private ImageView v2;
	
	@ViewInject(R.id.root_layout)
	private RelativeLayout root_layout;

	/**
	 * A draft containing contact details (phone, or QQ/WeChat as checked by StrUtil) is refused
	 * with a toast and is not sent. An empty draft is silently ignored. Otherwise the keyboard is
	 * toggled away and the reply is posted with this fragment as the listener, so the result
	 * arrives in onSuccess or onFailure.
	 */
	@OnClick(R.id.reply_button)
	private void reply(View v) {
		// Trimming first means a draft of only spaces counts as empty, even though the text
		// watcher colours the button blue for it.
		String content = replyEditext.getText().toString().trim();
		if (StrUtil.containsTEL(content) || StrUtil.containsQQ_WEIXIN(content)) {
			showToast(getResources().getString(R.string.toast_chat_tips));
			return;
		}
		if (!StrUtil.isEmpty(content)) {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			// 隐藏软键盘
			imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			// 发送回复给服务器
			AddSolutionReplyParam param = new AddSolutionReplyParam();
			param.setContent(content);
			// solution_id comes from setSolutionID; if it was never called, the request carries 0.
			param.setSolution_id(solution_id);// 咨询答案ID
			requestData("URL_ADD_SOLUTION_REPLY", param,
					AddSolutionReplyResult.class, this, false, null);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		shouldClear = false;
		fragmentView = inflater.inflate(
				R.layout.aifa_lawyer_replay_details_layout, container, false);
		// Fills every @ViewInject field and binds the @OnClick methods. It must run before
		// initListViewHeadView, which uses listView and replyLine.
		ViewUtils.inject(this, fragmentView);

		// userId and is_cancle are read only here, so setUserId and setIsCancle must be called
		// before the view is created.
		initListViewHeadView();
		
		baseHandler.sendEmptyMessageDelayed(0x06, updateTime);
		// Only recolours the send button: divider colour when the raw text is empty, blue
		// otherwise. The untrimmed text is used.
		replyEditext.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				String content = replyEditext.getText().toString();
				if(StrUtil.isEmpty(content))
					reply_button.setTextColor(getResources().getColor(R.color.divider_list));
				else
					reply_button.setTextColor(getResources().getColor(R.color.blue));
			}
		});
		initAnim();
		// Created here, and not in getData, so the note-consult button in showMoreService can use
		// it.
		url_CONSULT_INFO_Controller = new URL_CONSULT_INFO_Controller(this);
		return fragmentView;
	}
	/**
	 * Runs only when the thread belongs to the logged-in user. The tips dialog shows once per
	 * question: the preference "QUESTION_SHOW_" plus question_id defaults to true and is saved as
	 * false after the first showing. When apply_pay_count is 1, lawyer info is fetched, and its
	 * callback opens the upgrade dialog. solution must already be set by showUI, and this runs
	 * again on every reload.
	 */
	private void initDialog() {
		if (userId == StaticConstant.getUserInfoResult().getUserInfo().getUser_id()) {
			if (SharedPreferencesUtils.getBoolean(mContext, "QUESTION_SHOW_" + question_id, true) && question != null) {
				showTips();
				SharedPreferencesUtils.saveBoolean(mContext, "QUESTION_SHOW_" + question_id, false);
			}
			if (solution.getApply_pay_count() == 1) {
				LawyerInfoParam param = new LawyerInfoParam();
				param.setLawyer_id(solution.getLawyer_id());
				param.setBaseInfo(StaticConstant.getBaseInfo(getActivity()));
				getDaoGetLawyerInfo().configRequest("URL_GET_LAWYER_INFO", param, LawyerInfoResult.class);
				// An exception thrown while starting the request is only logged under the tag
				// "BaseDao"; no dialog follows.
				try {
					getDaoGetLawyerInfo().request();
				} catch (Exception e) {
					Log.w("BaseDao", e.getMessage());
				}
			}
		}
	}
	
	@SuppressWarnings("unused")
	private void showUpgradePayConsultDialog(LawyerVO lawyerVO){
		DialogUpgradePayOrder dialog = new DialogUpgradePayOrder(getContext(),lawyerVO);
		dialog.onUpgradeBtnClick(new ICallbackNoneParam() {
			
			@Override
			public void callback() {
				Intent intent = new Intent(getContext(),LawyerToSeekPayActivity.class);
				Bundle bundle = new Bundle();
				bundle.putInt("order_info", dialog.getOrderInfo());
				bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
				bundle.putString("lawyerRealName", lawyerVO.getReal_name());
				bundle.putInt("lawyer_id", lawyerVO.getUser_id());
				bundle.putSerializable("lawyervo", lawyerVO);
				if(dialog.getOrderInfo() == 1){
					bundle.putInt("type", 2);
					bundle.putString("descript", "图文咨询服务费");
					bundle.putDouble("price", lawyerVO.getNote_fee());
				}else{
					bundle.putInt("type", 5);
					bundle.putString("descript", "电话咨询服务费");
					bundle.putDouble("price", lawyerVO.getVoice_fee());
				}
				// With CLEAR_TOP and SINGLE_TOP, an existing LawyerToSeekPayActivity in the task
				// is brought forward and the screens above it are closed, instead of stacking a
				// second copy.
				intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.putExtras(bundle);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
			}
		});
		dialog.show();
	}
	private SingleEnsureTipsDialog singleEnsureDialog;
	/**
	 * The dialog is built once. Its text is picked from question.getSecret() at that moment: 0
	 * gives the free-chat tips, anything else the secret-chat tips. Later calls reuse that text.
	 */
	private void showTips() {
		if (singleEnsureDialog == null) {
			singleEnsureDialog = new SingleEnsureTipsDialog();
			
			if (question.getSecret() == 0) {
				singleEnsureDialog.setContent(StrUtil
						.ToDBC(getResources().getString(R.string.free_chat_tips)));
			} else {
				singleEnsureDialog.setContent(StrUtil
						.ToDBC(getResources().getString(R.string.secret_chat_tips)));
			}
			singleEnsureDialog.setEnsureOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					singleEnsureDialog.dismiss();
				}
			});
		}
		singleEnsureDialog.show(getFragmentManager(), "");
	}

	private Timer animTimer;

	/**
	 * The Timer runs on its own thread, so it only posts message 1 to the handler. It first fires
	 * after 1 ms and then every 4000 ms, and each tick posts one flip now and one 1000 ms later.
	 * Flips therefore land at 0 s, 1 s, 4 s, 5 s and so on. onDestroyView cancels the timer.
	 */
	private void initAnim() {
		TimerTask timerTask = new TimerTask() {

			@Override
			public void run() {
				handler.sendEmptyMessage(1);
				handler.sendEmptyMessageDelayed(1, 1000);
			}
		};
		animTimer = new Timer();
		animTimer.schedule(timerTask, 1, 4000);
		

	}

	private TextView tips;
	/**
	 * A user who is not logged in gets no header at all. Viewers other than the owner, and
	 * cancelled consultations (is_cancle == 1), lose the reply bar. The header is added here,
	 * before getData calls setAdapter.
	 */
	private void initListViewHeadView(){
		if(!isLoging())
			return;
		if(userId != StaticConstant.getUserInfoResult().getUserInfo().getUser_id() || is_cancle == 1)
			replyLine.setVisibility(View.GONE);
		headView = LayoutInflater.from(getActivity()).inflate(
				R.layout.aifa_free_consul_chat_head_layout, null);
		head_question_time = (TextView) headView.findViewById(R.id.question_time1);
		head_question_head = (ImageView) headView.findViewById(R.id.question_head);
		head_question_context = (TextView) headView.findViewById(R.id.question_context);

		head_solution_time = (TextView) headView.findViewById(R.id.solution_time1);
		head_solution_head = (ImageView) headView.findViewById(R.id.solution_head);
		head_solution_context = (TextView) headView.findViewById(R.id.solution_context);
		
		tips = (TextView) headView.findViewById(R.id.tips);

		listView.addHeaderView(headView);
	}

	private BitmapUtils bitmapUtils;

	private TextView head_question_time;// 问题时间
	private ImageView head_question_head;// 问题头像
	private TextView head_question_context;// 问题内容

	private TextView head_solution_time;// 回答时间
	private ImageView head_solution_head;// 回答头像
	private TextView head_solution_context;// 回答内容

	private CaseTypeResult caseTypeResult;
	private View initView;
	private TextView only_song;

	private View headView;
	private FreeConsultionChatAdapter adapter;
	private int question_id;
	private int solution_id;
	private URL_ADD_SOLUTION_REPLY_Controller controllerReply;
	private URL_GET_REPLAY_LIST_Controller reply_Controller;

	private int userId;
	private int is_cancle;
	private QuestionVO question;

	/**
	 * adapter is nulled so getData builds a fresh one for the next view, and successReply stops
	 * early. The timer and any queued flip messages are dropped so no flip touches a destroyed
	 * view.
	 */
	@Override
	public void onDestroyView() {
		adapter = null;
		if (animTimer != null) {
			animTimer.cancel();
			animTimer = null;
		}
		handler.removeMessages(1);
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	private int lawyer_id;

	@Override
	public void getData() {
		bitmapUtils = AiFaApplication.getBitmapUtils();
		if (adapter == null) {
			adapter = new FreeConsultionChatAdapter(this, mInflater,lawyer_id);
		}
		listView.setAdapter(adapter);

		controllerReply = new URL_ADD_SOLUTION_REPLY_Controller(this);
		getQuestionDetails(true);

		listView.setPullRefreshEnable(false);
		listView.setPullLoadEnable(false);
		super.getData();
	}

	/**
	 * The controller is created lazily and reused. The reply list for solution_id is handled in
	 * showUI, which casts the result to SolutionReplyListResult.
	 */
	private void getQuestionDetails(boolean isRef) {
		if (reply_Controller == null)
			reply_Controller = new URL_GET_REPLAY_LIST_Controller(this);
		SolutionReplyListParam param = new SolutionReplyListParam();
		param.setSolution_id(solution_id);
		reply_Controller.getReplayList(param);
	}
	private SolutionVO solution;
	@Override
	public <T extends BaseResult> void show(T result, Object flag) {
		super.show(result, flag);
		
		ConsultInfoResult consulRes = (ConsultInfoResult) result;
		Bundle bundle = new Bundle();
		bundle.putSerializable("result", consulRes);
		Message msg = consulVOHandler.obtainMessage();
		msg.what = 1;
		msg.setData(bundle);
		consulVOHandler.sendMessage(msg);
	}
	
	
	/**
	 * Opens the chat with the lawyer held in lawyerVO. The chat user id is "aifa" plus the
	 * lawyer's user id, so user 57 becomes "aifa57". The fetched ConsultVO goes along as
	 * "consultVO".
	 */
	Handler consulVOHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				Bundle bundle = msg.getData();
				if (bundle != null) {
					ConsultInfoResult consultInfoResult = (ConsultInfoResult) bundle
							.getSerializable("result");
					ConsultVO consultVO = consultInfoResult.getConsultInfo();
					Intent intent = new Intent(mContext,
							AiFaChatActivity.class);
					intent.putExtra("userName",
							lawyerVO.getReal_name());
					intent.putExtra("userAvatar",
							lawyerVO.getAvatar());
					intent.putExtra("user_id",
							"aifa" + lawyerVO.getUser_id());
					intent.putExtra("consult_id",
							lawyerVO.getConsult_id());
					intent.putExtra("from", "lawyerinfo_note");
					Bundle bun = new Bundle();
					bun.putSerializable("consultVO", consultVO);
					intent.putExtras(bun);
					startActivity(intent);
					getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
				}
			}
		}
	};
	
	/**
	 * Message codes: 11 slides the panel, 1 flips the heart icons, 2 carries a saved reply under
	 * the key "data".
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 11) {
				// isShow starts true, so the first tap on button_view moves the panel 95dp to the
				// right and the second moves it back.
				if (isShow) {

					slideview(0, UtilPixelTransfrom.dip2px(getActivity(), 95));
					isShow = false;
				} else {
					slideview(0,
							-UtilPixelTransfrom.dip2px(getActivity(), 95));
					isShow = true;
				}
			} else if (msg.what == 1) {
				loveAnim(v1, v2);
				// The swap makes the icon just shown become v1, so the next flip turns it away.
				ImageView v = v1;
				v1 = v2;
				v2 = v;

			} else if (msg.what == 2) {//成功提交回复
				AddSolutionReplyResult res = (AddSolutionReplyResult) msg.getData().getSerializable("data");
				// remind_type 1 also opens the love dialog. The remind text is shown whenever it
				// is not empty, and the list is reloaded in either case.
				if(res.getRemind_type() == 1){
					sendLoveDialog();
				}
				if(!StrUtil.isEmpty(res.getRemind())){
					showToast(res.getRemind());
				}
				successReply();
			}
		};
	};
	

	@SuppressWarnings("unused")
	private FreeChatLoveDialog loveDialog;

	@OnClick(R.id.love)
	private void sendLove(View v) {
		sendLoveDialog();
	}
	
	/**
	 * Needs the app settings for the price list. If they are not loaded, it only starts loading
	 * them and shows nothing, so a later tap is needed. The dialog is built once and keeps the
	 * lawyerVO it was given then.
	 */
	private void sendLoveDialog(){
		if(StaticConstant.appSetResult != null){
			if (loveDialog == null) {
				
				loveDialog = new FreeChatLoveDialog();
				loveDialog.setLawyerVO(lawyerVO);
				loveDialog.setID(question_id, solution_id);
				loveDialog.setPrice(StaticConstant.appSetResult.getRand_love_list(),StaticConstant.appSetResult.getLove_describe());;
			}
			loveDialog.show(getFragmentManager(), "");
		}else {
			StaticConstant.getInstance().getAppSet();
		}
	}

	private boolean isShow = true;

	@SuppressWarnings("rawtypes")
	private void loveAnim(final ImageView v1, final ImageView v2) {

		ObjectAnimator anim = ObjectAnimator.ofFloat(v1, "rotationY", 0, 90);
		ObjectAnimator anim2 = ObjectAnimator.ofFloat(v2, "rotationY", -90, 0);

		anim.setInterpolator(new LinearInterpolator());
		anim2.setInterpolator(new LinearInterpolator());

		anim.setDuration(500);
		anim2.setDuration(500);

		anim.addListener(new Animator.AnimatorListener() {

			@Override
			public void onAnimationStart(Animator animator) {

			}

			@Override
			public void onAnimationRepeat(Animator animator) {

			}

			@Override
			public void onAnimationEnd(Animator animator) {
				v1.setVisibility(View.GONE);
				v2.setVisibility(View.VISIBLE);

			}

			@Override
			public void onAnimationCancel(Animator animator) {

			}
		});

		// Sets a known starting state so the flip looks right whatever the previous one left
		// visible.
		v1.setVisibility(View.VISIBLE);
		v2.setVisibility(View.GONE);

		AnimatorSet set = new AnimatorSet();
		set.play(anim).before(anim2);
		set.start();

	}

	
	// 回复律师成功
	public void successReply() {
		replyEditext.setText(null);
		if (adapter == null)
			return;
		adapter.setReplyList(null);
		getQuestionDetails(true);
	}

	public void setQuestionId(int question_id) {
		this.question_id = question_id;
	}
	
	public void setLawyerId(int lawyer_id) {
		this.lawyer_id = lawyer_id;
	}

	public void setSolutionID(int solution_id) {
		this.solution_id = solution_id;
	}

	public void setIsCancle(int is_cancle){
		this.is_cancle = is_cancle;
	}

	public void setUserId(int user_id){
		this.userId = user_id;
	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View view) {

		switch (view.getId()) {

		case R.id.button_view:
			Message msg = handler.obtainMessage();
			msg.what = 11;
			handler.sendMessage(msg);
			break;

		case R.id.only_song:
			Bundle bl = new Bundle();
			bl.putInt("lawyerID", lawyer_id);
			bl.putInt("solution_id", solution_id);
			bl.putInt("question_id", question_id);
			bl.putString("type", "freeConsul");
			this.toOtherActivity(SendHeartActivity.class, bl);
			break;

		}

	}

	/**
	 * A TranslateAnimation only moves the drawing, so on end the panel is laid out again by toX -
	 * fromX. For example, 0 to 95dp at density 3 shifts its left edge by 285 px. The list is
	 * disabled for the 800 ms so taps do not land while it moves.
	 */
	public void slideview(final float fromX, final float toX) {
		TranslateAnimation anim = new TranslateAnimation(fromX, toX, 0.0f, 0.0f);
		anim.setDuration(800);
		anim.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation arg0) {
				if (chat_lines != null)
					chat_lines.setEnabled(false);
				listView.setEnabled(false);
			}

			@Override
			public void onAnimationRepeat(Animation arg0) {

			}

			@Override
			public void onAnimationEnd(Animation arg0) {
				if (chat_lines != null)
					chat_lines.setEnabled(true);
				listView.setEnabled(true);

				int lefts = initRela.getLeft() + (int) (toX - fromX);
				int top = initRela.getTop();

				int width = initRela.getWidth();
				int height = initRela.getHeight();

				initRela.clearAnimation();
				initRela.layout(lefts, top, lefts + width, top + height);

			}
		});

		if (initRela != null) {
			initRela.startAnimation(anim);
		}
	}

	private RelativeLayout chat_lines;

	private FreeChatPopuWindow chatPopuWindow;
	
	private LawyerVO lawyerVO;
	/**
	 * Does nothing until showUI has stored lawyerVO. The popup and its listeners are built once
	 * and read the lawyerVO field when clicked. A fee of -2 makes that button do nothing. The
	 * popup is anchored to the title bar of the host, which must be a FreeConsultationChatActivity
	 * for the cast to hold.
	 */
	public void showMoreService() {
		
		if(lawyerVO == null)
			return;
		if (chatPopuWindow == null) {
			chatPopuWindow = new FreeChatPopuWindow(mContext,diaplayWidth,lawyerVO);
			chatPopuWindow.setNoteOnclick(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					if(lawyerVO.getNote_fee() != -2){
						// A consult_invalid_status of 1 fetches the consult details, and show then
						// opens the chat; any other status goes to payment for a note consultation
						// (type 2, order_info 1).
						if(lawyerVO.getConsult_invalid_status()==1){
							ConsultInfoParam param=new ConsultInfoParam();
							param.setConsult_id(lawyerVO.getConsult_id());
							url_CONSULT_INFO_Controller.getLawyerConsult(param);
						}else{
							Bundle bundle = new Bundle();
							bundle.putDouble("price", lawyerVO.getNote_fee());
							bundle.putInt("type", 2);
							bundle.putInt("order_info", 1);
							bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
							bundle.putString("descript", "图文咨询服务费");
							bundle.putString("lawyerRealName", lawyerVO.getReal_name());
							bundle.putString("userAvatar", lawyerVO.getAvatar());
							bundle.putInt("consult_id", lawyerVO.getConsult_id());
							bundle.putInt("lawyer_id", lawyerVO.getUser_id());
							toOtherActivity(LawyerToSeekPayActivity.class, bundle);
						}
					}
				}
			});
			chatPopuWindow.setPhoneOnclick(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					// Phone consultations pay with type 5 and order_info 2, the same pair the
					// upgrade dialog uses.
					if(lawyerVO.getVoice_fee() != -2){
						Bundle bundle = new Bundle();
						bundle.putDouble("price", lawyerVO.getVoice_fee());
						bundle.putInt("type", 5);
						bundle.putInt("order_info", 2);
						bundle.putInt("selectedLawyerID", lawyerVO.getUser_id());
						bundle.putString("descript", "电话咨询服务费");
						bundle.putString("lawyerRealName", lawyerVO.getReal_name());
						bundle.putInt("lawyer_id", lawyerVO.getUser_id());
						toOtherActivity(LawyerToSeekPayActivity.class, bundle);
					}
				}
			});
			chatPopuWindow.setMeetOnclick(new View.OnClickListener() {

				@Override
				public void onClick(View view) {
					if(lawyerVO.getMeet_fee() != -2){
						Bundle bundle = new Bundle();
						bundle.putSerializable("lawyerVO", lawyerVO);
						toOtherActivity(YuYueLawyerActivity.class, bundle);
					}
				}
			});
		}
		chatPopuWindow
				.showPopuWindow(((FreeConsultationChatActivity) getActivity())
						.getTitleBar().getRightText());

	}
	
	private URL_CONSULT_INFO_Controller url_CONSULT_INFO_Controller;
	private BaseDao daoGetLawyerInfo;
	/**
	 * Built once with a fixed listener. The success callback posts to the main looper before it
	 * opens the dialog, because dialogs must be shown on the UI thread. A failure is ignored.
	 */
	private BaseDao getDaoGetLawyerInfo() {

		if (daoGetLawyerInfo == null) {
			daoGetLawyerInfo = new BaseDao();
			daoGetLawyerInfo.onRequestResult(new IResponseListener() {

				@Override
				public void onSuccess(BaseResult result) {
				 if (result != null) {
					final LawyerInfoResult lawyerInfoResult = (LawyerInfoResult)result;
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							if(lawyerInfoResult != null && lawyerInfoResult.getLawyer()!=null){
								showUpgradePayConsultDialog(lawyerInfoResult.getLawyer());
							}
						}
					});
				  }
				}
				
				@Override
				public void onStart() {
				}
				
				@Override
				public void onFailure(Object data) {
				
				}
			});
		}
		return daoGetLawyerInfo;
	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		if (result != null) {
			SolutionReplyListResult res = (SolutionReplyListResult) result;
			this.lawyerVO = res.getLawyer();
			this.solution = res.getSolution();
			this.question = res.getQuestion();
			initHeadView(res.getQuestion(), res.getSolution());
			List<SolutionReplyVO> list = res.getReplyList();
			adapter.setReplyList(list);
			adapter.notifyDataSetInvalidated();
			listView.setSelection(adapter.getCount());
			initDialog();
		}
		super.showUI(result);
	}

	/** 问题详情 **/
	private void initHeadView(QuestionVO question, SolutionVO solution) {

		head_question_time.setText(question.getCreate_time());
		head_question_context.setText(question.getContent());
		bitmapUtils.display(head_question_head, question.getAvatar());

		head_solution_time.setText(solution.getCreate_time());
		head_solution_context.setText(solution.getSolution_content());
		bitmapUtils.display(head_solution_head, solution.getAvatar());
	}
	
	@Override
	public void onSuccess(BaseResult result, String flag) {
		super.onSuccess(result, flag);
		sendHandler(handler, result, 2);
	}
	@Override
	public void onFailure(BaseResult result, String flag) {
		// The server's status text is shown through showToastInThread, which may be called off the
		// UI thread.
		super.onFailure(result, flag);
		showToastInThread(result.getStatusCodeInfo());
	}
	
}
