/*
 * Shows the user's document-writing orders as a paged list, ten rows per page, with per-row
 * actions: remind the lawyer, view the price breakdown, confirm completion, request a refund, or
 * evaluate. Each action sends a request through requestData. Replies come back in onSuccess or
 * onFailure and are forwarded to the handler, which loads rows, reloads page one, or applies a
 * refund. The adapter and its click listeners are created once, on the first non-null list reply.
 * After every load, configTimeData rebuilds the shared countdown list and restarts a single timer
 * over it.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.AffirmPrepaidParam;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.base.vo.pay.RefundResult;
import com.ixrofen.base.vo.pay.RemindPrepaidParam;
import com.ixrofen.base.vo.writ.WritListResult;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.adapter.MyDoucmentAdapter;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilCountDownWritList;
import com.ixrofen.client.view.BaseListView;
import com.ixrofen.client.view.BaseListView.IXListViewListener;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.NormalDialog;
import com.ixrofen.client.view.dialog.OrderPriceDetailDialog;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;

public class MyDocumentListFragment extends AiFabaseFragment {
	@ViewInject(R.id.blv)
	private BaseListView listView;
	private MyDoucmentAdapter adapter;//列表适配器
	private MyWriFragment parentFragment;//代写文书fragment
	/**
	 * Rows whose surplus_receive_time is above zero. The same list instance is handed to both the
	 * adapter and the countdown utility, so it is cleared and refilled rather than replaced.
	 */
	private ArrayList<WritVO> timeList;//所有倒计时中文书
	private UtilCountDownWritList countDownList;//代写文书倒计时工具
	private NormalDialog tuiKuanDialog;//退款询问dialog
	private SurplusTimeDialog surplusTimeDialog;
	private int tuikuanPrepaidId;//点击退款按钮的订单id

	public MyDocumentListFragment(MyWriFragment parentFragment) {
		this.parentFragment = parentFragment;
	}

	/**
	 * No-argument constructor used when the system recreates the fragment. In that case
	 * parentFragment stays null.
	 */
	public MyDocumentListFragment() {
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
						fragmentView = inflater.inflate(R.layout.aifa_mydocumentlist_layout,
					container, false);
			ViewUtils.inject(this,fragmentView);
			baseHandler.sendEmptyMessage(6);
	
		return fragmentView;
	}
	
	
	@Override
	public void getData() {
		super.getData();
		getListData(true);
	}

	/**
	 * Works out the page from rows already shown. For example, 20 rows gives ceil(2.0)+1 = 3 and
	 * 25 rows gives ceil(2.5)+1 = 4. A refresh, or the first call before any adapter exists,
	 * always asks for page 1.
	 */
	protected void getListData(boolean isRefresh) {
		BasePageParam param = new BasePageParam();
		int page = 1;
		if (!isRefresh && adapter != null) {
			page = (int)(Math.ceil(adapter.getCount()* 1. / 10) + 1);
		}
		// Page 1 empties the current rows before the request, so the reply replaces the list
		// instead of being appended to stale rows.
		if(page ==1){
			if(adapter!=null && adapter.getDocumentsList()!=null){
				adapter.getDocumentsList().clear();
				adapter.notifyDataSetChanged();
			}
		}
		param.setPage(page);
		param.setPage_size(10);
		
			requestData("URL_GET_USER_WRIT_LIST", param, WritListResult.class, MyDocumentListFragment.this, true, null);//获取全部代写文书
		
		
	}
	/**
	 * Replies are routed here from the callbacks. What 1 loads a page of rows (a null result when
	 * the request failed), what 2 reloads from page 1, and what 3 applies a successful refund.
	 */
	Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if (msg.what == 1) {
				// The failure path sends an empty what-1 message, so its bundle has no "data" and
				// rs is null. loadData then only stops the pull indicators.
				WritListResult rs = (WritListResult) msg.getData().getSerializable("data");	
					loadData(rs);				
			}else if(msg.what ==2){//需要刷新页面
				getListData(true);
			}else if(msg.what ==3){//退款成功
				// The refunded row is found by its order id, so a reload before the reply arrives
				// does not mark a different row.
				for (WritVO vo : adapter.getDocumentsList()) {
					if (vo.getPrepaid_log_id() == tuikuanPrepaidId) {
						vo.setFlow_path(7);
					}
				}
				adapter.notifyDataSetChanged();
				
				// The refunded amount from the reply is passed on to OrderRefundActivity together
				// with a fixed title.
				RefundResult refundResult=(RefundResult) msg.getData().getSerializable("data");
				Bundle  refundBundle=new Bundle();
				refundBundle.putInt("refund_account", refundResult.getRefund_account());
				refundBundle.putString("title", "代写文书");
				toOtherActivity(OrderRefundActivity.class, refundBundle);
			}
		}
	};


	/**
	 * Builds the adapter and wires its listeners only on the first non-null reply. Later replies
	 * just add their rows. Either way, the countdown list and the pull-to-load state are
	 * recomputed from the total row count.
	 */
	private void loadData(WritListResult rs) {
		if(rs!=null){
			if (adapter == null) {
				adapter = new MyDoucmentAdapter(MyDocumentListFragment.this);
				adapter.setRemindLawer(new OnClickListener() {//派单中 催律师回单的监听
					
					@Override
					public void onClick(View v) {
						WritVO writVO=(WritVO) v.getTag(R.id.tag_cancle_meet);
						if (writVO!=null) {
							// A remind_status of 0 only shows a toast and sends nothing. Any other
							// value sends the reminder request, and its success triggers a full
							// reload.
							if (writVO.getRemind_status()==0) {
								showToast("亲，律师可能正在忙，过会儿再来提醒吧！");
							}else
							{
								RemindPrepaidParam  remind=new RemindPrepaidParam();
								remind.setLawyer_id(writVO.getLawyer_id());
								remind.setPrepaid_log_id(writVO.getPrepaid_log_id());
								requestData("URL_REMIND_PREPAID", remind, BaseResult.class,
										MyDocumentListFragment.this, true, null);
							}
						}
					}
				});
				adapter.setPriceDetailClick(new OnClickListener() {//查看支付价格详情
					
					// One dialog is held by this listener and refilled with the tapped row's
					// prices each time, instead of building a new dialog per tap.
					OrderPriceDetailDialog priceDetailDialog;
					
					@Override
					public void onClick(View v) {
						WritVO writVO=(WritVO) v.getTag(R.id.tag_1);
						if (priceDetailDialog==null) {
							priceDetailDialog=new OrderPriceDetailDialog();
						}
						priceDetailDialog.setData(writVO.getNomal_price(), writVO.getDiscount_price(),  writVO.getCoupon_discount(), writVO.getBalance_deduction(), writVO.getPrice(), writVO.getPayment_type_des());
						priceDetailDialog.show(getFragmentManager(),"");
					}
				});
				
				adapter.setEnsureServiceCompleteClickListener(new OnClickListener() {//确认服务完成按钮监听
					
					@Override
					public void onClick(View v) {
						WritVO writVO=(WritVO) v.getTag(R.id.tag_meetcomplete);
						ensureDialog(writVO);
					}
				});
				adapter.setWritTuiKuanOnClick(new OnClickListener(){

					@Override
					public void onClick(View v) {
						WritVO writVO=(WritVO) v.getTag(R.id.tag_second);
						// Records the order id now because the refund reply comes back later
						// through the handler (what 3), and that code has no view to read it from.
						tuikuanPrepaidId=writVO.getPrepaid_log_id();
						tuiKuanDialog(writVO);
					}
					
				});
				adapter.setEvaluateClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v) {
						WritVO  vo=(WritVO) v.getTag(R.id.tag_second);
						if (vo!=null) {
							Intent orderIntent=new Intent(getActivity(),OrderApplicationRefundActivity.class);
							orderIntent.putExtra("evaluate",9);
							orderIntent.putExtra("evaluate_lawyerID",vo.getLawyer_id());
							orderIntent.putExtra("orderID",vo.getPrepaid_log_id());
							orderIntent.putExtra("orderInfo",16);
							Bundle  orderbund=new Bundle();
							orderbund.putSerializable("vo_writvo", vo);
							orderIntent.putExtras(orderbund);
							getActivity().startActivityForResult(orderIntent,2);
							getActivity().overridePendingTransition(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
						}
					}
				});
				
				listView.setAdapter(adapter);
				
				// A pull-down refresh clears every row timer before reloading page 1, so timers
				// from the old rows do not keep running.
				listView.setXListViewListener(new IXListViewListener(){

					@Override
					public void onRefresh() {
						adapter.clearAllTimer();//清楚所有时间
						getListData(true);
					}

					@Override
					public void onLoadMore() {
						getListData(false);
					}
					
				});
		}
			// The first reply becomes the adapter's list. Later pages are appended to it; page 1
			// already emptied it in getListData.
			if (adapter.getDocumentsList() == null) {
				adapter.setDocumentsList(rs.getWritList());	
			} else {
				adapter.getDocumentsList().addAll( rs.getWritList());
			}
			
			
			// Runs after every load because appended rows may add new countdowns, and the previous
			// timer must be replaced.
			configTimeData();//设置所有倒计时文书
			adapter.notifyDataSetChanged();
			
			
			// Another page is assumed to exist only when the count is a non-zero multiple of ten.
			// For example, 20 rows enables load-more, while 0 or 23 rows disables it.
			if (adapter.getCount() != 0 && adapter.getCount() % 10 == 0) {
				listView.setPullLoadEnable(true);
			} else {
				listView.setPullLoadEnable(false);
			}
		}
		// Runs even when rs is null, so a failed load still ends the refresh or load-more
		// animation.
		listView.stopLoadMore();
		listView.stopRefresh();
	}
	
	/**
	 * 申请退款dialog
	 */
	private void tuiKuanDialog(final WritVO writVO) {
		if (tuiKuanDialog == null) {
			tuiKuanDialog = new NormalDialog();
			tuiKuanDialog.setLeftText("继续等待");
			tuiKuanDialog.setRightText("申请退款");
			tuiKuanDialog.setLeftTextClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					tuiKuanDialog.dismiss();
				}
			});
			tuiKuanDialog.setContent(this.getResources().getString(R.string.note_tuikuan));

		}
		// Set on every call rather than only at creation, because the listener captures this
		// call's writVO. Otherwise the cached dialog would keep refunding the row it was first
		// opened for.
		tuiKuanDialog.setRightTextClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				tuiKuanDialog.dismiss();
				RefundParam  tuikuanParam=new RefundParam();
				tuikuanParam.setOrder_info(16);//写文书订单
				tuikuanParam.setPrepaid_log_id(writVO.getPrepaid_log_id());
				requestData("URL_REFUND", tuikuanParam, RefundResult.class,
						MyDocumentListFragment.this, true, null);
			}

		});
		tuiKuanDialog.show(getChildFragmentManager(), "");
	}
	
	
	/**
	 * Collects every row that still has receive time left, shares that list with the adapter, and
	 * restarts one countdown timer over it. Does nothing when there is no adapter or it has no
	 * rows.
	 */
	private void configTimeData(){
		if(adapter!=null && adapter.getCount()>0){
			if(timeList==null){
				timeList=new ArrayList<WritVO>();
			}
			timeList.clear();
			for (WritVO writVO : adapter.getDocumentsList()) {
				if(writVO.getSurplus_receive_time()>0){
					timeList.add(writVO);
				}
			}
			adapter.setTimeList(timeList);
			// Cancels the previous timer before creating a new one, so two timers never tick over
			// the same rows.
			if (countDownList != null) {
				countDownList.cancel();
				countDownList=null;
			}
			// Total span of 24*60*60*1000 = 86,400,000 ms, ticking every 1000 ms. The timer is
			// only started when at least one row is counting down.
			countDownList = new UtilCountDownWritList(24 * 60 * 60 * 1000, 1000, timeList);
			if (timeList.size() > 0) {
				countDownList.start();
			} else {
				countDownList.cancel();
			}
		}
	}
	
	/**
	 * 服务完成确认支付dialog
	 */
	private void ensureDialog(final WritVO writVO) {
		// Asks the user to confirm completion. Only the right button sends the confirm request,
		// whose success reloads the list through what 2. The other buttons do nothing beyond
		// closing the dialog.
		new MyDialog(mContext) {

			@Override
			public void rightOnclick() {
				AffirmPrepaidParam paidParam=new AffirmPrepaidParam();
				paidParam.setOrder_info(16);
				paidParam.setPrepaid_log_id(writVO.getPrepaid_log_id());
				requestData("URL_USER_AFFIRM_PREPAID", paidParam, BaseResult.class,
						MyDocumentListFragment.this, true, null);
			}

			@Override
			public void middleOnclick() {

			}

			@Override
			public void leftOnclick() {
			}

			@Override
			public void initData(TextView contentView, TextView leftBtn,
								 TextView centerBtn, TextView rightBtn) {
				contentView.setText("您确认代写文书完成后，代写文书费将直接到律师账户");
				leftBtn.setText("取消");
				rightBtn.setText("确定");
				leftBtn.setTextColor(MyDocumentListFragment.this.getResources().getColor(R.color.blue_main));
				rightBtn.setTextColor(MyDocumentListFragment.this.getResources().getColor(R.color.blue_main));
			}

		}.showDialog(true, 2);
	}
	
	/**
	 * Stops both the adapter's row timers and the list countdown, so neither keeps ticking after
	 * the fragment is gone.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		if(adapter!=null){
			adapter.clearAllTimer();
		}
		if (countDownList != null) {
			countDownList.cancel();
		}
	}

	/**
	 * Routes each reply by its request key. A remind or confirm success reloads page 1 because
	 * both change row states on the server.
	 */
	@Override
	public void onSuccess(BaseResult rs, String url) {
		super.onSuccess(rs, url);
		if("URL_GET_USER_WRIT_LIST".equals(url)){
			sendHandler(handler, rs, 1);
			
		}else if("URL_REMIND_PREPAID".equals(url)){//提醒律师成功
			sendHandler(handler, rs, 2);
			
		}else if("URL_USER_AFFIRM_PREPAID".equals(url)){//确认完成成功
			sendHandler(handler, rs, 2);
			
		}else if ("URL_REFUND".equals(url)) {//退款成功
			sendHandler(handler, rs, 3);
			
		}
	}

	
	/**
	 * Only a failed list request is forwarded to the handler, to stop the pull indicators. Any
	 * failure with a status message also shows it as a toast.
	 */
	@Override
	public void onFailure(BaseResult rs, String url) {
		super.onFailure(rs, url);
		if ("URL_GET_USER_WRIT_LIST".equals(url)) {
			handler.sendEmptyMessage(1);
		}
		if (!StrUtil.isEmpty(rs.getStatusCodeInfo())) {
			showToastInThread(rs.getStatusCodeInfo());
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 reloads the list from page 1. Other results leave the list
		// unchanged.
		if(requestCode==1){
			getListData(true);
		}
	}
}
