/*
 * Shows one lawyer-circle comment as a list header, lists its replies below it, and lets the user
 * post a new reply. The caller must hand over the comment through setCommentVO before getData
 * runs. The reply target is held in three fields: the recipient name, the recipient id and the
 * comment id. It starts as the comment's author, and a tap on the header or either replayLawyer
 * overload can switch it. send builds a request from these fields, and onSuccess routes the result
 * to handler, which adds the new reply to the list and clears the input.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.dynamic.AddDynamicCommentReplyParam;
import com.ixrofen.base.vo.dynamic.AddDynamicCommentReplyResult;
import com.ixrofen.base.vo.dynamic.DynamicCommentReplyVO;
import com.ixrofen.base.vo.dynamic.DynamicCommentVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.CircleMoreReplyAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.LawyerCircleTextView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.ArrayList;
import java.util.List;

public class LawyerCircleMoreReplyFragment extends AiFabaseFragment {

	@ViewInject(R.id.iv_head)
	private RoundedCornerImageView iv_head; // 头像
	@ViewInject(R.id.tv_name)
	private TextView tv_name; // 姓名
	@ViewInject(R.id.tv_time)
	private TextView tv_time; // 时间
	@ViewInject(R.id.tv_content)
	private LawyerCircleTextView tv_content; // 文本内容
	@ViewInject(R.id.iv_level)
	private ImageView iv_level; // 头像角标
	@ViewInject(R.id.listview)
	private BaseListView listView;//评论列表
	@ViewInject(R.id.et_reply_content)
	private EditText et_reply_content;//回复内容
	@ViewInject(R.id.rl_reply_bottom)
	private RelativeLayout rl_reply_bottom;
	private View headView;//评论顶部，包含有评论主信息

	private CircleMoreReplyAdapter moreReplyAdapter;
	
	private BitmapUtils bitmapUtils;
	public DynamicCommentVO commentVO;

	/**
	 * comment_id, reply_lawyer_id and reply_lawyer_name together form the current reply target,
	 * and send reads all three. They are changed in getData, in the header click and in both
	 * replayLawyer overloads.
	 */
	private int comment_id;//评论或回复 id
	int reply_lawyer_id ;//对哪个律师回复 id
	String reply_lawyer_name;//对哪个律师回复 name
	private InputMethodManager inputMethodManager;
	//回复评论成功
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			int what = msg.what;
			switch (what) {
			// what 1 comes from onSuccess. The bundle's "data" entry is read as an
			// AddDynamicCommentReplyResult.
			case 1:
				Bundle bd = msg.getData();
				AddDynamicCommentReplyResult addDynamicCommentReplyResult= (AddDynamicCommentReplyResult) bd.getSerializable("data");
				// The adapter is null when the comment had no replies at load time. A one-element
				// list is stored on commentVO so that initAdapter picks it up, and the adapter is
				// then bound for the first time.
				if(moreReplyAdapter==null) {
					List<DynamicCommentReplyVO> more_list=new ArrayList<DynamicCommentReplyVO>();
					more_list.add(addDynamicCommentReplyResult.getDynamicCommentReply());
					commentVO.setReplyList(more_list);
					initAdapter();
					listView.setAdapter(moreReplyAdapter);
					moreReplyAdapter.notifyDataSetInvalidated();
				}else{
					// With an adapter already present, the new reply is appended to the list the
					// adapter holds.
					moreReplyAdapter.getMoreReplyList().add( addDynamicCommentReplyResult.getDynamicCommentReply());
					moreReplyAdapter.notifyDataSetChanged();
				}
				// Clearing the field after a successful send keeps the same text from being posted
				// twice.
				et_reply_content.setText("");
                hideKeyboard();
			}
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_circle_more_reply_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}
	

	@Override
	public void getData() {
		super.getData();
		// Without a commentVO, no header or adapter is set up; only the pull flags and the hidden
		// bottom bar below are applied.
		if(commentVO != null){
			// The default reply target is the comment's author.
			reply_lawyer_name = commentVO.getReal_name();
			reply_lawyer_id = commentVO.getUser_id();
			comment_id = commentVO.getDynamic_comment_id();
			bitmapUtils = AiFaApplication.getBitmapUtils();
			// initHeadView must run first because its injection binds iv_head, tv_name, tv_time
			// and tv_content, which initHeadData fills.
			initHeadView();
			initHeadData();
			//添加到listview
			listView.addHeaderView(headView);
			if(commentVO.getReplyList()!=null&&commentVO.getReplyList().size()>0){
				initAdapter();
				listView.setAdapter(moreReplyAdapter);
			} else {
				// With no replies, moreReplyAdapter stays null, so the handler's null branch
				// builds it on the first successful reply.
				listView.setAdapter(null);
			}
			et_reply_content.setHint("回复" + commentVO.getReal_name() + "律师:");
		}
		listView.setPullLoadEnable(false);
		listView.setPullRefreshEnable(false);
		inputMethodManager= (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		rl_reply_bottom.setVisibility(View.GONE);
	}

	/**初始化回复评论列表
	 * 
	 */
	private void initAdapter() {
		// The adapter takes commentVO's current reply list, so commentVO must be set before this
		// runs.
		moreReplyAdapter = new CircleMoreReplyAdapter(LawyerCircleMoreReplyFragment.this, mInflater);
		moreReplyAdapter.setMoreReplyList(commentVO.getReplyList());
	}

	private void initHeadData() {
		// 设置评论人头像  可以缓存
		bitmapUtils.display(iv_head, commentVO.getAvatar());
		tv_name.setText(commentVO.getReal_name() + "律师");
		tv_time.setText(commentVO.getCreate_time());
		tv_content.setDesc(commentVO.getContent());
	}

	private void initHeadView() {
		headView = LayoutInflater.from(mContext).inflate(R.layout.aifa_more_reply_headview_layout, null);
		// A second injection binds the header-layout fields, which are not in the fragment layout
		// injected in onCreateView.
		ViewUtils.inject(this, headView);// 依赖注入 连接了头布局
		iv_head.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bundle = new Bundle();
				bundle.putString("lawyerName", commentVO.getReal_name());
				bundle.putInt("lawyerID", commentVO.getUser_id());
				toOtherActivity(PersonHomePageActivity.class,bundle);
			}
		});
		headView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The target switches back to the comment's author only if it currently differs.
				// If the target already is that author, a tap does nothing and the keyboard is not
				// shown.
				if(reply_lawyer_id != commentVO.getUser_id()) {//回复哪个律师需要做判断
					reply_lawyer_name = commentVO.getReal_name();
					reply_lawyer_id = commentVO.getUser_id();
					comment_id = commentVO.getDynamic_comment_id();
					et_reply_content.setHint("回复" + commentVO.getReal_name() + "律师:");
					showKeyboard();
				}
			}
		});
	}

	@OnClick({R.id.tv_send})
	private void send(View view){
		// Text that StrUtil.isEmpty reports as empty is not sent. The content that is sent is
		// trimmed.
		if(!StrUtil.isEmpty(et_reply_content.getText().toString())) {
			AddDynamicCommentReplyParam addDynamicCommentReplyParam = new AddDynamicCommentReplyParam();
			addDynamicCommentReplyParam.setContent(et_reply_content.getText().toString().trim());
			addDynamicCommentReplyParam.setRecevier_id(reply_lawyer_id);
			addDynamicCommentReplyParam.setRecevier_name(reply_lawyer_name);
			addDynamicCommentReplyParam.setSender_name(StaticConstant.getUserInfoResult().getUserInfo().getReal_name());
			addDynamicCommentReplyParam.setSender_id(StaticConstant.getUserInfoResult().getUserInfo().getUser_id());
			addDynamicCommentReplyParam.setDynamic_id(commentVO.getDynamic_id());
			addDynamicCommentReplyParam.setComment_id(comment_id);
			// The reply comes back through onSuccess or onFailure, because this fragment is passed
			// as the callback.
			requestData("URL_ADD_DYNAMIC_COMMENT_REPLY", addDynamicCommentReplyParam, AddDynamicCommentReplyResult.class, this, true, null);
		}
	}

	@Override
	public void onSuccess(BaseResult result, String method) {
		super.onSuccess(result, method);
		// Every successful result is handed to handler as what 1, where the reply list is updated.
		sendHandler( handler,result,1);
	}

	@Override
	public void onFailure(BaseResult result, String method) {
		super.onFailure(result, method);
		showToastInThread(result.getStatusCodeInfo());
	}
	
	public void setCommentVO(DynamicCommentVO commentVO) {
		this.commentVO = commentVO;
	}

	private boolean isToHome = false;
	/**回复评论人
	 */
	public void replayLawyer(String[] reply_info) {//刚点到头像是前往个人主页
		reply_lawyer_name = reply_info[0];
		reply_lawyer_id = Integer.parseInt(reply_info[1]);
		comment_id= Integer.parseInt(reply_info[2]);
		Bundle bundle = new Bundle();
		bundle.putString("lawyerName", reply_lawyer_name);
		bundle.putInt("lawyerID", reply_lawyer_id);
		toOtherActivity(PersonHomePageActivity.class, bundle);
		// The flag makes the next replayLawyer(DynamicCommentReplyVO) call return early and reset
		// it. The target set above still stays in place.
		isToHome = true;
	}

	/**回复评论人
	 */
	public void replayLawyer(DynamicCommentReplyVO dynamicCommentReplyVO) {
		if(isToHome) {
			isToHome = false;
			return;
		}
		// Tapping one's own reply does not change the target.
		if(StaticConstant.getUserInfoResult().getUserInfo().getUser_id() != dynamicCommentReplyVO.getSender_id()) {
			reply_lawyer_name = dynamicCommentReplyVO.getSender_name();
			reply_lawyer_id = dynamicCommentReplyVO.getSender_id();
			comment_id = dynamicCommentReplyVO.getComment_id();
			et_reply_content.setHint("回复" + reply_lawyer_name + "律师");
			et_reply_content.requestFocus();
			showKeyboard();
		}
	}

	private void showKeyboard() {
		// Each target switch clears any text typed for the previous target.
		et_reply_content.setText("");
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.showSoftInput(et_reply_content, 0);
	}

	private void hideKeyboard() {
		// Hiding is skipped when the window's soft input mode is SOFT_INPUT_STATE_HIDDEN or when
		// no view has focus.
		if (getActivity().getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			if (getActivity().getCurrentFocus() != null) {

				inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}

		}
	}

}
