/*
 * Shows the user's paged list of 图文咨询 orders and handles the actions on each row: ending a
 * consultation, asking for a refund, reminding the lawyer, rating the lawyer and viewing price
 * details. Every server call goes through requestData with a string tag. onSuccess maps that tag
 * to a handler code, and the handler then redraws the list, reloads page 1, or marks a refunded
 * row. The adapter and all its row listeners are created once, on the first list result.
 * configTimeData then gathers the rows that still have receive time left and restarts a shared
 * countdown over them.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.base.vo.pay.RefundResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_CONSULT_Controller;
import com.ixrofen.client.ui.adapter.OrderNoteAdapter;
import com.ixrofen.client.utils.UtilCountDownNoteList;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.NormalDialog;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

/**
 * 图文咨询
 */
public class OrderNoteFragment extends AiFabaseFragment {

	/**
	 * Filled by ViewUtils.inject in onCreateView and set to null in onDestroyView; showUI returns
	 * early while it is null.
	 */
	@ViewInject(R.id.listview)
	private BaseListView listView;

	private OrderNoteAdapter adapter;
	private URL_USER_CONSULT_Controller controller;
	private NormalDialog tuiKuanDialog;
	private UtilCountDownNoteList countDownList;
	/**
	 * The rows whose surplus receive time is above zero, rebuilt by configTimeData; the adapter,
	 * the countdown and the remaining-time dialog all share this one list.
	 */
	private ArrayList<ConsultVO> timeList;
	private int tuikuanPostion;
	/**
	 * Set when a refund is confirmed; handler case 3 uses it to find the row to mark with
	 * flow_path 8.
	 */
	private int tuikuanPrepaidId;
	/**
	 * When set through setMessageVO, its id and type are passed to updateMessagePoint on each
	 * getData call.
	 */
	private MessageVO messageVO;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_favorite_layout,
				container, false);
		shouldClear = false;
		ViewUtils.inject(this, fragmentView);
		baseHandler.sendEmptyMessageAtTime(6,
				updateTime);
		return fragmentView;
	}
	
	/**
	 * Always reloads from page 1 (refresh = true).
	 */
	public void getData() {
		if (messageVO != null) {
			StaticConstant.getInstance().updateMessagePoint(
					messageVO.getMessage_id(), messageVO.getMessage_type());
		}
		getFavoriteList(true);
		super.getData();
	}

	@Override
	public void onDestroyView() {
		// Empties the rows and stops row timers before the references are dropped; with controller
		// set to null, getFavoriteList builds a new one on the next load.
		if (adapter != null && adapter.getCount() > 0) {
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		if (adapter != null) {
			adapter.clearAllTimer();
		}
		adapter = null;
		controller = null;
		listView = null;
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (adapter != null) {
			adapter.clearAllTimer();
		}
		if (countDownList != null) {
			countDownList.cancel();
		}
	}

	/**
	 * Page size is fixed at 10; a refresh asks for page 1, while load-more asks for ceil(count /
	 * 10) + 1, so 20 loaded rows request page 3.
	 */
	private void getFavoriteList(boolean refresh) {
		if (controller == null) {
			controller = new URL_USER_CONSULT_Controller(this);
		}
		ConsultListParam param = new ConsultListParam();
		param.setPage_size(10);
		int page = 1;
		if (!refresh && adapter != null) {
			page = (int) Math.ceil((adapter.getCount() * 1.0)
					/ 10.0) + 1;
		}
		// Emptying the list here makes showUI take its setMessageList branch, so page 1 replaces
		// the old rows instead of being appended to them.
		if (page == 1 && (adapter != null && adapter.getCount() > 0)) {
			adapter.getMessageList().clear();
			adapter.notifyDataSetChanged();
		}
		param.setPage(page);
		param.setType(1);// 图文咨询
		param.setBaseInfo(StaticConstant.getBaseInfo(mContext));
		requestData("URL_GET_USER_CONSULT_LOG_LIST", param,
				LawyerConsultResult.class, OrderNoteFragment.this, true, null);
	}

	/**
	 * Message codes: 1 draws a list result, 2 reloads page 1 after a confirm or remind call, 3
	 * finishes a refund. The result is carried under the key "data".
	 */
	Handler handler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				LawyerConsultResult result = (LawyerConsultResult) msg
						.getData().getSerializable("data");
				showUI(result);
			} else if (msg.what == 2) {
				getFavoriteList(true);
			} else if (msg.what == 3) {
				// The refunded row is found by its order id, so a reload before the refund
				// returns does not mark a different row.
				for (ConsultVO vo : adapter.getMessageList()) {
					if (vo.getPrepaid_log_id() == tuikuanPrepaidId) {
						vo.setFlow_path(8);
					}
				}
				adapter.notifyDataSetChanged();
				// The refund amount from the server is passed on to OrderRefundActivity along with
				// the page title.
				RefundResult retResult =(RefundResult)msg.getData().getSerializable("data");
				Bundle b = new Bundle();
				b.putInt("refund_account", retResult.getRefund_account());
				b.putString("title", "图文咨询");
				toOtherActivity(OrderRefundActivity.class, b);
			}
		}
	};

	@Override
	public <T extends BaseResult> void showUI(T result) {
		// The view is already gone, so the late result is dropped before any adapter or list
		// access.
		if (listView == null) {
			return;
		}
		if (result != null) {
			LawyerConsultResult returnResult = (LawyerConsultResult) result;
			// Built only on the first non-null result; each listener reads its ConsultVO from a
			// different view tag that the adapter sets.
			if (adapter == null) {
				adapter = new OrderNoteAdapter(this);
				adapter.setNoteCompleteOnClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConsultVO vo = (ConsultVO) v
								.getTag(R.id.tag_third);
						ensureZixunDialog(vo.getPrepaid_log_id());
					}
				});
				adapter.setNoteTuiKuanOnClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConsultVO vo = (ConsultVO) v
								.getTag(R.id.tag_second);
						tuikuanPostion = (Integer) v.getTag(R.id.tag_third);
						tuiKuanDialog(vo);
					}
				});
				adapter.setShowTimeDialogOnClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						if (surplusTimeDialog == null) {
							surplusTimeDialog = new SurplusTimeDialog();
						}
						// The consult id comes from tag_five and is matched against timeList, so
						// only rows that still have time left can open the dialog.
						int consult_id = (Integer) v
								.getTag(R.id.tag_five);
						if (timeList != null) {
							for (int i = 0; i < timeList.size(); i++) {
								if (timeList.get(i).getConsult_id() == consult_id) {
									surplusTimeDialog
											.setSurplusTime(timeList.get(i)
													.getSurplus_receive_time());
									surplusTimeDialog
											.setTotalTime(timeList.get(i)
													.getTotal_receive_time());
									surplusTimeDialog.show(
											getFragmentManager(), "");
								}
							}
						}

					}
				});
				// 提醒律师立即接单
				adapter.setNoteRemindLawyerOnClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConsultVO vo = (ConsultVO) v
								.getTag(R.id.tag_second);
						// A remind_status of 0 only shows a toast and sends no request.
						if (vo.getRemind_status() == 0) {
							showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
						} else {
							RemindPrepaidParam param = new RemindPrepaidParam();
							param.setLawyer_id(vo.getLawyer_id());
							param.setPrepaid_log_id(vo.getPrepaid_log_id());
							requestData("URL_REMIND_PREPAID", param,
									BaseResult.class, OrderNoteFragment.this,
									true, null);
						}
					}
				});
				// 评价律师
				adapter.setNoteEvaluateOnClick(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ConsultVO consultVO = (ConsultVO) v
								.getTag(R.id.tag_second);
						Intent it = new Intent(mContext,
								OrderApplicationRefundActivity.class);
						it.putExtra("evaluate", 9);// 图文评价
						it.putExtra("evaluate_lawyerID",
								consultVO.getLawyer_id());
						it.putExtra("orderID", consultVO.getPrepaid_log_id());
						it.putExtra("orderInfo", 1);

						Bundle b = new Bundle();
						b.putSerializable("vo_consultvo", consultVO);
						it.putExtras(b);

						// Request code 1 makes onActivityResult reload the list when the rating
						// screen returns RESULT_OK.
						startActivityForResult(it, 1);
						getActivity().overridePendingTransition(
								R.anim.aifa_push_right_in,
								R.anim.aifa_push_no_anim);

					}
				});
				adapter.setPriceDetailClick(new View.OnClickListener() {
					// Kept inside this listener, so one price dialog is reused for every row.
					private OrderPriceDetailDialog priceDetailDialog;
					@Override
					public void onClick(View v) {
						ConsultVO vo = (ConsultVO) v
								.getTag(R.id.tag_1);
						if(priceDetailDialog == null){
							priceDetailDialog = new OrderPriceDetailDialog();
						}
						priceDetailDialog.setData(vo.getNomal_price(), 0, vo.getCoupon_discount(), vo.getBalance_deduction(), vo.getPrice(), vo.getPayment_type_des());
						priceDetailDialog.show(getFragmentManager(), "");
					}
				});
				listView.setAdapter(adapter);
				listView.setXListViewListener(new BaseListView.IXListViewListener() {

					@Override
					public void onRefresh() {
						// Row timers are cleared before the reload, because the rows that own them
						// are about to be replaced.
						adapter.clearAllTimer();
						getFavoriteList(true);
					}

					@Override
					public void onLoadMore() {
						getFavoriteList(false);
					}
				});
			}

			// An empty adapter takes the result list as is; otherwise the new page is appended to
			// the rows already shown.
			if (adapter.getCount() > 0) {
				adapter.getMessageList().addAll(returnResult.getConsultList());
			} else {
				adapter.setMessageList(returnResult.getConsultList());
			}
			configTimeData();
			adapter.notifyDataSetChanged();
			// Load-more is turned off once every row is loaded, e.g. 30 shown with totalCount 30.
			if (adapter.getCount() >= returnResult.getTotalCount()) {
				listView.setPullLoadEnable(false);
			} else {
				listView.setPullLoadEnable(true);
			}

		}
		// Runs on a null result too, so the pull spinners always stop.
		StaticConstant.getInstance().updateUserRemind();
		listView.stopLoadMore();
		listView.stopRefresh();
		super.showUI(result);
	}

	/**
	 * The dialog and its left "keep waiting" button are set up once. The right button's listener
	 * is replaced on every call, so it always refunds the row that was last tapped.
	 */
	private void tuiKuanDialog(final ConsultVO consultVO) {
		if (tuiKuanDialog == null) {
			tuiKuanDialog = new NormalDialog();
			tuiKuanDialog.setLeftText("继续等待");
			tuiKuanDialog.setRightText("申请退款");
			tuiKuanDialog.setLeftTextClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					tuiKuanDialog.dismiss();
				}
			});
			tuiKuanDialog.setContent(getResources().getString(
					R.string.note_tuikuan));
		}
		tuiKuanDialog.setRightTextClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				tuiKuanDialog.dismiss();
				RefundParam param = new RefundParam();
				param.setOrder_info(1);
				param.setPrepaid_log_id(consultVO.getPrepaid_log_id());
				// Stored before the request, because handler case 3 uses it to find the row when
				// the refund result arrives.
				tuikuanPrepaidId = consultVO.getPrepaid_log_id();
				requestData("URL_REFUND", param, RefundResult.class,
						OrderNoteFragment.this, true, null);
			}
		});
		tuiKuanDialog.show(getChildFragmentManager(), "");
	}

	/**
	 * Does nothing when the list is empty. Otherwise the old countdown is cancelled before a new
	 * one is built, so only one ticks at a time. The new one runs for 86400000 ms (24 hours) in
	 * 1000 ms ticks, and is started only if some row has time left.
	 */
	private void configTimeData() {
		if (adapter != null && adapter.getCount() > 0) {
			if (timeList == null) {
				timeList = new ArrayList<ConsultVO>();
			}
			timeList.clear();
			for (ConsultVO vo : adapter.getMessageList()) {
				if (vo.getSurplus_receive_time() > 0)
					timeList.add(vo);
			}
			adapter.setTimeList(timeList);
			if (countDownList != null) {
				countDownList.cancel();
				countDownList = null;
			}
			countDownList = new UtilCountDownNoteList(86400000L,
					1000L, timeList);
			if (timeList.size() > 0) {
				countDownList.start();
			} else {
				countDownList.cancel();
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Either request code reloads page 1 when its screen returns RESULT_OK.
		if (requestCode == 0 && resultCode == getActivity().RESULT_OK) {
			getFavoriteList(true);
		}
		if (requestCode == 1 && resultCode == getActivity().RESULT_OK) {
			// 评价律师返回
			getFavoriteList(true);
		}
	}

	public void setMessageVO(MessageVO messageVO) {
		this.messageVO = messageVO;
	}
	
	private MyDialog noteDialog;
	private int notePrepaidLogId;
	/**
	 * The dialog is built once, and its confirm action uses the prepaid_log_id from the latest
	 * call.
	 */
	protected void ensureZixunDialog(final int prepaid_log_id) {
		// The dialog is built once, so its confirm action reads the id from this field rather than
		// from the parameter.
		notePrepaidLogId = prepaid_log_id;
		if (noteDialog == null) {
			noteDialog = new MyDialog(mContext) {

				@Override
				public void rightOnclick() {
					AffirmPrepaidParam request = new AffirmPrepaidParam();
					request.setOrder_info(1);// 图文咨询
					request.setPrepaid_log_id(notePrepaidLogId);
					requestData("URL_USER_AFFIRM_PREPAID", request,
							BaseResult.class, OrderNoteFragment.this, true,
							null);
				}

				@Override
				public void middleOnclick() {

				}

				@Override
				public void leftOnclick() {

				}

				@Override
				public void initData(TextView contentView, TextView leftView,
						TextView middleView, TextView rightView) {
					contentView.setText("此操作将结束此次会话，请确保咨询已经完成！");
					rightView.setText("确定");
					leftView.setText("取消");
					rightView.setTextColor(getResources().getColor(R.color.blue));
					leftView.setTextColor(getResources().getColor(R.color.blue));
				}
			};
		}
		noteDialog.showDialog(true, 2);
	}
	
	private SurplusTimeDialog surplusTimeDialog;
	
	/**
	 * Every successful call shows the server's status text. The tag then picks the handler code:
	 * confirm and remind both reload the list, the list call draws it, and refund marks the row.
	 */
	@Override
	public void onSuccess(BaseResult result, String tag) {
		super.onSuccess(result, tag);
		showToastInThread(result.getStatusCodeInfo());
		if ("URL_USER_AFFIRM_PREPAID".equals(tag)) {
			sendHandler(handler, result, 2);
		} else if ("URL_GET_USER_CONSULT_LOG_LIST".equals(tag)) {
			sendHandler(handler, result, 1);
		} else if ("URL_REMIND_PREPAID".equals(tag)) {
			showToastInThread(result.getStatusCodeInfo());
			sendHandler(handler, result, 2);
		}else if("URL_REFUND".equals(tag)){
			sendHandler(handler, result, 3);
		}
	}
	
	@Override
	public void onFailure(BaseResult result, String tag) {
		// A failed call only shows the status text and sends nothing to the handler, so the list
		// stays as it was.
		super.onFailure(result, tag);
		showToastInThread(result.getStatusCodeInfo());
	}
}
