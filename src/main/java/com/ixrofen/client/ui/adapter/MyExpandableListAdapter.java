/*
 * Feeds an ExpandableListView with bid types, taking group rows from BidTypeData.bidParentList and
 * each group's child rows from BidTypeData.bidChildMap under the group's index. setSelectPositon
 * stores one selected (group, child) pair, and every row built afterwards reads it. The selected
 * child is drawn in blue with a check icon, and its group title is blue too. Only groups 0 and 1
 * show an expand arrow, and only their selected child shows the description text that getDesc
 * looks up by the child's exact name.
 */
package com.ixrofen.client.ui.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.javavo.PushBidTypeVO;
import com.ixrofen.client.ui.PushBidFragment1;
import com.ixrofen.client.utils.BidTypeData;

import java.util.ArrayList;
import java.util.Map;

/**
 * 自定义列表
 */
public class MyExpandableListAdapter extends BaseExpandableListAdapter {
	/**
	 * Supplies mContext for inflating rows and colours, and expand_list for reading each group's
	 * expanded state.
	 */
	private PushBidFragment1 fragment;
	private ArrayList<PushBidTypeVO> bidParentList;
	/**
	 * Keyed by group index: every index from 0 to getGroupCount()-1 needs an entry, because
	 * getChildrenCount and getChild call get on the map result without a null check.
	 */
	private final Map<Integer, ArrayList<PushBidTypeVO>> bidChildMap;
	/**
	 * -1 means nothing is selected; a group is highlighted only when selectChildPosition is also
	 * not -1.
	 */
	private int selectGroupPositon = -1;
	private int selectChildPosition = -1;

	public MyExpandableListAdapter(PushBidFragment1 fragment) {
		this.fragment = fragment;
		// initData must run before the two static fields are read, since the adapter keeps
		// references to those collections rather than building its own.
		BidTypeData.initData();
		bidParentList = BidTypeData.bidParentList;
		bidChildMap = BidTypeData.bidChildMap;

		System.out.println();
	}

	@Override
	public int getGroupCount() {
		return bidParentList.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return bidChildMap.get(groupPosition).size();
	}

	@Override
	public PushBidTypeVO getGroup(int groupPosition) {
		return bidParentList.get(groupPosition);
	}

