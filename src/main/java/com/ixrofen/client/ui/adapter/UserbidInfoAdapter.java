/*
 * Lists competitive bids on a user's request. Each row shows a bidder's avatar, real name and
 * scheme, a "联系TA" button that opens a chat through the fragment, and a second button whose
 * listener the caller supplies through setBidClickListener. When the list is null or empty,
 * getCount reports one row and getView returns a bare empty View for it, so the list shows one
 * blank row rather than none. The caller sets the list and the listener before rows are bound.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.bid.CompetitiveBidVO;
import com.ixrofen.base.vo.question.SolutionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

import java.util.List;

public class UserbidInfoAdapter extends BaseAdapter{

	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private AiFabaseFragment aiFabaseFragment;
	private ToChatListener chatListener;
	private List<CompetitiveBidVO> competitiveBidList;
	/**
	 * Set only through setBidClickListener; until then it is null, so rows bound earlier get no
	 * listener on that button.
	 */
	private View.OnClickListener bidClickListener;
	
	public UserbidInfoAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		bitmapUtils = AiFaApplication.getBitmapUtils();
		chatListener = new ToChatListener();
	}


	public List<CompetitiveBidVO> getCompetitiveBidList() {
		return competitiveBidList;
	}

	public void setCompetitiveBidList(List<CompetitiveBidVO> competitiveBidList) {
		this.competitiveBidList = competitiveBidList;
	}

	@Override
	public int getCount() {
		// For example, a null or empty list gives 1, and three bids give 3.
		return competitiveBidList == null || competitiveBidList.size() == 0 ? 1 : competitiveBidList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bid.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position == 0 && (competitiveBidList == null || competitiveBidList.size() == 0)){
			// The blank placeholder carries no tag, which is why the branch below also inflates a
			// fresh row when a reused view lacks one.
			return  new View(aiFabaseFragment.mContext);
		}
		Viewhold viewHold=null;
		if (convertView == null || convertView.getTag() == null){
			convertView=inflater.inflate(R.layout.aifa_consultationuserinfo_item_layout, null);
			viewHold=new Viewhold();
			ViewUtils.inject(viewHold, convertView);
			// The icons and the button label are the same for every row, so they are set once at
			// inflation and kept on reuse.
			viewHold.cainaimage.setBackgroundResource(R.drawable.aifa_talk_icon_caina);
			viewHold.zanimage.setBackgroundResource(R.drawable.aifa_project_icon_contact);
			viewHold.zan.setText("联系TA");
			convertView.setTag(viewHold);
		}else {
			viewHold=(Viewhold) convertView.getTag();
		}
		CompetitiveBidVO competitiveBidVO = competitiveBidList.get(position);
		bitmapUtils.display(viewHold.imageView, competitiveBidVO.getAvatar());
		viewHold.name.setText(competitiveBidVO.getReal_name());
		viewHold.content.setText(competitiveBidVO.getScheme());
		// Both buttons carry the bid as their tag so the shared listeners can tell which bid was
		// tapped.
		viewHold.zanLayout.setTag(competitiveBidVO);
		viewHold.pingLayout.setTag(competitiveBidVO);
		viewHold.zanLayout.setOnClickListener(chatListener);

		// Status 1 removes the listener, so that button does nothing for such bids; the explicit
		// null also clears a listener left from the row's previous bid.
		if(competitiveBidVO.getStatus() == 1){
			viewHold.pingLayout.setOnClickListener(null);
		}else{
			viewHold.pingLayout.setOnClickListener(bidClickListener);
		}
		return convertView;
	}
	@OnClick(R.id.consultationuserinfo_item_button_praise)
	private void praise(View view){
		SolutionVO tipVO = (SolutionVO) view.getTag();
	}


	private class Viewhold{
		@ViewInject(R.id.consultationuserinfo_item_iamge)private ImageView imageView;
		@ViewInject(R.id.consultationuserinfo_item_name)private TextView name;
		@ViewInject(R.id.consultationuserinfo_item_content)private TextView content;
		@ViewInject(R.id.consultationuserinfo_item_button_praise)private android.widget.RelativeLayout zanLayout;
		@ViewInject(R.id.consultationuserinfo_item_button_evaluate)private LinearLayout pingLayout;
		@ViewInject(R.id.consultationuserinfo_item_zan)private TextView zan;
		@ViewInject(R.id.consultationuserinfo_item_cainaimage)private ImageView cainaimage;
		@ViewInject(R.id.consultationuserinfo_item_zanimage)private ImageView zanimage;
		public Object nainaimage;
	}


	private class ToChatListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Views without a bid in their tag are ignored; otherwise the fragment opens the chat
			// with the bidder's name, lawyer id and avatar.
			CompetitiveBidVO competitiveBidVO = (CompetitiveBidVO) v.getTag();
			if(competitiveBidVO != null){
				aiFabaseFragment.pushToChatView(competitiveBidVO.getReal_name(), competitiveBidVO.getLawyer_id(), competitiveBidVO.getAvatar());
			}
		}

	}

	public void setBidClickListener(View.OnClickListener listener){
		bidClickListener = listener;
	}
}
