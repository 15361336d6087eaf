/*
 * Shows a fragment's list of consultation orders (ConsultVO), one recycled row per item, with the
 * row's ViewHolder kept under the tag_first key. getView resets the row to defaults and fills in
 * the time, avatar, lawyer name, unread dot, last message with emoji spans and price. It then
 * switches on flow_path to set the state text, the action button and the row click. The button
 * handlers come from outside through setters and read their ConsultVO or position back from view
 * tags. For flow 1, a countdown per row is started from timeList and kept in countDownArrayMap,
 * keyed by the row's state TextView.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilCountDownNoteItem;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;
import com.bumptech.glide.Glide;
import com.easemob.chat.EMChat;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class OrderNoteAdapter extends BaseAdapter {

	/**
	 * Source of the context, resources and activity, and the fragment that receives the chat
	 * activity's result.
	 */
	private AiFabaseFragment aiFabaseFragment;
	private LayoutInflater inflater;
	private List<ConsultVO> consultList;
	/**
	 * Unread count for the row being bound; it is reset at the start of every getView.
	 */
	private int numWithConsultId;
	private BitmapUtils bitmapUtils;
	/**
	 * 信息解析
	 */
	private Spannable span;
	//剩余时间
	private ArrayList<ConsultVO> timeList;
	private LawyerVO lawyerVO;
	/**
	 * 剩余时间详情dialog
	 */
	private SurplusTimeDialog surplusTimeDialog;
	/**
	 * One listener instance shared by all rows; it finds its order through the tag_item tag of the
	 * clicked row.
	 */
	private ItemClickListener itemClickListener;
	/**
	 * 便于刷新CountDowns
	 */
	private final HashMap<TextView, UtilCountDownNoteItem> countDownArrayMap;

	public OrderNoteAdapter(AiFabaseFragment aiFabaseFragment) {
		this.aiFabaseFragment=aiFabaseFragment;
		this.inflater = LayoutInflater.from(aiFabaseFragment.mContext);
		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		itemClickListener=new ItemClickListener();
		lawyerVO=new LawyerVO();
		countDownArrayMap = new HashMap<TextView, UtilCountDownNoteItem>();
	}

	public List<ConsultVO> getMessageList() {
		return consultList;
	}

	/**
	 * Keeps the given list itself, not a copy.
	 */
	public void setMessageList(List<ConsultVO> messageList2) {
		this.consultList = messageList2;
	}

	/**
	 * A list that was never set counts as zero rows, so the adapter can be attached before any
	 * data arrives.
	 */
	public int getCount() {

		return consultList==null?0:consultList.size();
	}

	/**
	 * No null check; the list view asks only for positions below getCount.
	 */
	public Object getItem(int position) {
		return consultList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		numWithConsultId=0;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_consult_note_phone_layout, null);

			holder = new ViewHolder(convertView);
			
			// The holder uses its own tag key so that tag_item and tag_five, set later on the same
			// view, do not overwrite it.
			convertView.setTag(R.id.tag_first, holder);
		} else {
			holder = (ViewHolder) convertView.getTag(R.id.tag_first);
		}
		
		// #----初始默认显示情况----#
		holder.ivNoteJiantou.setVisibility(View.VISIBLE);
		// A recycled row may still show state, style or colour from another order, so these
		// defaults are set on every bind.
		holder.tvState.setVisibility(View.GONE);
		holder.ivPingjia.setVisibility(View.GONE);
		// Cases 1 and 2 grey this button when remind_status is 0, so the blue style is restored
		// here first.
		holder.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_blue);
		holder.tvBt2.setTextColor(aiFabaseFragment.getResources().getColor(R.color.blue));
		
		// #----填数据----#
		ConsultVO consultVO = consultList.get(position);
		holder.tvTime.setText(consultVO.getCreate_time());
		/**
		 * 价格明细
		 */
		holder.ll_price_detail.setTag(R.id.tag_1,consultVO);
		holder.ll_price_detail.setOnClickListener(priceDetailClick);
		Glide.with(aiFabaseFragment.mContext).load(consultVO.getAvatar()).centerCrop().into(holder.ivAvatar);

		holder.tvLawyerName.setText(consultVO.getNickname() + "律师");
		// Any positive unread count for this consult_id shows the dot; 0 hides it.
		numWithConsultId = UtilGlobalData.getInstance().getNewTextConsultNumWithConsultId(((consultVO.getConsult_id())));
		if (numWithConsultId > 0)
			holder.ivPot.setVisibility(View.VISIBLE);
		else
			holder.ivPot.setVisibility(View.GONE);
		String stringLastMessage = consultVO.getLast_message();
		// An empty last message hides the line instead of leaving an old row's text.
		if (!StrUtil.isEmpty(stringLastMessage)) {
			holder.tvNoteSay.setVisibility(View.VISIBLE);
			span = SmileUtils.getSmiledText(aiFabaseFragment.getActivity(), stringLastMessage);
			// 设置内容
			holder.tvNoteSay.setText(span, TextView.BufferType.SPANNABLE);
		} else
			holder.tvNoteSay.setVisibility(View.GONE);
		holder.tvPrice.setText(consultVO.getPrice() + "");
		
		
		// Case 8 greys this text, so blue is restored before the switch runs.
		holder.tvState.setTextColor(aiFabaseFragment.getResources().getColor(R.color.blue));
		// Stops a countdown left from an earlier bind of this row; without this, the old timer
		// would keep writing into a row that now shows another order.
		UtilCountDownNoteItem utilCountDownNoteItem=countDownArrayMap.get(holder.tvState);
		if (utilCountDownNoteItem!=null)
			utilCountDownNoteItem.cancel();
		switch (consultVO.getFlow_path()) {
		// 等律师接单
		case 1:
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvBt2.setVisibility(View.VISIBLE);
			// With no receive time left, the row gets the same refund layout as case 7, and break
			// skips the reminder setup below.
			if (consultVO.getSurplus_receive_time() <= 0) {
				holder.tvState.setText("律师未接单");
				holder.tvBt2.setText("退款");
				holder.tvBt2.setTag(R.id.tag_second,consultVO);
				holder.tvBt2.setTag(R.id.tag_third, position);
				holder.tvBt2.setOnClickListener(noteTuiKuanOnClick);
				convertView.setOnClickListener(null);

				break;
			}
			// Finds the order in timeList by consult_id and counts down from that entry's
			// remaining seconds in 1000 ms ticks. For example, 90 seconds gives 90000 ms and 90
			// ticks. Each match replaces the map entry for this TextView.
			for (int i = 0; i < timeList.size(); i++) {
				if (timeList.get(i).getConsult_id() == consultVO.getConsult_id()) {
					UtilCountDownNoteItem countDownNoteItem = new UtilCountDownNoteItem(timeList.get(i).getSurplus_receive_time() * 1000, 1000, holder.tvState, position, holder.tvBt2,this);
					countDownNoteItem.start();
					countDownArrayMap.put(holder.tvState,countDownNoteItem);
					// showTimeDialogOnClick reads the consult id back from tag_five.
					convertView.setTag(R.id.tag_five, consultVO.getConsult_id());
					convertView.setOnClickListener(showTimeDialogOnClick);
				}
			}
			
			// remind_status 0 only greys the button; the reminder listener is still attached
			// below.
			if (consultVO.getRemind_status()==0) {
				holder.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
				holder.tvBt2.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
			}
			holder.tvBt2.setText("提醒律师");
			holder.tvBt2.setTag(R.id.tag_second, consultVO);
			holder.tvBt2.setOnClickListener(noteRemindLawyerOnClick);
			break;
		// 待律师服务
		case 2:
			// Waiting for service: reminder button, with a tap on the row opening the chat.
			if (consultVO.getRemind_status()==0) {
				holder.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
				holder.tvBt2.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
			}
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvBt2.setVisibility(View.VISIBLE);
			holder.tvState.setText("待律师服务");
			holder.tvBt2.setText("提醒律师");
			holder.tvBt2.setTag(R.id.tag_second, consultVO);
			holder.tvBt2.setOnClickListener(noteRemindLawyerOnClick);
			
			convertView.setTag(R.id.tag_item, consultVO);
			convertView.setOnClickListener(itemClickListener);
			break;
		// 律师服务中
		case 3:
			// The completion handler reads its ConsultVO from tag_third here, while the refund
			// cases store the position under that same key.
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvBt2.setVisibility(View.VISIBLE);
			holder.tvState.setText("律师服务中");
			holder.tvBt2.setText("服务完成");
			holder.tvBt2.setTag(R.id.tag_third, consultVO);
			holder.tvBt2.setOnClickListener(noteCompleteOnClick);
			convertView.setTag(R.id.tag_item, consultVO);
			convertView.setOnClickListener(itemClickListener);
			break;
		// 律师服务结束
		case 4:
			// Finished service shows the same completion button as case 3, only with a different
			// state text.
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvBt2.setVisibility(View.VISIBLE);
			holder.tvState.setText("律师服务完毕");
			holder.tvBt2.setText("服务完成");
			holder.tvBt2.setTag(R.id.tag_third, consultVO);
			holder.tvBt2.setOnClickListener(noteCompleteOnClick);
			convertView.setTag(R.id.tag_item, consultVO);
			convertView.setOnClickListener(itemClickListener);
			break;
		// 等评价
		case 5:
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvBt2.setVisibility(View.VISIBLE);
			holder.tvState.setText("待评价");
			holder.tvBt2.setText("立即评价");
			// The evaluate handler reads the order from tag_second.
			holder.tvBt2.setTag(R.id.tag_second, consultVO);
			holder.tvBt2.setOnClickListener(noteEvaluateOnClick);
			convertView.setTag(R.id.tag_item, consultVO);
			convertView.setOnClickListener(itemClickListener);
			break;
		// 评完价
		case 6:
			// Once evaluated there is no action button left, but the row still opens the chat.
			holder.tvBt2.setVisibility(View.GONE);
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvState.setText("已评价");
			convertView.setTag(R.id.tag_item, consultVO);
			convertView.setOnClickListener(itemClickListener);
			break;
		// 律师未接单（可退款）
		case 7:
			holder.tvState.setVisibility(View.VISIBLE);
			holder.tvBt2.setVisibility(View.VISIBLE);
			// The row click is cleared so a recycled row cannot open the chat for a refundable
			// order.
			convertView.setOnClickListener(null);
			holder.tvState.setText("律师未接单");
			holder.tvBt2.setText("退款");
			holder.tvBt2.setTag(R.id.tag_second, consultVO);
			// The refund handler gets the order under tag_second and the list position under
			// tag_third.
			holder.tvBt2.setTag(R.id.tag_third, position);
			holder.tvBt2.setOnClickListener(noteTuiKuanOnClick);

			break;
		// 退款完成
		case 8:
			holder.tvState.setVisibility(View.VISIBLE);
			convertView.setOnClickListener(null);
			holder.tvState.setTextColor(aiFabaseFragment.getResources().getColor(R.color.main_text_gray9));
			holder.tvState.setText("已退款");
			holder.tvBt2.setVisibility(View.GONE);

			break;
		// Other flow values keep the defaults set above, with the state text hidden.
		default:
			break;
		}
		return convertView;
	}

	/**
	 * Opens the chat only when already logged in to the IM service; otherwise it only starts the
	 * login, and the user must tap the row again.
	 */
	private class ItemClickListener implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			ConsultVO consultVO1 = (ConsultVO) v.getTag(R.id.tag_item);
			if (consultVO1 != null) {
				if (EMChat.getInstance().isLoggedIn()) {
					toChat(consultVO1);
				}else {
					StaticConstant.loginIM();
				}
			}
		}

		/**
		 * Request code 0 on the fragment sends the chat's result to that fragment. The chat user
		 * id is "aifa" plus the lawyer id, so lawyer 15 gives "aifa15".
		 */
		private void toChat(ConsultVO consultVO1) {
			String userName=consultVO1.getNickname();
			String userAvatar=consultVO1.getAvatar();
			int userid=consultVO1.getLawyer_id();
			Intent intent = new Intent(aiFabaseFragment.getActivity(), AiFaChatActivity.class);
			intent.putExtra("userName", userName);
			intent.putExtra("userAvatar", userAvatar);
			intent.putExtra("user_id", "aifa"+userid);
			intent.putExtra("consult_id", consultVO1.getConsult_id());
			intent.putExtra("consult_invalid_status", consultVO1.getConsult_invalid_status());
			Bundle bundle = new Bundle();
			bundle.putSerializable("consultVO", consultVO1);
			intent.putExtras(bundle);
			aiFabaseFragment.startActivityForResult(intent, 0);
		}
	}


	/**
	 * 服务评价
	 */
	private View.OnClickListener noteEvaluateOnClick;
	/**
	 * Price-detail handler, shared by all rows; the order comes from tag_1.
	 */
	private View.OnClickListener priceDetailClick;


	public void setNoteCompleteOnClick(View.OnClickListener noteCompleteOnClick) {
		this.noteCompleteOnClick = noteCompleteOnClick;
	}

	/**
	 * 服务完成
	 */
	private View.OnClickListener noteCompleteOnClick;

	public void setNoteEvaluateOnClick(View.OnClickListener noteEvaluateOnClick) {
		this.noteEvaluateOnClick = noteEvaluateOnClick;
	}

	/**
	 * Row views for item_consult_note_phone_layout, filled by ButterKnife.bind from the row view.
	 */
	static class ViewHolder {
		@BindView(R.id.tv_time)
		TextView tvTime;
		@BindView(R.id.tv_state)
		TextView tvState;
		@BindView(R.id.iv_avatar)
		ImageView ivAvatar;
		@BindView(R.id.tv_lawyer_name)
		TextView tvLawyerName;
		@BindView(R.id.iv_note_jiantou)
		ImageView ivNoteJiantou;
		@BindView(R.id.tv_note_say)
		TextView tvNoteSay;
		@BindView(R.id.tv_price)
		TextView tvPrice;
		@BindView(R.id.tv_bt_2)
		TextView tvBt2;
		@BindView(R.id.tv_bt_1)
		TextView tvBt1;
		@BindView(R.id.iv_pingjia)
		ImageView ivPingjia;
		@BindView(R.id.iv_pot)
		ImageView ivPot;
		@BindView(R.id.ll_price_detail)
		LinearLayout ll_price_detail;
		ViewHolder(View view) {

			ButterKnife.bind(this, view);
		}
	}
	/**
	 * 退款
	 */
	private View.OnClickListener noteTuiKuanOnClick;
	/**
	 * 提醒律师
	 */
	private View.OnClickListener noteRemindLawyerOnClick;
	//时间dialog
	private View.OnClickListener showTimeDialogOnClick;
	/**
	 * Orders with remaining receive time; it must be set before any flow-1 row that still has time
	 * left is drawn, because getView loops over it.
	 */
	public void setTimeList(ArrayList<ConsultVO> timeList) {
		this.timeList = timeList;
	}
	public void setNoteTuiKuanOnClick(View.OnClickListener noteTuiKuanOnClick) {
		this.noteTuiKuanOnClick = noteTuiKuanOnClick;
	}

	public void setNoteRemindLawyerOnClick(View.OnClickListener noteRemindLawyerOnClick) {
		this.noteRemindLawyerOnClick = noteRemindLawyerOnClick;
	}

	public void setShowTimeDialogOnClick(View.OnClickListener showTimeDialogOnClick) {
		this.showTimeDialogOnClick = showTimeDialogOnClick;
	}

	public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
		this.priceDetailClick = priceDetailClick;
	}

	/**
	 * 清除所有定时器
	 */
	public void clearAllTimer(){
		// Timers are cancelled but stay in the map under their TextView. Outside getView, only
		// this method stops them, so it belongs wherever the list goes away.
		Collection<UtilCountDownNoteItem> countDownNoteItems=countDownArrayMap.values();
		if (countDownNoteItems!=null&&countDownNoteItems.size()>0)
			for (UtilCountDownNoteItem countDownNoteItem:countDownNoteItems)
				countDownNoteItem.cancel();
	}
}
