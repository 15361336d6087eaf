/*
 * Lists legal notice letter orders using the shared order row layout, one row per NoticeLetterVO.
 * The fragment sets the list and a price detail listener. getView fills a ViewHold that is
 * injected once per row view and kept under tag_four, and it sets a fixed cover and title, the
 * price or a member-free label, and a status text. It stores the letter under tag_first for the
 * row click, which opens the detail activity with the letter in a Bundle. It also stores the
 * letter under tag_1 on the price detail area for the outside listener.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.letter.NoticeLetterVO;
import com.ixrofen.base.vo.writ.WritVO;
import com.ixrofen.client.R;
import com.ixrofen.client.ui.LawNoticeDetailActivity;
import com.ixrofen.client.ui.LawNoticeListFragment;
import com.ixrofen.client.utils.UtilCountDownWritItem;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LawNoticeListAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	private LawNoticeListFragment fabaseFragment;
	private ItemClickListener itemOnClick;
	private final HashMap<TextView, UtilCountDownWritItem> countDownArrayMap;
	private View.OnClickListener priceDetailClick;

	private List<NoticeLetterVO> noticeLetterVOs;
	private ArrayList<WritVO> timeList;

	/**
	 * The fragment's context feeds the inflater, and the fragment also starts the detail activity
	 * on click.
	 */
	public LawNoticeListAdapter(LawNoticeListFragment fabaseFragment) {
		this.fabaseFragment = fabaseFragment;
		inflater = LayoutInflater.from(fabaseFragment.mContext);
		itemOnClick = new ItemClickListener();
		countDownArrayMap = new HashMap<TextView, UtilCountDownWritItem>();
	}

	@Override
	public int getCount() {
		return noticeLetterVOs == null ? 0 : noticeLetterVOs.size();
	}

	@Override
	public Object getItem(int position) {
		return noticeLetterVOs.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		ViewHold holder;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.item_consult_note_phone_layout, null);
			holder = new ViewHold();
			ViewUtils.inject(holder, convertView);
			// The holder is kept under a keyed tag so that tag_first can carry the letter on the
			// same view.
			convertView.setTag(R.id.tag_four, holder);
		} else {
			holder = (ViewHold) convertView.getTag(R.id.tag_four);
		}

		// These settings are the same for every row in this list: a fixed price label, the first
		// button hidden, the arrow shown and the rating icon hidden.
		holder.tv.setText("价格: ");
		holder.tvBt1.setVisibility(View.GONE);
		holder.ivNoteJiantou.setVisibility(View.VISIBLE); //向右箭头
		holder.ivPingjia.setVisibility(View.INVISIBLE); //评价
		NoticeLetterVO letterVO = noticeLetterVOs.get(position);
		holder.ivAvatar.setBackgroundResource(R.drawable.dingdan_icon_falvgaozhihan); //设置封面
		holder.tvLawyerName.setText("法律告知函");//设置律师名称
		holder.tvTime.setText(letterVO.getCreate_time());//订单时间
		// A price of 0 shows the member-free label instead of an amount. Otherwise the amount
		// follows the sign, so a price of 30 shows " ￥30".
		if(letterVO.getPrice() == 0){
			holder.tvPrice.setText(" 会员免费");//价格
		}else {
			holder.tvPrice.setText(" ￥"+letterVO.getPrice());//价格
		}
		// The outside price detail listener can read the letter from tag_1 of the clicked area.
		holder.ll_price_detail.setTag(R.id.tag_1,letterVO);// 收费明细tag
		holder.ll_price_detail.setOnClickListener(priceDetailClick);
		holder.ivPot.setVisibility(View.INVISIBLE);

		// The colour is reset to blue first because only status 1 sets gray, and a reused view may
		// still be gray. Statuses other than 1 to 4 leave the text this view already had.
		holder.tvState.setTextColor(fabaseFragment.getResources().getColor(R.color.blue));
		switch (letterVO.getStatus()){
			case 1:
				holder.tvState.setTextColor(fabaseFragment.getResources().getColor(R.color.main_text_gray9));
				holder.tvState.setText("已退款");
				break;
			case 2:
				holder.tvState.setText("待服务");
				break;
			case 3:
				holder.tvState.setText("客服已沟通");
				break;
			case 4:
				holder.tvState.setText("告知函已发出");
				break;
		}

		convertView.setTag(R.id.tag_first, letterVO);
		convertView.setOnClickListener(itemOnClick);
		return convertView;
	}

	public List<NoticeLetterVO> getNoticeLetterVOs() {
		return noticeLetterVOs;
	}

	public void setLawNoticeVOList(List<NoticeLetterVO> noticeLetterVOs) {
		this.noticeLetterVOs = noticeLetterVOs;
	}

	public void setTimeList(ArrayList<WritVO> timeList) {
		this.timeList = timeList;
	}

	public void setPriceDetailClick(View.OnClickListener priceDetailClick) {
		this.priceDetailClick = priceDetailClick;
	}

	private class ItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			// A view with no letter under tag_first does nothing when clicked.
			NoticeLetterVO tag = (NoticeLetterVO) v.getTag(R.id.tag_first);
			if (tag != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("data", tag);
				// The detail activity receives the letter under the key "data".
				fabaseFragment.toOtherActivity(LawNoticeDetailActivity.class, bundle);
			}
		}
	}

	private class ViewHold {
		@ViewInject(R.id.iv_avatar)
		private ImageView ivAvatar;
		@ViewInject(R.id.tv_lawyer_name)
		private TextView tvLawyerName;
		@ViewInject(R.id.tv)
		private TextView tv;
		@ViewInject(R.id.iv_pot)
		private ImageView ivPot;
		@ViewInject(R.id.tv_price)
		private TextView tvPrice;
		@ViewInject(R.id.iv_pingjia)
		private ImageView ivPingjia;
		@ViewInject(R.id.tv_state)
		private TextView tvState;
		@ViewInject(R.id.tv_note_say)
		private TextView tvNoteSay;
		@ViewInject(R.id.tv_time)
		private TextView tvTime;
		@ViewInject(R.id.tv_bt_1)
		private TextView tvBt1;
		@ViewInject(R.id.tv_bt_2)
		private TextView tvBt2;
		@ViewInject(R.id.iv_note_jiantou)
		private ImageView ivNoteJiantou;
		@ViewInject(R.id.ll_price_detail)
		private LinearLayout ll_price_detail;// 收费明细
	}

}
