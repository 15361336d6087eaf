/*
 * Shows the user's appointment list and handles the row actions: confirming completion with
 * payment, opening the evaluation screen and reminding the lawyer. getData marks the related
 * message, prepares the payment controller, registers a receiver for the "tofragment" broadcast
 * and loads page one. The broadcast only sets a flag, and the reload happens at the next onResume.
 * showUI appends each page and keeps load-more on while fewer rows than the result's total count
 * are shown. Finished actions, such as a payment confirmation, a reminder response or a return
 * from a launched screen, each end by reloading page one, which clears the list before the new
 * rows arrive.
 */
package com.ixrofen.client.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.MeetListResult;
import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_GET_USER_MEET_LIST_Controller;
import com.ixrofen.client.controller.URL_USER_AFFIRM_PREPAID_Controller;
import com.ixrofen.client.ui.adapter.MyYuYueListAdapter;
import com.ixrofen.client.view.BaseListView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 我的预约
 */
public class MyYuYueFragment extends AiFabaseFragment {
	@ViewInject(R.id.listview)
	private BaseListView listView;
	private MyYuYueListAdapter adapter;
	private URL_GET_USER_MEET_LIST_Controller controller;
	/**
	 * Set by the broadcast receiver and consumed in onResume, so a broadcast received while the
	 * page is in the background causes one reload on return.
	 */
	private boolean isUpdateDate = false;
	private GetDataAgainBroadCast getDataAgainBroadCast;
	private URL_USER_AFFIRM_PREPAID_Controller url_USER_AFFIRM_PREPAID_Controller;
	/**
	 * Must be set through setMessageVO before getData runs for the message status update to take
	 * place.
	 */
	private MessageVO messageVO;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_my_yuyue_layout,
				container, false);
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
		if (messageVO != null) {//更改消息状态
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		if (url_USER_AFFIRM_PREPAID_Controller == null) {
			url_USER_AFFIRM_PREPAID_Controller = new URL_USER_AFFIRM_PREPAID_Controller(
					this);
		}
		if (getDataAgainBroadCast == null) {
			getDataAgainBroadCast = new GetDataAgainBroadCast();
		}
		// The receiver is registered with mContext here and unregistered through the activity in
		// unRegisterBroadCast, which also drops the reference so the next getData creates a new
		// receiver.
		IntentFilter filter = new IntentFilter(
				"tofragment");
		mContext.registerReceiver(getDataAgainBroadCast, filter);
		getYuYueList(true);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isUpdateDate) {
			isUpdateDate = false;
			getYuYueList(true);
		}
	}

	private void getYuYueList(boolean cleardate) {
		// Created on first use, so refresh, load-more and every reload path share one controller.
		if (controller == null) {
			controller = new URL_GET_USER_MEET_LIST_Controller(this);
		}
		BasePageParam bidListParam = new BasePageParam();
		bidListParam.setPage_size(20);
		int page = 1;
		if (!cleardate && adapter != null) {
			// Same 20-per-page rule: 20 rows shown gives ceil(1.0) + 1 = 2.
			page = (int) Math.ceil(adapter.getCount() * 1.0
					/ 20.0) + 1;
		}
		// The list is cleared only when it has rows; an empty list has nothing to clear before
		// page one arrives.
		if (page == 1 && adapter != null && adapter.getCount() > 0) {
			adapter.getMyYueyueList().clear();
			adapter.notifyDataSetChanged();
		}
		bidListParam.setPage(page);
		controller.getMeetLawyerList(bidListParam);
	}

	@Override
	public void unRegisterBroadCast() {
		super.unRegisterBroadCast();
		if (getDataAgainBroadCast != null) {
			getActivity().unregisterReceiver(getDataAgainBroadCast);
			getDataAgainBroadCast = null;
		}
	}

	private class GetDataAgainBroadCast extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			isUpdateDate = true;
		}

	}

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// listView is null after onDestroyView, so a response that arrives once the view is gone
		// skips the list and only reaches the base-class call at the end.
		if (result != null && listView != null) {
			// The result must be a MeetListResult, or this cast fails.
			MeetListResult listResult = (MeetListResult) result;
			if (adapter == null) {
				adapter = new MyYuYueListAdapter(this);
				adapter.setMeetCompletePay2LawyerClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//确认完成并打钱
						MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_meetcomplete);
						shwoDialog(meetVO);
					}
				});
				adapter.setEvaluateClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// 开始评价
						MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_second);
						if (meetVO != null) {
							Intent intent = new Intent(getActivity(),
									OrderApplicationRefundActivity.class);
							intent.putExtra("evaluate", 9); // 评价专用值
							intent.putExtra("evaluate_lawyerID",
									meetVO.getLawyer_id());
							intent.putExtra("orderID",
									meetVO.getPrepaid_log_id());
							intent.putExtra("orderInfo", 8); // 当前页面的咨询类型
							// Started through the activity with request code 2; onActivityResult
							// below reloads page one for code 2 with RESULT_OK.
							getActivity().startActivityForResult(intent, 2);
							getActivity().overridePendingTransition(
									R.anim.aifa_push_right_in,
									R.anim.aifa_push_no_anim);
						}

					}
				});
				adapter.setRemindLawer(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						//提醒律师
						MeetVO meetVO = (MeetVO) v.getTag(R.id.tag_cancle_meet);
						if (meetVO != null) {
							// A remind_status of 0 only shows a toast; any other value sends the
							// reminder request, whose outcome arrives in onSuccess or onFailure.
							if (meetVO.getRemind_status() == 0){
								showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
							}else {
								RemindPrepaidParam remindPrepaidParam = new RemindPrepaidParam();
								remindPrepaidParam.setLawyer_id(meetVO.getLawyer_id());
								remindPrepaidParam.setPrepaid_log_id(meetVO.getPrepaid_log_id());
								requestData("URL_REMIND_PREPAID",remindPrepaidParam,BaseResult.class,MyYuYueFragment.this,true,null);
							}
						}

					}
				});
				listView.setAdapter(adapter);
				// Load-more starts disabled and is then set from the total count once the first
				// page is shown.
				listView.setPullLoadEnable(false);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						getYuYueList(true);
					}

					@Override
					public void onLoadMore() {
						getYuYueList(false);
					}
				});

			}
			if (adapter.getMyYueyueList() != null) {
				adapter.getMyYueyueList().addAll(listResult.getMeetList());
			} else {
				adapter.setMyYueyueList(listResult.getMeetList());
			}
			adapter.notifyDataSetChanged();
			// With a total of 45, two pages give 40 rows, and since 40 < 45 load-more stays on;
			// the third page adds 5, and 45 >= 45 turns it off.
			if (adapter.getCount() >= listResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}
		}
		if (listView != null) {
			listView.stopLoadMore();
			listView.stopRefresh();
		}
		super.showUI(result);
	}

	protected void shwoDialog(final MeetVO meetVO) {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		// The custom layout is put on the dialog's window after show(), and the message text and
		// both buttons are then looked up in that layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setContentView(R.layout.dialog_init_layout_cir_corner); // 此处可以设置dialog显示的View
		TextView show_text = (TextView) window.findViewById(R.id.show_text);
		Button cancle = (Button) window.findViewById(R.id.cancle); // 取消按键
		Button ok = (Button) window.findViewById(R.id.ok); // 确定按键
		show_text.setText("您确认预约完成后，预约费将直接到律师账户");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				// Uses the same order type value 8 that the evaluation intent passes as orderInfo
				// on this screen.
				AffirmPrepaidParam prepaidParam = new AffirmPrepaidParam();
				prepaidParam.setOrder_info(8);
				prepaidParam.setPrepaid_log_id(meetVO.getPrepaid_log_id());
				url_USER_AFFIRM_PREPAID_Controller
						.enSureMeetFromList(prepaidParam);
			}
		});
		cancle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
	}

	/**
	 * Shows the response's status text, then reloads the list from page one.
	 */
	public void enSure(BaseResult result) {
		showToast(result.getStatusCodeInfo());
		getYuYueList(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The list and its adapter are cleared with the view, and the adapter's row timers are
		// stopped; showUI skips the list while listView is null, and a new view gets a new adapter.
		listView = null;
		if (adapter != null) {
			adapter.clearAllTimer();
		}
		adapter = null;
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1, 2 and 3 are handled alike: RESULT_OK reloads from page one, and any
		// other result leaves the list as it is.
		if (requestCode == 1) {
			if (resultCode == getActivity().RESULT_OK) {
				getYuYueList(true);
			}
		}

		if (requestCode == 2) {
			if (resultCode == getActivity().RESULT_OK) {
				getYuYueList(true);
			}
		}
		if (requestCode == 3) {
			if (resultCode == getActivity().RESULT_OK) {
				getYuYueList(true);
			}
		}
	}

	@Override
	public void onSuccess(BaseResult resultData, String mUrlKey) {
		super.onSuccess(resultData, mUrlKey);
		// The toast goes through showToastInThread, and the reload is posted to handler as message
		// 1 instead of being called directly here.
		showToastInThread(resultData.getStatusCodeInfo());
		handler.sendEmptyMessage(1);
	}

	@Override
	public void onFailure(BaseResult error, String mUrlKey) {
		super.onFailure(error, mUrlKey);
		showToastInThread(error.getStatusCodeInfo());
	}

	/**
	 * Built with the no-argument constructor, so it runs messages on the looper of the thread that
	 * created the fragment; only message 1 is handled, and it reloads page one.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
				case 1 : //刷新
					getYuYueList(true);
					break;
			}

		};
	};

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
}
