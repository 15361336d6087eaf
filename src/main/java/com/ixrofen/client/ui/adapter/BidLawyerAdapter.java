/*
 * Binds a list of bids to list rows. Each row shows the title, bid number, case type, area, view
 * and bid counts, and creation time. The owning fragment supplies the list and a map from case
 * type id to name through the setters before the list is drawn. Each row view and its bid image
 * carry the row's BidVO under R.id.tag_second. Two shared click listeners read that tag back and,
 * through the fragment, open either the bid details screen or the bid publishing screen.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.BidInfoActivity;
import com.ixrofen.client.ui.BidLawyerPublishActivity;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.HashMap;
import java.util.List;

public class BidLawyerAdapter extends BaseAdapter {

	private List<BidVO> bidList;
	private AiFabaseFragment aiFabaseFragment;
	private LayoutInflater inflater;
	/**
	 * Both listeners are created once in the constructor and shared by every row. They find the
	 * bid from the tapped view's tag, so they hold no per-row state.
	 */
	private ToLawyerBidClick toLawyerBidClick;
	private ToBidInfoClick toBidInfoClick;
	/**
	 * Maps a case type id to the name shown on the row. It may stay null, in which case every row
	 * gets the fallback label.
	 */
	private HashMap<Integer, String> caseTypeMap;

	public BidLawyerAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
        this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		toBidInfoClick = new ToBidInfoClick();
		toLawyerBidClick = new ToLawyerBidClick();
	}

	
	public List<BidVO> getBidList() {
		return bidList;
	}


	public void setBidList(List<BidVO> bidList) {
		this.bidList = bidList;
	}

	public void setCaseTypeMap(HashMap<Integer, String> caseTypeMap) {
		this.caseTypeMap = caseTypeMap;
	}
	@Override
	public int getCount() {
		// An empty or missing list still reports one row so that getView can return a blank
		// placeholder. For example, a null list gives a count of 1, and three bids give 3.
		if (bidList == null || bidList.size() == 0) {
			return 1;
		} else {
			return bidList.size();
		}
		
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// The placeholder is a bare View with no tag. That is why the recycle check below also
		// requires a tag before it reuses a view.
		if (position == 0) {
			if (bidList == null || bidList.size() == 0) {
				View view = new View(aiFabaseFragment.mContext);
				return view;
			}
		}

		ViewHold hold = null;
		if (convertView == null || convertView.getTag() == null) {
			convertView = inflater
					.inflate(R.layout.aifa_bid_lawyer_item_layout, null);
			hold = new ViewHold();
			ViewUtils.inject(hold, convertView);
			convertView.setTag(hold);
		} else {
			hold = (ViewHold) convertView.getTag();
		}

		BidVO bidVO = bidList.get(position);
		hold.title.setText(bidVO.getTitle());
		hold.mark.setText("编号：" + bidVO.getBid_id() + "");

		// A case type missing from the map, or no map at all, falls back to a fixed label.
		if (null != caseTypeMap && caseTypeMap.get(bidVO.getCase_type_id()) != null) {
			hold.casetype.setText(caseTypeMap.get(bidVO.getCase_type_id()));
		} else {
			hold.casetype.setText("未知类型");
		}
		
		hold.ares.setText(bidVO.getProvince());
		hold.ares.append("  ");
		hold.ares.append(bidVO.getCity());
		hold.seenum.setText("已有" + bidVO.getLook_num() + "人查看");
		hold.bidnum.setText("已有" + bidVO.getCompetitive_num() + "人投标");
		hold.time.setText(bidVO.getCreate_time());
		// The default tag already holds the ViewHold, so the bid is stored under a second key for
		// the click listeners to read.
		convertView.setTag(R.id.tag_second, bidVO);
		convertView.setOnClickListener(toBidInfoClick);
		
		hold.bidImage.setTag(R.id.tag_second, bidVO);
		// Status 1 shows the closed label and removes the listener, so tapping the image does
		// nothing. Any other status attaches the listener again, which also restores it on
		// recycled rows.
		if (bidVO.getStatus() == 1) {
			hold.bidlable.setText("已结束");
			hold.bidImage.setOnClickListener(null);
		} else {
			hold.bidlable.setText("投标");
			hold.bidImage.setOnClickListener(toLawyerBidClick);
		}
		
		return convertView;
	}

	private class ViewHold {
		@ViewInject(R.id.bid_lawyer_item_title)
		private TextView title;
		@ViewInject(R.id.bid_lawyer_item_mark)
		private TextView mark;
		@ViewInject(R.id.bid_lawyer_item_casetype)
		private TextView casetype;
		@ViewInject(R.id.bid_lawyer_item_ares)
		private TextView ares;
		@ViewInject(R.id.bid_lawyer_item_seenum)
		private TextView seenum;
		@ViewInject(R.id.bid_lawyer_item_bidnum)
		private TextView bidnum;
		@ViewInject(R.id.bid_lawyer_item_time)
		private TextView time;
		@ViewInject(R.id.bid_lawyer_item_bidimage)
		private ImageView bidImage;
		@ViewInject(R.id.bid_lawyer_item_bidlable)
		private TextView bidlable;

	}
	
	private class ToBidInfoClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			BidVO bidTmp = (BidVO) v.getTag(R.id.tag_second);
			if (bidTmp != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("BidVO", bidTmp);
				aiFabaseFragment.toOtherActivity(
						BidInfoActivity.class, bundle);
			}
		}
	}

	/**
	 * The bid image gets its own copy of the bid tag, so this listener works on the image alone.
	 * It is attached only while the bid's status is not 1.
	 */
	private class ToLawyerBidClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			BidVO bidTmp = (BidVO) v.getTag(R.id.tag_second);
			if (bidTmp != null) {
				Bundle bundle = new Bundle();
				bundle.putSerializable("BidVO", bidTmp);
				aiFabaseFragment.toOtherActivity(
						BidLawyerPublishActivity.class, bundle);
			}

		}
	}
}
