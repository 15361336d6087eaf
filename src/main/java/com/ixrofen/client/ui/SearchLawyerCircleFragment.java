/*
 * Shows the lawyer-circle posts that match a search keyword as a paged list and lets the user
 * praise, comment on, forward and reward each post. toSearching stores the keyword and requests
 * page 1, and onSuccess passes the list result to handler, which either fills the list through
 * showUI or shows an empty-state message. Pull-to-refresh reloads page 1, and load-more asks for
 * the next page based on how many items the adapter holds. Each button records the tapped item's
 * adapter index in a position field, and that field is read later in onSuccess or onActivityResult
 * to update the item's counts before a REFRESH_UI message redraws the list.
 */
package com.ixrofen.client.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.dynamic.AddDynamicPraiseParam;
import com.ixrofen.base.vo.dynamic.AddDynamicTransmitParam;
import com.ixrofen.base.vo.dynamic.DynamicListParam;
import com.ixrofen.base.vo.dynamic.DynamicListResult;
import com.ixrofen.base.vo.dynamic.DynamicVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.ui.adapter.ForwardDialog;
import com.ixrofen.client.ui.adapter.LawyerCircleAdapter;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.SelectForwardDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * ************************************************************
 * 描  述：搜索律师圈结果列表页面
 ************************************************************* 
 */
public class SearchLawyerCircleFragment extends AiFabaseFragment{

	/** 跳转搜索页请求码 */
	private static final int SEARCH_LAWYER = 20;
	
	/**
	 * Request code checked in onActivityResult; an OK result adds one to the forward count of the
	 * item at transmit_position.
	 */
	private static final int TO_FORWARD_ACTIVITY = 5;
	/**
	 * Request code for the reward screen; an OK result adds one to the love count of the item at
	 * shangPosition.
	 */
	private static final int SHANG = 6;
	
	/** 刷新通知UI线程 */
	public final int REFRESH_UI = 2;
	/** 分享成功*/
	public final int SHARE_SUCCESS = 7;
	/** 跳转律师圈详情 */
	public final int TO_CIRCLE_DETAIL = 10;
	/** 刷新列表通知 */
	public static final int PUSH_LAWYER_CIRCLE = 1;
	/**
	 * Forward types passed to ForwardDialog.setStatType: THIS_STAT forwards the tapped post
	 * itself, PARENTS_STAT forwards its source post.
	 */
	public static final int THIS_STAT = 1;
	public static final int PARENTS_STAT = 2;

	/**
	 * These views are filled by ViewUtils.inject in onCreateView and are null before that.
	 */
	@ViewInject(R.id.main_news_listview)
	private BaseListView listView;		// 话题列表
	@ViewInject(R.id.iv_null)
	private ImageView iv_null;			// 暂无数据提示图片
	@ViewInject(R.id.tv_null)
	private TextView tv_null;			// 暂无数据提示信息
	
	/**
	 * Created by showUI on the first non-empty result and set back to null when a search returns
	 * nothing, so a null value means no list is on screen.
	 */
	private LawyerCircleAdapter circleAdapter;
	
