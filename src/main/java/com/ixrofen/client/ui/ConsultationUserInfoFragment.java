/*
 * Shows a question's answers in a paged list, 20 per page, and lets the user praise an answer or
 * reply to the selected one. getData sets up the adapter and the listeners once, then loads page
 * 1. getList requests a page through URL_GET_SOLUTION_LIST_Controller. showUI(BaseResult) appends
 * each page and turns load-more on or off against the total count. Praise and reply requests go
 * through ActionController.postDate. A praise success bumps the local count in showUI(result, id),
 * and a reply success hides the input and reloads. setQuestionVO must be called before getData,
 * since getList reads the question id without a null check.
 */
package com.ixrofen.client.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.question.AddSolutionPraiseParam;
import com.ixrofen.base.vo.question.AddSolutionReplyParam;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.base.vo.question.SolutionListParam;
import com.ixrofen.base.vo.question.SolutionListResult;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_SOLUTION_LIST_Controller;
import com.ixrofen.client.manager.URL_ADD_SOLUTION_REPLY;
import com.ixrofen.client.manager.URL_PRAISE_SOLUTION;
import com.ixrofen.client.ui.adapter.ConsultationUserInfoAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

/**
 * 免费咨询 详细界面
 *
 */
public class ConsultationUserInfoFragment extends AiFabaseFragment {

	/**
	 * Taken from AiFaApplication only while still null, so the instance survives view re-creation.
	 */
	private BitmapUtils bitmapUtils;
	
	@ViewInject(R.id.base_listview)
	private BaseListView listView;

	/**头像*/
	@ViewInject(R.id.consultation_headimage)
	public RoundedCornerImageView headImage;

	/**名字*/
	@ViewInject(R.id.consultation_nickname)
	public TextView name;

	/**时间*/
	@ViewInject(R.id.consultation_time)
	public TextView time;

	/**回复律师*/
	@ViewInject(R.id.reply_lawyer)
	public EditText reply_lawyer_edit;

	@ViewInject(R.id.reply_lawyer_linearlayout)
	public LinearLayout reply_lawyer_linearlayout;


	@ViewInject(R.id.reply_lawyer_button)
	public Button reply_lawyer_button;
	@ViewInject(R.id.show_more)
	public LinearLayout show_more;

	/**更多箭头*/
	@ViewInject(R.id.image_gengduo)
	public ImageView image_gengduo;

	/**up down 标志*/
	private String sign ="up";
	/**
	 * Holds the list from the last page received in showUI; the adapter keeps the full list.
	 */
	private List<SolutionVO> solutionList;
	private QuestionVO questionVO;
	private URL_GET_SOLUTION_LIST_Controller controller;
	private ConsultationUserInfoAdapter adapter;
	/**答案可点赞*/
	private SolutionVO solutionVO;
	
	/** 剩余答复时间 **/
	@ViewInject(R.id.limit_time)
	private TextView limit_time;
	
