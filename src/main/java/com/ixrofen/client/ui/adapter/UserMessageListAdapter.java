/*
 * Lists a user's consultation threads. Each row shows the other party's avatar, nickname, a
 * shortened last message with emoticons, its time, and a dot when that consultation has unread
 * messages. getView stores the row's ConsultVO on the view under tag_item, and one shared
 * ItemClickListener reads it back to open AiFaChatActivity with that consultation's details,
 * started from the fragment for a result. The caller supplies the list through setMessageList.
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
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.search.ConsultVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilGlobalData;
import com.ixrofen.client.view.RoundedCornerImageView;
import com.easemob.chatuidemo.activity.AiFaChatActivity;
import com.easemob.chatuidemo.utils.SmileUtils;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class UserMessageListAdapter extends BaseAdapter {

	private  AiFabaseFragment fabaseFragment;
	private LayoutInflater inflater;
	private BitmapUtils bitmapUtils;
	private ItemClickListener itemClickListener;
	private List<ConsultVO> consultList;
	private LawyerVO lawyerVO;
	/**
	 * Holds only the unread count of the row bound most recently; getView resets it before each
	 * lookup.
	 */
	private int numWithConsultId;

	/**
	 * Shared by all rows; each getView overwrites it before use.
	 */
	private Spannable span;

	public UserMessageListAdapter(AiFabaseFragment fabaseFragment) {
		super();
		this.fabaseFragment = fabaseFragment;
		inflater=LayoutInflater.from(fabaseFragment.mContext);
		bitmapUtils=AiFaApplication.getBitmapUtils();
		itemClickListener=new ItemClickListener();
		lawyerVO = new LawyerVO();
	}

	public List<ConsultVO> getMessageList() {
		return consultList;
	}

	public void setMessageList(List<ConsultVO> messageList) {
		this.consultList = messageList;
	}

	@Override
	public int getCount() {
		return consultList == null ? 0 : consultList.size();
	}

	@Override
	public Object getItem(int position) {
		return consultList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawyerViewHold viewHold;
		numWithConsultId = 0;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.aifa_user_message_item_layout, null);
			viewHold = new LawyerViewHold();
			// xUtils ViewUtils.inject fills the holder's @ViewInject fields from the inflated row.
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		}else {
			viewHold = (LawyerViewHold) convertView.getTag();
		}
		final ConsultVO item = consultList.get(position);
		bitmapUtils.display(viewHold.lawyerImage, item.getAvatar());
		viewHold.lawyerName.setText(item.getNickname());
		String lastMessage = item.getLast_message();
		// An empty or missing message still goes through getSmiledText with "", so span never
		// keeps the text of a previous row.
		if(!StrUtil.isEmpty(lastMessage)){
			span = SmileUtils.getSmiledText(fabaseFragment.getActivity(), lastMessage);
		}else{
			span = SmileUtils.getSmiledText(fabaseFragment.getActivity(), "");
		}
		// Longer messages are cut to their first 20 characters with "…" added, e.g. a 25-character
		// message shows 20 characters plus "…". The cut goes through toString, so truncated rows
		// lose their emoticon images, while shorter messages keep their spans.
		if(span.length()>20){
			String lastMessages = span.toString().substring(0, 20);
			viewHold.lawyermessage.setText(lastMessages+"…");
		}else{
			viewHold.lawyermessage.setText(span, TextView.BufferType.SPANNABLE);
		}
		viewHold.messagetime.setText(item.getCreate_time());
		// Unread counts are kept per consult id in the global data singleton. Any count above zero
		// shows the dot, and the else branch hides it again on recycled rows.
		numWithConsultId = UtilGlobalData.getInstance().getNewTextConsultNumWithConsultId(item.getConsult_id());
		if(numWithConsultId > 0){
			viewHold.message_pot.setVisibility(View.VISIBLE);
		}else{
			viewHold.message_pot.setVisibility(View.GONE);
		}
		// A separate tag key keeps the item apart from the holder stored under the default tag.
		convertView.setTag(R.id.tag_item, item);
		convertView.setOnClickListener(itemClickListener);
		return convertView;
	}

	private class LawyerViewHold {
		@ViewInject(R.id.message_item_lawyerimage)private RoundedCornerImageView lawyerImage;
		@ViewInject(R.id.message_item_lawyername)private TextView lawyerName;
		@ViewInject(R.id.message_item_lawyermessage)private TextView lawyermessage;
		@ViewInject(R.id.message_item_messagetime)private TextView messagetime;
		@ViewInject(R.id.message_pot)private ImageView message_pot;
	}


	private class ItemClickListener implements View.OnClickListener{

		@Override
		public void onClick(View v) {
			// Rows without an item under tag_item are ignored.
			ConsultVO consultVO = (ConsultVO) v.getTag(R.id.tag_item);
			if(consultVO != null) {
				String nickName = consultVO.getNickname();
				String userIcon = consultVO.getAvatar();
				int user_id = consultVO.getUser_id();
				Intent deiIntent = new Intent(
						fabaseFragment.getActivity(),
						AiFaChatActivity.class);
				deiIntent.putExtra("userName", nickName);
				deiIntent.putExtra("userAvatar", userIcon);
				// The chat user id is the numeric user id prefixed with "aifa", e.g. 42 becomes
				// "aifa42".
				deiIntent.putExtra("user_id", "aifa"+user_id);
				deiIntent.putExtra("consult_id", consultVO.getConsult_id());
				deiIntent.putExtra("consult_invalid_status", consultVO.getConsult_invalid_status());
				Bundle bundle = new Bundle();
				bundle.putSerializable("consultVO", consultVO);
				deiIntent.putExtras(bundle);
				// Started from the fragment, so the result returns to the fragment's
				// onActivityResult with request code 0.
				fabaseFragment.startActivityForResult(deiIntent, 0);
			}
		}

	}
}