	@Override
	public PushBidTypeVO getChild(int groupPosition, int childPosition) {
		return bidChildMap.get(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// Ids are plain positions, and hasStableIds reports them as stable; a child id is unique
		// only within its group.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Every call inflates a fresh row and ignores convertView, so no colour or visibility
		// carries over from an earlier row.
		View view = LayoutInflater.from(fragment.mContext).inflate(
				R.layout.expand_list_layout, null);
		TextView content = (TextView) view.findViewById(R.id.first_title);
		content.setText(getGroup(groupPosition).getBidTypeName());
		// 如果选中
		if (selectGroupPositon == groupPosition && selectChildPosition != -1) {
			content.setTextColor(fragment.mContext.getResources().getColor(
					R.color.blue));
		} else {
			content.setTextColor(Color.parseColor("#333333"));
		}
		ImageView img = (ImageView) view.findViewById(R.id.first_img);
		// The arrow uses the down drawable while the group is expanded and the up drawable while
		// it is collapsed; every other group hides it.
		if (groupPosition == 0 || groupPosition == 1) {
			img.setVisibility(View.VISIBLE);
			if (fragment.expand_list.isGroupExpanded(groupPosition)) {
				img.setBackgroundResource(R.drawable.down);
			} else {
				img.setBackgroundResource(R.drawable.up);
			}
		} else {
			img.setVisibility(View.GONE);
		}
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View view = LayoutInflater.from(fragment.mContext).inflate(
				R.layout.expand_list_child_layout, null);
		TextView content = (TextView) view.findViewById(R.id.second_content);
		ImageView selectImg = (ImageView) view
				.findViewById(R.id.second_icon_select);
		TextView desc = (TextView) view.findViewById(R.id.second_desc);
		content.setText(getChild(groupPosition, childPosition).getBidTypeName());
		// 如果选中
		if (selectGroupPositon == groupPosition
				&& selectChildPosition == childPosition) {
			if (groupPosition == 0 || groupPosition == 1) {
				desc.setVisibility(View.VISIBLE);
				// If getDesc finds no match, the description stays visible but empty.
				desc.setText(getDesc(getChild(groupPosition, childPosition).getBidTypeName()));
			} else {
				desc.setVisibility(View.GONE);
			}
			content.setTextColor(fragment.mContext.getResources().getColor(
					R.color.blue));
			selectImg.setVisibility(View.VISIBLE);

		} else {
			desc.setVisibility(View.GONE);
			content.setTextColor(Color.parseColor("#666666"));
			selectImg.setVisibility(View.GONE);
		}

		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Rows only show the new pair when the list rebuilds its views, for example after
	 * notifyDataSetChanged.
	 */
	public void setSelectPositon(int pos, int child) {
		selectGroupPositon = pos;
		selectChildPosition = child;

	}

	// 描述文案
	private String getDesc(String bidTypeName) {
		// 案件尚未生成，请律师帮助分析代理案件
		if ("案件尚未生成，请律师帮助分析代理案件".equals(bidTypeName)) {
			// Each branch compares the whole child name with equals, so a renamed entry in
			// BidTypeData falls through to the empty default; every text ends with the same
			// parenthesised note.
			return "对未立案、未羁押等案件的法律关系进行梳理、审核证据，对诉讼进行可行性分析、判断胜诉率，以争取案件当事人利益最大化(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 案件已生成，急需律师介入
		else if ("案件已生成，急需律师介入".equals(bidTypeName)) {
			return "对已立案、已羁押的案件，需要律师立即介入的，我们会在竞标广场作出显著标识（急），让律师尽快与您联系(律师费先托管至平台，委托完成后再行支付给律师)";
		} // 工商档案查询
		else if ("工商档案查询".equals(bidTypeName)) {
			return "有了专业律师调查的企业档案，才能知己知彼，百战不殆(律师费先托管至平台，委托完成后再行支付给律师)";
		} // 户籍身份查询
		else if ("户籍身份查询".equals(bidTypeName)) {
			return "普通人无法查询个人的用户信息，在法院将无法立案，律师可以为您解决烦恼(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 调查取证
		else if ("调查取证".equals(bidTypeName)) {
			return "证据是案件成败的关键，调查取证是律师的“基本功”，让律师收集证据，在庭审前占据先机(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 取保候审
		else if ("取保候审".equals(bidTypeName)) {
			return "取保候审律师费先行托管平台，律师办理取保候审成功及犯罪嫌疑人被释放后律师费再行支付给律师(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 刑事会见
		else if ("刑事会见".equals(bidTypeName)) {
			return "犯罪嫌疑人、被告人已被羁押，除了律师任何人都不能了解情况，只有律师能帮忙了(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 起草合同(代写文书)
		else if ("起草合同(代写文书)".equals(bidTypeName)) {
			return "委托律师对企业、个人量身定制的合同，是最能规避法律风险、促成交易的方式。七天内免费无限次修改(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 审核修改合同
		else if ("审核修改合同".equals(bidTypeName)) {
			return "委托律师审查修改合同，合同中一字之差，含义相隔万里。严谨的律师会让您放心百倍。七天内免费无限次修改(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 代为立案
		else if ("代为立案".equals(bidTypeName)) {
			return "代为立案指律师为委托人，提供立案帮助的服务(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 代为开庭
		else if ("代为开庭".equals(bidTypeName)) {
			return "代为开庭指的是律师为委托人提供的开庭服务(律师费先托管至平台，委托完成后再行支付给律师)";
		}// 默认返回""
		else {
			// Any unmatched name, including null, lands here.
			return "";
		}

	}
}
