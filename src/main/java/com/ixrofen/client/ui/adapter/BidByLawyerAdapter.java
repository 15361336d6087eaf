/*
 * Binds bid listings to list rows for the lawyer side. getView reuses rows through a ViewHold and
 * shows the title, bid number, case type name, region, view and bid counts, time and a status
 * label. It attaches the BidVO under tag_second so that ToBidInfoClick can open BidInfoActivity
 * with it under "BidVO". ToLawyerBidClick reads the same tag and opens BidLawyerPublishActivity
 * instead. setBidList and setCaseTypeMap supply the data, and both may be left null.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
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

/**
 * com.ixrofen.client.ui.adapter.BidByLawyerAdapter
 * 
 * @describe  律师端标的列表适配器
 */
public class BidByLawyerAdapter extends BaseAdapter{
	private List<BidVO> bidList;
	
	/**
	 * Maps case type id to display name; it is optional, and missing entries show a fallback.
	 */
	private HashMap<Integer, String> caseTypeMap;
	
	private AiFabaseFragment aiFabaseFragment;
	
	private LayoutInflater inflater;
	
	private ToBidInfoClick toBidInfoClick;
	
	private ToLawyerBidClick toLawyerBidClick;
	
	public BidByLawyerAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		toBidInfoClick=new ToBidInfoClick();
		toLawyerBidClick=new ToLawyerBidClick();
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
		// A null or empty list both report 0 rows.
		return bidList == null || bidList.size() == 0?0:bidList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position, not the BidVO; the bids are available through getBidList.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_bid_by_lawyer_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		BidVO bidVO = bidList.get(position);
		viewHold.title.setText(bidVO.getTitle());
		viewHold.mark.setText("编号："+bidVO.getBid_id());
		// A null map, or an id with no entry, shows 未知类型. For example, with a map {3: name}, id 3
		// shows that name and id 7 shows the fallback.
		if (caseTypeMap!=null&&caseTypeMap.get(bidVO.getCase_type_id())!=null) {
			viewHold.casetype.setText(caseTypeMap.get(bidVO.getCase_type_id()));
		}else{
			viewHold.casetype.setText("未知类型");
		}
		// Province and city share one view, separated by two spaces: "A" and "B" give "A  B".
		viewHold.ares.setText(bidVO.getProvince());
		viewHold.ares.append("  ");
		viewHold.ares.append(bidVO.getCity());
		viewHold.seenum.setText("已有"+bidVO.getLook_num()+"人查看");
		viewHold.bidnum.setText("已有"+bidVO.getCompetitive_num()+"人投标");
		viewHold.time.setText(bidVO.getCreate_time());
		// Status 1 shows 已中标; every other status shows 竞标中.
		if(bidVO.getStatus()==1){
			viewHold.repost.setText("已中标");
		}else{
			viewHold.repost.setText("竞标中");
		}
		// A keyed tag is used because the plain tag holds the ViewHold.
		convertView.setTag(R.id.tag_second, bidVO);
		convertView.setOnClickListener(toBidInfoClick);
		return convertView;
	}

	
	private class ViewHold{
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
		@ViewInject(R.id.bid_lawyer_item_repost)
		private Button repost;
	}
	
	/**
	 * Opens the bid publishing screen for the BidVO stored under tag_second, and does nothing when
	 * that tag is missing.
	 */
	private class ToLawyerBidClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			BidVO bidVO=(BidVO) v.getTag(R.id.tag_second);
			if (bidVO!=null) {
				Bundle bundle=new Bundle();
				bundle.putSerializable("BidVO", bidVO);
				aiFabaseFragment.toOtherActivity(BidLawyerPublishActivity.class, bundle);
			}
		}
		
	}
	/**
	 * Row tap handler: opens the bid detail screen with the row's BidVO, and does nothing when no
	 * BidVO is tagged.
	 */
	private class ToBidInfoClick implements View.OnClickListener{
		@Override
		public void onClick(View v) {
			BidVO bidVO=(BidVO) v.getTag(R.id.tag_second);
			if (bidVO!=null) {
				Bundle bundle=new Bundle();
				bundle.putSerializable("BidVO", bidVO);
				aiFabaseFragment.toOtherActivity(BidInfoActivity.class, bundle);
			}
		}
		
	}
}