	// 转发dialog
	private ForwardDialog forwardDialog;
 	/**
 	 * Created once and reused; its two listeners are replaced on every show so that they act on
 	 * the post just tapped.
 	 */
 	private SelectForwardDialog selectForwardDialog;
	
 	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_lawyer_circle_fragment_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		shouldClear = false;
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}
 	
 	@Override
	public void getData() {
		super.getData();
	}
 	
 	/**
 	 * Receives results that sendHandler hands over from the request callbacks and makes the view
 	 * changes here.
 	 */
 	Handler handler = new Handler(){
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case REFRESH_UI:	//刷新界面
				circleAdapter.notifyDataSetChanged();
				break;
			case PUSH_LAWYER_CIRCLE:	//推送律师圈
				// 构造数据，进行UI展示
				DynamicListResult arg1 = (DynamicListResult) msg.getData().getSerializable("data");
				// A non-empty result turns pull-refresh back on, because the empty branch below
				// turns both pulls off.
				if (arg1.getTotalCount()>0) {
					listView.setPullRefreshEnable(true);
					iv_null.setVisibility(View.GONE);
					tv_null.setVisibility(View.GONE);
					showUI(arg1);
				}else{
					listView.setPullLoadEnable(false);
					listView.setPullRefreshEnable(false);
					
					listView.setAdapter(null);
					// Dropping the adapter makes the next non-empty result build a new one in
					// showUI and register the item and pull listeners again.
					circleAdapter = null;
					iv_null.setVisibility(View.VISIBLE);
					tv_null.setVisibility(View.VISIBLE);
					tv_null.setText("没有任何动态");
				}
				break;
			case SHARE_SUCCESS:
				//分享成功
				shareSuccessCallback();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Keyword sent with every list request; it stays empty until toSearching sets it.
	 */
	private String searchContent = "";
	
	/**
	 * @param isRefresh 是否刷新  刷新的只显示第一页
	 */
	private void getLawyerCircleList(boolean isRefresh){
		DynamicListParam param = new DynamicListParam();
		int page = 1;
		// Page is 1 on refresh or with no list; otherwise it is one past the pages already loaded.
		if (isRefresh || circleAdapter==null ) {
			page = 1;
		}else {
			page = 1;
			int allCount = circleAdapter.getCount();
			// The compound assignment narrows the double back to int: with 40 items loaded
			// ceil(2.0)=2 gives page 3, and with 45 items ceil(2.25)=3 gives page 4.
			page += Math.ceil(allCount*1.0/20);
		}
		// 第一页时清空已有数据
		if (page == 1) {
			// The list is cleared before the request, so the page-1 rows that showUI appends
			// replace the old rows instead of following them.
			if (circleAdapter!=null && circleAdapter.getDynamicList() != null) {
				circleAdapter.getDynamicList().clear();
				circleAdapter.notifyDataSetChanged();
			}
		}
		// 当前获取第几页，1-N
		param.setPage(page);
		// 每页显示多少条记录
		param.setPage_size(20);
		
		param.setKeyword(searchContent);
		
		// The response comes back through onSuccess under the same key.
		requestData("URL_GET_DYNAMIC_LIST", param, DynamicListResult.class, this, true, null);
	}
	
	/**
	 * Appends one page of results and creates the adapter and its listeners only on the first
	 * call; a null result or list still stops the refresh and load-more indicators at the end.
	 */
	public void showUI(DynamicListResult dynamicListResult){
		if (dynamicListResult !=null && dynamicListResult.getDynamicList()!=null) {
			if (circleAdapter == null) {
				circleAdapter = new LawyerCircleAdapter(this,mInflater);
				initAdapterOnClick();
				listView.setAdapter(circleAdapter);
				// 点击item
				listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Subtracts one for the list's header row, so list position 1 maps to
						// adapter index 0.
						DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem( position -1);
						commintPosition = position - 1;	// head
						toLawyerCircleDetail(dynamicVO);
					}
				});
				//下拉刷新、上拉加载更多
				listView.setXListViewListener(new BaseListView.IXListViewListener() {
					//下拉刷新
					@Override
					public void onRefresh() {
						getLawyerCircleList(true);
					}
					// 上拉加载更多
					@Override
					public void onLoadMore() {
						getLawyerCircleList(false);
					}
				});
			}
			if (circleAdapter.getDynamicList() == null) {
				circleAdapter.setDynamicList(dynamicListResult.getDynamicList());
			}else {
				circleAdapter.getDynamicList().addAll(dynamicListResult.getDynamicList());
			}
			circleAdapter.notifyDataSetChanged();
			
			// Turns off load-more once every post has been loaded: with a total of 45, page 2
			// leaves 40 loaded and keeps it on, and page 3 reaches 45 and turns it off.
			if (circleAdapter.getCount() >= dynamicListResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			}else {
				listView.setPullLoadEnable(true);
			}

		}
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	/**
	 * Adapter indexes recorded when a button is tapped and read back when the matching request or
	 * screen returns; -1 means no tap of that kind yet.
	 */
	private int zanPosition = -1;
	private int commintPosition;
	private int transmit_position = -1;
	private int shangPosition = -1;
	/**
	 * 列表的点击事件
	 */
	private void initAdapterOnClick(){
		// 点赞
		circleAdapter.setZanOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	
				if (!isLoging()) {// 未登录
					return;
				}
	
				DynamicVO dynamicVO = (DynamicVO) v.getTag(R.id.tag_lawyercircle_zan);
				// Index stored in the view's tag by the adapter; onSuccess uses it to raise this
				// post's praise count once the request succeeds.
				zanPosition = (Integer) v.getTag(R.id.tag_lawyercircle_zan_position);
	
				AddDynamicPraiseParam param = new AddDynamicPraiseParam();
				// 动态ID
				param.setDynamic_id(dynamicVO.getDynamic_id());
				requestData("URL_ADD_DYNAMIC_PRAISE", param, BaseResult.class, SearchLawyerCircleFragment.this, true, null);
	
			}
		});
	
		// 点击头像
		circleAdapter.setHeadOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
	
				if (!isLoging()) {// 未登录
					return;
				}
				// 跳转个人律师个人详情页
				DynamicVO dynamicVO = (DynamicVO) v.getTag(R.id.tag_first);
	
				Bundle bundle = new Bundle();
				bundle.putString("lawyerName", dynamicVO.getReal_name());
				bundle.putInt("lawyerID", dynamicVO.getUser_id());
	
				toOtherActivity(PersonHomePageActivity.class, bundle);
			}
	
		});
	
		// 评论
		circleAdapter.setCommitOnClick(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
				if (!isLoging()) {// 未登录
					return;
				}
	
				DynamicVO dynamicVO = (DynamicVO) v.getTag(R.id.tag_lawyercircle_commit);
				commintPosition = (Integer) v.getTag(R.id.tag_lawyercircle_commit_position);
				toLawyerCircleDetail(dynamicVO);
		}
	
		});
	
		// 邀请 转发
		circleAdapter.setForwardOnClick(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {// ForwardDialog  SelectForwardDialog
	
				if (!isLoging()) {// 未登录
					return;
				}
	
				DynamicVO dynamicVO = (DynamicVO) v.getTag(R.id.tag_lawyercircle_forward);
				// Kept for after sharing: shareSuccessCallback and the forward-count updates all
				// read this index.
				transmit_position = (Integer) v.getTag(R.id.tag_lawyercircle_forward_position);
				// 有父评论, 选择是转发本评论还是转发父评论
				if (dynamicVO.getSourceDynamic() != null) {
					showSelectForwardDialog(dynamicVO);
				} else {// dynamicVO.getSourceDynamic()==null
					showForwardDialog(dynamicVO, THIS_STAT);
				}
	
			}
	
		});
	
		// 赏 打赏
		circleAdapter.setShangOnClick(new View.OnClickListener() {
	
			@Override
			public void onClick(View v) {
	
				if (!isLoging()) {// 未登录
					return;
				}
	
				DynamicVO dynamicVO = (DynamicVO) v.getTag(R.id.tag_lawyercircle_shang);
	
				// The reward screen opens only when app settings are already loaded; otherwise
				// this tap only asks for them.
				if (StaticConstant.appSetResult == null) {
					StaticConstant.getInstance().getAppSet();
				} else {
					shangPosition = (Integer) v.getTag(R.id.tag_lawyercircle_shang_postion);
					Bundle bundle = new Bundle();
					bundle.putSerializable("DynamicVO", dynamicVO);
					Intent intent = new Intent(getActivity(), SendLoveActivity.class);
					intent.putExtras(bundle);
					startActivityForResult(intent, SHANG);
				}
			}
		});
	}

	/**
	 * 跳转话题详情界面
	 * @param dynamicVO
	 */
	public void toLawyerCircleDetail(DynamicVO dynamicVO) {
		Bundle bundle = new Bundle();
		// Only the id is passed; the detail screen's result is copied back onto the item at
		// commintPosition in onActivityResult.
		bundle.putInt("Dynamic_id", dynamicVO.getDynamic_id());
		Intent intent = new Intent(mContext, LawyerCircleDetailOneActivity.class);
		intent.putExtras(bundle);// 传递参数
		startActivityForResult(intent, TO_CIRCLE_DETAIL);
	}

	/**
	 * 转发
	 * @param statType 转发本圈还是转发父圈
	 * THIS_STAT = 1;
	 * PARENTS_STAT = 2;
	 */
	private void showForwardDialog(DynamicVO dynamicVO, int statType) {
		// A single dialog is reused, and its type and post are set again before each show.
		if (forwardDialog == null) {
			forwardDialog = new ForwardDialog(this);
		}
		forwardDialog.setStatType(statType);
		forwardDialog.setDynamicVO(dynamicVO);
		forwardDialog.show(getFragmentManager(), "");
	}

	/** 
	 * 选择是转发本圈还是转发父圈
	 */
	private void showSelectForwardDialog(final DynamicVO dynamicVO) {
		if (selectForwardDialog == null) {
			selectForwardDialog = new SelectForwardDialog();
		}
		// Listeners are reassigned on every call so that they close over the current dynamicVO.
		selectForwardDialog.setFotwardThisStaListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectForwardDialog.dismiss();
				showForwardDialog(dynamicVO, THIS_STAT);
			}
		});

		selectForwardDialog.setFotwardParentsStatListner(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				selectForwardDialog.dismiss();
				if (dynamicVO.getSourceDynamic().getStatus() == 1) {// 该动态有效
					showForwardDialog(dynamicVO.getSourceDynamic(), PARENTS_STAT);
				}else{
					showToastInThread("原评论已被删除");
				}
			}
		});
		selectForwardDialog.show(getFragmentManager(), "");
	}
	
	@Override
	public void onSuccess(BaseResult arg0, String arg1) {
		super.onSuccess(arg0, arg1);
		// Dispatches on the request key given to requestData.
		switch (arg1) {
		case "URL_GET_DYNAMIC_LIST":
			sendHandler(handler, arg0, PUSH_LAWYER_CIRCLE);
			break;
		case "URL_ADD_DYNAMIC_PRAISE": // 点赞
			if (zanPosition != -1) {//是否在点击点赞  刷新该点赞
				// 刷新点赞数量
				DynamicVO dynamicVO =  (DynamicVO) circleAdapter.getItem(zanPosition);
				dynamicVO.setIs_praise(1);
				int praise_num = dynamicVO.getPraise_num();
				dynamicVO.setPraise_num(praise_num+1);
				sendHandler(handler, arg0, REFRESH_UI);
			}
			break;
		case "URL_ADD_DYNAMIC_TRANSMIT": // 转发
			//界面更新在这里
			DynamicVO dynamicVO =  (DynamicVO) circleAdapter.getItem(transmit_position);
			int transmit_num = dynamicVO.getTransmit_num();
			dynamicVO.setTransmit_num(transmit_num + 1);
			sendHandler(handler, null, REFRESH_UI);
			break;
		default:
			break;
		}
	}

	@Override
	public void onFailure(BaseResult arg0, String arg1) {
		super.onFailure(arg0, arg1);
		// Shows the server's status text for any failed request.
		showToastInThread(arg0.getStatusCodeInfo());
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		getActivity();
		// Request code 1 with an OK result reloads the first page of the current search.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			getLawyerCircleList(true);
		} else if (requestCode == TO_FORWARD_ACTIVITY && resultCode == Activity.RESULT_OK) {
			DynamicVO dynamicVO =  (DynamicVO) circleAdapter.getItem(transmit_position);
			int transmit_num = dynamicVO.getTransmit_num();
			dynamicVO.setTransmit_num(transmit_num + 1);
			sendHandler(handler, null, REFRESH_UI);
			
		} else if (requestCode == SHANG && resultCode == Activity.RESULT_OK) {// 获取赞赏详情
			// 刷新赞赏数量
			DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(shangPosition);
			dynamicVO.setLove_num(dynamicVO.getLove_num() + 1);
			sendHandler(handler, null, REFRESH_UI);
		}else if (requestCode == TO_CIRCLE_DETAIL && resultCode == Activity.RESULT_OK) {
			// The list is redrawn only when extras come back; a null dynamicVO leaves the item
			// unchanged.
			if (data.getExtras()!=null) {
				DynamicVO dynamicVOResult = (DynamicVO) data.getExtras().getSerializable("dynamicVO");
				if (dynamicVOResult != null) {// 如果返回数据， 该条动态有效
					DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(commintPosition);
					dynamicVO.setPraise_num(dynamicVOResult.getPraise_num());
					dynamicVO.setLove_num(dynamicVOResult.getLove_num());
					dynamicVO.setComment_num(dynamicVOResult.getComment_num());
					dynamicVO.setTransmit_num(dynamicVOResult.getTransmit_num());
					dynamicVO.setStatus(dynamicVOResult.getStatus());
				}
				sendHandler(handler, null, REFRESH_UI);
			}
		}else if (requestCode == 15 && resultCode == Activity.RESULT_OK) {// 律师圈的点赞
			// The returned item_position defaults to -1, which skips the update.
			int item_position = data.getExtras().getInt("item_position", -1);
			if (item_position!=-1) {
				DynamicVO dynamicVO = (DynamicVO) circleAdapter.getItem(item_position);
				dynamicVO.setPraise_num(dynamicVO.getPraise_num()+1);
				dynamicVO.setIs_praise(1);
				sendHandler(handler, null, REFRESH_UI);
			}
		}
	}
	
	/**
	 * 刷新UI界面[用于分享成功之后调用]
	 */
	public void shareSuccess() {
		// Goes through handler so that the forward record is sent from the handler's thread.
		sendHandler(handler, null, SHARE_SUCCESS);
	}
	
	/**
	 * 转发分享
	 */
	private void shareSuccessCallback() {
		//分享成功后，提交转发记录
		DynamicVO dynamicVO =  (DynamicVO) circleAdapter.getItem(transmit_position);
		// Records the forward on the server for the post at transmit_position; onSuccess then
		// raises its count.
		AddDynamicTransmitParam param = new AddDynamicTransmitParam();
		// 动态ID
		param.setDynamic_id(dynamicVO.getDynamic_id());
		requestData("URL_ADD_DYNAMIC_TRANSMIT", param, BaseResult.class, SearchLawyerCircleFragment.this, true, null);
	}

	/**
	 * 点击搜索按钮，跳转搜索律师圈界面
	 */
	public void searchLawyerCircle() {
		// Starts the search screen with request code SEARCH_LAWYER and a slide-in animation.
		Intent intent = new Intent(mContext, SearchLawyerCircleActivity.class);
		startActivityForResult(intent, SEARCH_LAWYER);
		getActivity().overridePendingTransition(R.anim.aifa_push_right_in,
				R.anim.aifa_push_no_anim);
	}

	/**
	 * Public entry point for a new search: it replaces the keyword and reloads from page 1,
	 * clearing any earlier results.
	 */
	public void toSearching(String keyword) {
		searchContent = keyword;
		getLawyerCircleList(true);
	}
}