	/** 通知消息跳转过来 **/
	private MessageVO messageVO;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if(bitmapUtils== null){
			bitmapUtils =AiFaApplication.getBitmapUtils();
		}
		fragmentView = inflater.inflate(
				R.layout.aifa_question_description_fragment_layout, container,
				false);
		ViewUtils.inject(this, fragmentView);
		
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		
		// This stops the list's parents from intercepting its touch events, so scrolling stays
		// with the list.
		listView.requestDisallowInterceptTouchEvent(true);
		return fragmentView;
	}

	@Override
	public void getData() {
		// When opened from a message, that message's id and type are passed to updateMessagePoint
		// on each getData.
		if(messageVO!=null){
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		
		// Adapter and listeners are created only once; later getData calls just reload page 1.
		if (adapter == null) {
			adapter = new ConsultationUserInfoAdapter(this, mInflater);
			adapter.setPraiseListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// With no logged-in user info, a praise click sends the user to
					// RegisterActivity instead of posting.
					if( StaticConstant.getUserInfoResult() == null){
						showToast("请注册/登录");
						toOtherActivity(RegisterActivity.class, null);
					}else{
						// The clicked view's tag is read as the answer; a null tag sends nothing.
						solutionVO = (SolutionVO) v.getTag();
						if(solutionVO != null){
							AddSolutionPraiseParam param = new AddSolutionPraiseParam();
							param.setSolution_id(solutionVO.getSolution_id());
							param.setQuestion_id(solutionVO.getQuestion_id());
							// The praise request goes to URL_PRAISE_SOLUTION, and
							// showUI(result, id) receives the solution id back.
							final int id = solutionVO.getSolution_id();
							// The id is copied into a final local because the solutionVO field is
							// overwritten by any later praise click before this response arrives.
							ActionController.postDate(ConsultationUserInfoFragment.this, URL_PRAISE_SOLUTION.class, param,
									new BaseResultListener(ConsultationUserInfoFragment.this) {
								@Override
								public void onSuccess(Object obj) {
									showUI((BaseResult) obj, id);
									super.onSuccess(obj);
								}
							});
						}
					}
				}
			});
			listView.setAdapter(adapter);
			// This listener is set only once, inside the adapter null check, like the others.
			reply_lawyer_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					String str = reply_lawyer_edit.getText().toString().trim();
					if (StrUtil.isEmpty(str)) {
						showToast("回复内容不能为空");
						return;
					}
					AddSolutionReplyParam param = new AddSolutionReplyParam();
					param.setContent(str);
					// The reply targets the adapter's static curSelectedSolutionVO, i.e. the
					// answer last selected in the list; with none selected nothing is sent.
					if (ConsultationUserInfoAdapter.curSelectedSolutionVO == null) {
						return;
					}
					param.setSolution_id(ConsultationUserInfoAdapter.curSelectedSolutionVO.getSolution_id());						
					ActionController.postDate(ConsultationUserInfoFragment.this, URL_ADD_SOLUTION_REPLY.class, param,
							new BaseResultListener(ConsultationUserInfoFragment.this) {
						@Override
						public void onSuccess(Object obj) {
							successReply();
							super.onSuccess(obj);
						}
					});
				}
			});
			listView.setXListViewListener(new BaseListView.IXListViewListener() {
				@Override
				public void onRefresh() {
					getList(true);
				}

				@Override
				public void onLoadMore() {
					getList(false);
				}
			});
			// Load-more starts off and is only switched on by showUI when fewer items than the
			// total are loaded.
			listView.setPullLoadEnable(false);
		}

		getList(true);
		super.getData();
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	private void getList(boolean isUpdate) {
		if (controller == null) {
			controller = new URL_GET_SOLUTION_LIST_Controller(this);
		}
		// For load-more, the next page follows the loaded count: 40 items give ceil(2.0)+1 = 3,
		// and 25 items give ceil(1.25)+1 = 3.
		int page = 1;
		if (adapter.getSolutionList() == null|| adapter.getSolutionList().size() == 0) {
			page = 1;
		} else {
			// next page after the loaded ones, 20 per page
			page = (int) (Math.ceil(adapter.getCount()*1.0/20.0)+1);
		}
		// A refresh always restarts from page 1, whatever is loaded.
		if (isUpdate) {
			page = 1;
		}
		// The old rows are cleared before the request, so the list shows empty until page 1
		// arrives and is appended.
		if (isUpdate && adapter.getSolutionList() != null) {
			adapter.getSolutionList().clear();
			this.adapter.notifyDataSetChanged();
		}
		SolutionListParam param = new SolutionListParam();
		param.setPage(page);
		param.setPage_size(20);
		// The question id is read unchecked, so questionVO must be set first.
		param.setQuestion_id(questionVO.getQuestion_id());
		controller.getList(param);
	}

	/**
	 * A non-null result toasts its status, drops the adapter's list and reloads page 1.
	 */
	@Override
	public <T extends BaseResult> void show(T result, Object otherResult) {		
		
		super.show(result, otherResult);		
		if (result != null) {
			showToast(result.getStatusCodeInfo());
			adapter.setSolutionList(null);
			getList(true);
		}
		
	}

	@Override
	public void showUI(BaseResult result) {		
	
		// Only a result whose class is exactly SolutionListResult takes the update path; a
		// subclass falls to the else branch.
		SolutionListResult solutionResult = (SolutionListResult) result;
		if (solutionResult.getClass().getName()
				.equals(SolutionListResult.class.getName())) {
			solutionResult.getQuestion();
			if (result != null) {
				if (solutionResult.getSolutionList() != null) {
					solutionList = solutionResult.getSolutionList();
					adapter.setQuestionVO(solutionResult.getQuestion());

					// The first page becomes the adapter's list, and later pages are appended. For
					// example, with a total of 45, 40 loaded keeps load-more on; after page 3, 45
					// >= 45 turns it off.
					if (adapter.getSolutionList() == null) {
						adapter.setSolutionList(solutionResult.getSolutionList());
					} else {
						adapter.getSolutionList().addAll(solutionResult.getSolutionList());
					}
					adapter.notifyDataSetChanged();
					if (adapter.getCount() >= solutionResult.getTotalCount()) {
						listView.setPullLoadEnable(false);
					} else {
						listView.setPullLoadEnable(true);
					}
					
				}	
				// Both indicators are stopped whatever triggered the load, even when the page had
				// no list.
				listView.stopLoadMore();
				listView.stopRefresh();		
				
				StaticConstant.getInstance().updateUserRemind();
			}
		} else {
			System.out.println("");
		}
	}

	/**
	 * 简介更多点击事件
	 */
	@OnClick(R.id.show_more)
	private void jianjie(View view) {
		// The sign flips between "up" and "down" on each click, and only the arrow image follows
		// it here.
		if ("up".equals(sign)) {
			sign = "down";
			// 更改箭头
			image_gengduo.setImageResource(R.drawable.down);
		} else if ("down".equals(sign)) {
			sign = "up";
			// 更改箭头
			image_gengduo.setImageResource(R.drawable.up);
		}
	}

	 public void showUI(BaseResult result, int id) {//回调
		 // Only a "success" status changes data. The matching answer's praise_num goes up by 1
		 // locally, so no reload is needed, and the search stops at the first id match.
		 if(result != null && result.getStatusCode().equals("success")){
			 if(adapter !=null && adapter.getSolutionList() != null){
				 List<SolutionVO> list = adapter.getSolutionList();
				 for(int index=0; index<list.size();index++){
					 if(list.get(index).getSolution_id() == id){
						 list.get(index).setPraise_num(list.get(index).getPraise_num()+1);
						 adapter.notifyDataSetChanged();
						 break;
					 }
				 }
			 }
		 }
			// The status text is toasted whether or not the praise succeeded.
			if(result !=null && !StrUtil.isEmpty(result.getStatusCodeInfo())){
				showToast(result.getStatusCodeInfo());
			}	
		}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	public void setQuestionVO(QuestionVO questionVO) {
		this.questionVO = questionVO;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 returning RESULT_OK marks the question as evaluated and reloads page 1.
		if (requestCode == 0) {
			if (resultCode == this.getActivity().RESULT_OK) {
				questionVO.setIs_evaluate(1);
				getList(true);
			}
		}
	}
	/**
	 * 回复成功后刷新listview
	 */
	public void successReply() {
		// This toggles the soft keyboard, which is open from typing the reply, so it closes.
		InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		reply_lawyer_linearlayout.setVisibility(View.GONE);
        // With the list set to null, getList skips its clear step, and showUI then installs the
        // fresh page 1 as the new list.
        adapter.setSolutionList(null);
		getList(true);
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

}
