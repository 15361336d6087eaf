/*
 * Binds a list of legal-document orders (WritVO) to list rows, each showing the lawyer's avatar,
 * name, time, price and a status label with one action button chosen by the order's flow_path. The
 * hosting fragment supplies the rows through setDocumentsList, a separate timeList that provides
 * countdown seconds, and the button listeners through setters. Those fields are read each time a
 * row binds, so they should be set before the list is shown. Countdown timers are stored per
 * status TextView, cancelled when a recycled row rebinds, and clearAllTimer cancels them all.
 * Tapping a row opens LawDocumentsActivity for that order.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.meet.MeetVO;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.bitmaplaodcallback.LawyerBitmapLoadCallBack;
import com.ixrofen.client.ui.LawDocumentsActivity;
import com.ixrofen.client.ui.MyDocumentListFragment;
import com.ixrofen.client.utils.UtilCountDownWritItem;
import com.ixrofen.client.utils.UtilGlobalData;
import com.bumptech.glide.Glide;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

public class MyDoucmentAdapter extends BaseAdapter {
	private LawyerBitmapLoadCallBack<View> bitmapLoadCallBack;
	private MyDocumentListFragment fabaseFragment;
	private LayoutInflater inflater;
	private List<MeetVO> meetList;
	private MeetListItemClickListener itemOnClick;
	private View.OnClickListener meetCompleteClickListener;
	private View.OnClickListener evaluateClickListener;
	private List<WritVO> documentsList;
	private View.OnClickListener ensureServiceCompleteClickListener;
	private View.OnClickListener remindLawyerClickListener;
	/**
	 * Holds the remaining-seconds values for countdowns, matched to rows by writ_id rather than
	 * position; getView reads it without a null check when flow_path is 1 with time left, so it
	 * must be set by then.
	 */
	private ArrayList<WritVO> timeList;
	private View.OnClickListener priceDetailClick;
	private View.OnClickListener writTuiKuanOnClick;
	/**
	 * Keyed by the status TextView because recycled rows reuse that view for another position,
	 * letting getView find and cancel the timer still attached to it before starting a new one.
	 */
	private final HashMap<TextView, UtilCountDownWritItem> countDownArrayMap;

	public MyDoucmentAdapter(MyDocumentListFragment fabaseFragment) {
		this.fabaseFragment = fabaseFragment;
		inflater = LayoutInflater.from(fabaseFragment.mContext);
		bitmapLoadCallBack = new LawyerBitmapLoadCallBack<>(
				fabaseFragment.mContext);
		itemOnClick = new MeetListItemClickListener();
		countDownArrayMap = new HashMap<>();
	}

	@Override
	public int getCount() {
		// A null list shows as empty; getItem and getView assume the list is set and the position
		// in range.
		return null == documentsList ? 0 : documentsList.size();
	}

	@Override
	public Object getItem(int position) {
		return documentsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.item_consult_note_phone_layout,
					null);
			ViewHold holder = new ViewHold();
			ViewUtils.inject(holder, view);
			// The holder lives under tag_four so that tag_first, used for the row's item, stays
			// free.
			view.setTag(R.id.tag_four, holder);
		}

		ViewHold holder = (ViewHold) view.getTag(R.id.tag_four);

		// Recycled views keep the previous item's visibility, so these are reset before every
		// bind.
		holder.tvBt1.setVisibility(View.GONE);
		holder.ivNoteJiantou.setVisibility(View.VISIBLE);
		holder.ivPingjia.setVisibility(View.INVISIBLE);
		holder.tv_price_yuanjia.setVisibility(View.INVISIBLE);

		WritVO item = documentsList.get(position);
		Glide.with(fabaseFragment.mContext)
				.load(item.getAvatar())
				.centerCrop()
				.into(holder.ivAvatar);
		holder.ll_price_detail.setTag(R.id.tag_1, item);
		holder.ll_price_detail.setOnClickListener(priceDetailClick);
		// 显示律师姓名
		holder.tvLawyerName.setText(item.getReal_name() + "律师");
		// 显示文书时间
		holder.tvTime.setText(item.getCreate_time());
		// 显示文书价格
		if (item.getDiscount()==0) {
			holder.tvPrice.setText("" + item.getPrice());
		}else {
			holder.tvPrice.setText(item.getPrice() + "");
            holder.tv_price_yuanjia.setVisibility(View.VISIBLE);
            holder.tv_price_yuanjia.setText("原价:￥" +item.getNomal_price());
            holder.tv_price_yuanjia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中间画删除线
		}
		// 有新投标时显示提示点
		holder.ivPot.setVisibility(View.INVISIBLE);
		// The dot shows only when the global store reports more than zero new tenders for this
		// writ_id.
		if (UtilGlobalData.getInstance().getNewTenderNumWritId(item.getWrit_id())>0) {
			holder.ivPot.setVisibility(View.VISIBLE);
		}
		// Blue is the default button and status style; flow_path 7 recolours the status and an
		// unreminded pending order greys the button.
		holder.tvBt2.setVisibility(View.VISIBLE);
		holder.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_blue);
		holder.tvBt2.setTextColor(fabaseFragment.getResources().getColor(
				R.color.blue));
		holder.tvState.setTextColor(fabaseFragment.getResources().getColor(
				R.color.blue));
		// Stops the countdown left running on this TextView from the row it showed before, so that
		// timer stops writing into the reused view.
		UtilCountDownWritItem countDown = countDownArrayMap.get(holder.tvState);
		if (countDown != null) {
			countDown.cancel();
		}
		// Each flow_path sets the status text and the button's label, tag and listener. Any other
		// value sets no status text, leaving whatever the recycled view held.
		switch (item.getFlow_path()) {
		case 1:
			holder.tvBt2.setVisibility(View.VISIBLE);
			holder.ivNoteJiantou.setVisibility(View.INVISIBLE);

			// When no receive time is left, the order is shown as not accepted and offers a
			// refund. The item and position are tagged for the refund listener.
			if (item.getSurplus_receive_time() <= 0) {
				holder.tvState.setText("律师未接单");
				
				holder.tvBt2.setText("退款");
				holder.tvBt2.setTag(R.id.tag_second, item);
				holder.tvBt2.setTag(R.id.tag_third, position);
				holder.tvBt2.setOnClickListener(writTuiKuanOnClick);
			} else {
				// Seconds become milliseconds with a one-second tick, e.g. 90 remaining seconds
				// gives a 90000 ms timer. Every timeList entry with this writ_id starts its own
				// timer, and the map keeps only the last one for this view.
				for (int i = 0; i < timeList.size(); i++) {
					if (timeList.get(i).getWrit_id() == item.getWrit_id()) {
						countDown = new UtilCountDownWritItem(
								timeList.get(i).getSurplus_receive_time() * 1000,1000,
								holder.tvState, position, holder.tvBt2, this);
						countDown.start();
						countDownArrayMap.put(holder.tvState, countDown);
					}

				}
				// A remind_status of 0 greys the remind button; the same listener is attached
				// either way.
				if (item.getRemind_status()==0) {
					holder.tvBt2.setBackgroundResource(R.drawable.cir_biankuang_gray);
					holder.tvBt2.setTextColor(fabaseFragment.getResources()
							.getColor(R.color.main_text_gray9));
				}
				holder.tvBt2.setText("提醒律师");
				// The remind listener reads the item from tag_cancle_meet.
				holder.tvBt2.setTag(R.id.tag_cancle_meet, item);
				holder.tvBt2.setOnClickListener(remindLawyerClickListener);
			}
			break;
		case 2:
			holder.tvState.setText("待律师提供服务");
			holder.tvBt2.setText("服务完成");
			// flow_path 2 and 3 share the service-complete button and its tag_meetcomplete item;
			// only the status text differs.
			holder.tvBt2.setTag(R.id.tag_meetcomplete, item);
			holder.tvBt2.setOnClickListener(ensureServiceCompleteClickListener);
			holder.ivNoteJiantou.setVisibility(View.VISIBLE);
			break;
		case 3:
			holder.tvState.setText("律师服务完毕");
			holder.tvBt2.setText("服务完成");
			holder.tvBt2.setTag(R.id.tag_meetcomplete, item);
			holder.tvBt2.setOnClickListener(ensureServiceCompleteClickListener);
			holder.ivNoteJiantou.setVisibility(View.VISIBLE);
			break;
		case 4:
			holder.tvState.setText("待评价");
			holder.tvBt2.setText("立即评价");
			holder.tvBt2.setTag(R.id.tag_second, item);
			holder.tvBt2.setOnClickListener(evaluateClickListener);
			holder.ivNoteJiantou.setVisibility(View.VISIBLE);
			break;
		case 5:
			holder.tvState.setText("已评价");
			holder.tvBt2.setVisibility(View.GONE);
			holder.ivNoteJiantou.setVisibility(View.VISIBLE);
			break;
		case 6:
			holder.ivNoteJiantou.setVisibility(View.INVISIBLE);
			holder.tvState.setText("律师未接单");
			holder.tvBt2.setText("退款");
			holder.tvBt2.setTag(R.id.tag_second, item);
			holder.tvBt2.setTag(R.id.tag_third, position);
			holder.tvBt2.setOnClickListener(writTuiKuanOnClick);
			break;
		case 7:
			holder.ivNoteJiantou.setVisibility(View.INVISIBLE);
			holder.tvState.setText("已退款");
			holder.tvState.setTextColor(fabaseFragment.getResources()
					.getColor(R.color.main_text_gray9));
			holder.tvBt2.setVisibility(View.GONE);
			break;
		default:
			break;
		}

		// MeetListItemClickListener reads the item from tag_first when the row is tapped.
		view.setTag(R.id.tag_first, item);
		view.setOnClickListener(itemOnClick);
		return view;
	}

	public List<WritVO> getDocumentsList() {
		return documentsList;
	}

	/**
	 * Only stores the reference; the caller must call notifyDataSetChanged for the list to redraw.
	 */
	public void setDocumentsList(List<WritVO> documentsList) {
		this.documentsList = documentsList;
	}

	private class ViewHold {
		@ViewInject(R.id.ll_price_detail)
		private LinearLayout ll_price_detail; // 单价面板
		@ViewInject(R.id.iv_note_jiantou)
		private ImageView ivNoteJiantou; // 箭头图标
		@ViewInject(R.id.iv_avatar)
		private ImageView ivAvatar;
		@ViewInject(R.id.iv_pot)
		private ImageView ivPot; // 新投标提示点
		@ViewInject(R.id.tv_price_yuanjia)
		private TextView tv_price_yuanjia;
		@ViewInject(R.id.tv_lawyer_name)
		private TextView tvLawyerName;
		@ViewInject(R.id.tv_note_say)
		private TextView tvNoteSay;
		@ViewInject(R.id.tv_time)
		private TextView tvTime;
		@ViewInject(R.id.tv_price)
		private TextView tvPrice;
		@ViewInject(R.id.tv_state)
		private TextView tvState;
		@ViewInject(R.id.tv_bt_1)
		private TextView tvBt1;// 按钮一
		@ViewInject(R.id.tv_bt_2)
		private TextView tvBt2;// 按钮二
		@ViewInject(R.id.iv_pingjia)
		private ImageView ivPingjia;

	}

	/**
	 * Opens the order detail screen for the tapped row, passing writ_id and, for pending orders,
	 * the countdown state.
	 */
	private class MeetListItemClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			WritVO temp = (WritVO) v.getTag(R.id.tag_first);
			if (null != temp) {
				Bundle bundle = new Bundle();
				bundle.putInt("writ_id", temp.getWrit_id());// 文书Id
				// Countdown extras are added only for an order still awaiting acceptance with time
				// left and a timeList set; if several entries match, the last one's values win.
				if (temp.getFlow_path()==1//未接单
						&&temp.getSurplus_receive_time()>0//还有倒计时
						&&timeList!=null) {
					for (int i = 0; i < timeList.size(); i++) {
						if (timeList.get(i).getWrit_id()==temp.getWrit_id()) {
							int surplus_time = timeList.get(i).getSurplus_receive_time();
							int total_time = timeList.get(i).getTotal_receive_time();
							bundle.putInt("surplus_time", surplus_time);
							bundle.putInt("total_time", total_time);
						}
					}
				}
				Intent intent = new Intent(fabaseFragment.mContext,
						LawDocumentsActivity.class);
				intent.putExtras(bundle);
				// Started from the fragment with request code 1, so the result is delivered to the
				// fragment rather than to its activity.
				fabaseFragment.startActivityForResult(intent, 1);
				fabaseFragment
						.getActivity()
						.overridePendingTransition(R.anim.aifa_push_right_in,
								R.anim.aifa_push_no_anim);

			}
		}
	}

	/**
	 * Cancels every timer stored so far; the map keeps its entries.
	 */
	public void clearAllTimer() {
		Collection<UtilCountDownWritItem> countDownCollection = countDownArrayMap.values();
		if (countDownCollection != null && countDownCollection.size() > 0) {
			for (UtilCountDownWritItem countDown : countDownCollection) {
				countDown.cancel();
			}
		}
	}

	/**
	 * timeList is kept separately from documentsList and supplies the seconds that countdowns
	 * start from.
	 */
	public void setTimeList(ArrayList<WritVO> timeList) {
		this.timeList = timeList;
	}

	public void setEnsureServiceCompleteClickListener(
			View.OnClickListener ensureServiceCompleteClickListener) {
		this.ensureServiceCompleteClickListener = ensureServiceCompleteClickListener;
	}

	public void setWritTuiKuanOnClick(View.OnClickListener writTuiKuanOnClick) {
		this.writTuiKuanOnClick = writTuiKuanOnClick;
	}

	public void setEvaluateClickListener(
			View.OnClickListener evaluateClickListener) {
		this.evaluateClickListener = evaluateClickListener;
	}

	public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
		this.priceDetailClick = priceDetailClick;
	}

	public void setRemindLawer(View.OnClickListener remindLawyerClickListener) {
		this.remindLawyerClickListener = remindLawyerClickListener;
	}

}
