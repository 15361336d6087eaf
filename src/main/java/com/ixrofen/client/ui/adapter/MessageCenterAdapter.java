/*
 * Turns a list of MessageVO records into list rows and sends a tap on a row to a screen chosen by
 * the message's type code. getView binds each row, stores its MessageVO on the row view under
 * R.id.tag_first, and attaches one shared ItemClickListener. onClick reads that tag back, sends an
 * update request with the message id through the hosting fragment, then builds a Bundle and an
 * Intent for the target activity. Every launch goes through the fragment's startActivityForResult
 * with request code 1 when getMessage_type() is 1 and 2 otherwise, followed by the same slide-in
 * transition.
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

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.bid.BidVO;
import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.base.vo.message.UpdateMessageParam;
import com.ixrofen.base.vo.news.NewsVO;
import com.ixrofen.base.vo.question.QuestionVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.ConsultationUserInfoActivity;
import com.ixrofen.client.ui.LawDocumentsActivity;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.ixrofen.client.ui.LawyerLetterActivity;
import com.ixrofen.client.ui.MessageDetailActivity;
import com.ixrofen.client.ui.NewsNormalActivity;
import com.ixrofen.client.ui.OrderActivity;
import com.ixrofen.client.ui.OrderNoteActivity;
import com.ixrofen.client.ui.OrderYuyueActivity;
import com.ixrofen.client.ui.PushBidActivity;
import com.ixrofen.client.ui.RewardDetailListActivity;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class MessageCenterAdapter extends BaseAdapter {

	private LayoutInflater inflater;
	private List<MessageVO> messageList;
	private AiFabaseFragment fabaseFragment;
	private BitmapUtils bitmapUtils;
	private LawyerVO lawyerVO;
	private ItemClickListener itemClickListener;
	private int numWithConsultId;

	private Spannable span;

	/**
	 * Reads fabaseFragment.mContext at once to build the inflater, so the fragment's context must
	 * already be set when the adapter is created.
	 */
	public MessageCenterAdapter(AiFabaseFragment fabaseFragment) {
		this.fabaseFragment=fabaseFragment;
		inflater = LayoutInflater.from(fabaseFragment.mContext);
		bitmapUtils=AiFaApplication.getBitmapUtils();
		itemClickListener=new ItemClickListener();
		lawyerVO=new LawyerVO();
	}

	public List<MessageVO> getMessageList() {
		return messageList;
	}

	/**
	 * Keeps the caller's list by reference and does not call notifyDataSetChanged, so the caller
	 * must refresh the list view after setting or changing it.
	 */
	public void setMessageList(List<MessageVO> messageList) {
		this.messageList = messageList;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list view never calls getItem or getView before
		// setMessageList has supplied data.
		return messageList==null?0:messageList.size();
	}

	@Override
	public Object getItem(int position) {
		// There is no bounds check; this relies on the list view only asking for positions below
		// getCount().
		return messageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids change whenever items are inserted or removed ahead
		// of a row.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		numWithConsultId=0;
		LawyerViewHold viewHold;
		// A row layout is inflated only when there is no view to recycle; ViewUtils then fills the
		// holder's annotated fields from it. The holder goes in the plain tag, which stays
		// separate from the keyed tag_first slot that holds the message.
		if(convertView==null){
			convertView=inflater.inflate(R.layout.aifa_message_center_item_layout, null);
			viewHold=new LawyerViewHold();
			ViewUtils.inject(viewHold,convertView);
			convertView.setTag(viewHold);
		}else{
			viewHold=(LawyerViewHold) convertView.getTag();
		}

		// Reset before binding, because a recycled row keeps the dot and line limit of the message
		// it last showed. For example, a row that showed a type 2 message (2 lines) and is reused
		// for a type 1 message returns to 10 lines here.
		viewHold.message_pot.setVisibility(View.INVISIBLE);
		viewHold.message_content.setMaxLines(10);
		MessageVO messageVO = messageList.get(position);

		// An empty title hides the title view entirely (GONE), so it takes no space above the
		// content.
		if (!StrUtil.isEmpty(messageVO.getTitle())) {
			viewHold.message_title.setVisibility(View.VISIBLE);
			viewHold.message_title.setText(messageVO.getTitle());
		}else{
			viewHold.message_title.setVisibility(View.GONE);
		}

		// Only type 2 messages are cut to two lines; every other type keeps the 10-line limit set
		// above.
		if (messageVO.getType() == 2) {
			viewHold.message_content.setMaxLines(2);
		}
		viewHold.message_content.setText(messageVO.getContent());
		viewHold.message_time.setText(messageVO.getCreate_time());
		// The dot appears only when getIs_read() returns 2; for any other value it stays invisible
		// from the reset above.
		if (messageVO.getIs_read() == 2) {
			viewHold.message_pot.setVisibility(View.VISIBLE);
		}
		// Stored under a keyed tag so onClick can get the message back from the clicked view
		// without touching the holder in the plain tag.
		convertView.setTag(R.id.tag_first,messageVO);
		// One listener instance serves all rows; it tells them apart only through the tag set just
		// above.
		convertView.setOnClickListener(itemClickListener);
		return convertView;
	}

	/**
	 * Handles row taps. It marks the message through the fragment and then opens the screen that
	 * matches the message type.
	 */
	private class ItemClickListener implements View.OnClickListener{
		
		public ItemClickListener() {
			super();
		}

		@Override
		public void onClick(View v) {
			MessageVO item = (MessageVO) v.getTag(R.id.tag_first);
			// The update request is sent on every tap, including types that open no screen. The
			// fragment is passed as the callback for the result.
			UpdateMessageParam updateMessageParam = new UpdateMessageParam();
			updateMessageParam.setMessage_id(item.getMessage_id());
			fabaseFragment.requestData("URL_UPDATE_MESSAGE",
					updateMessageParam, BaseResult.class, fabaseFragment,
					false, null);
			if (item != null) {
				// Types 1 to 7 are handled in the switch, and types 12, 14, 19, 26 and 27 in
				// separate if blocks after it. Any other type only sends the update request.
				int type = item.getType();

				switch (type) {
				case 1:
					// Type 1 opens the news screen only when the message has content. Type 4 opens
					// the same screen without this check.
					if (!StrUtil.isEmpty(item.getContent())) {
						NewsVO newsVO = new NewsVO();
						if (!StrUtil.isEmpty(item.getTitle())) {
							newsVO.setSubheading(item.getTitle());
						}
						newsVO.setContent(item.getContent());

						Bundle bundle = new Bundle();
						bundle.putSerializable("NewsVO", newsVO);
						// Every screen receives the tapped message under "messagevo", next to any
						// object built for that screen.
						bundle.putSerializable("messagevo", item);

						Intent it = new Intent(fabaseFragment.getActivity(),
								NewsNormalActivity.class);
						it.putExtras(bundle);
						// The request code (1 or 2, chosen by message_type) lets the fragment's
						// onActivityResult tell the two kinds of message apart.
						if (item.getMessage_type() == 1) {
							fabaseFragment
									.startActivityForResult(
											it,
											1);
						} else {
							fabaseFragment
									.startActivityForResult(
											it,
											2);
						}
						// The transition is applied right after the launch, so the new screen
						// slides in from the right.
						fabaseFragment.getActivity().overridePendingTransition(
								R.anim.aifa_push_right_in,
								R.anim.aifa_push_no_anim);
					}
					break;
				case 2:

					Bundle messagebundle2 = new Bundle();
					messagebundle2.putSerializable("messagevo", item);
					Intent msgit2 = new Intent(fabaseFragment.getActivity(),
							MessageDetailActivity.class);
					msgit2.putExtras(messagebundle2);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										msgit2,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										msgit2,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				case 3:
					// For type 3, the message's user_id becomes the lawyer id. The LawyerVO sent
					// carries only that id.
					int lawyerid = item.getUser_id();

					LawyerVO lawyerVO = new LawyerVO();
					lawyerVO.setUser_id(lawyerid);

					Bundle lbundle = new Bundle();
					lbundle.putSerializable("LawyerVO", lawyerVO);
					lbundle.putSerializable("messagevo", item);

					Intent lit = new Intent(fabaseFragment.getActivity(),
							LawyerInfoActivity.class);
					lit.putExtras(lbundle);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										lit,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										lit,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				case 4:
					NewsVO newsVO4 = new NewsVO();
					if (!StrUtil.isEmpty(item.getTitle())) {
						newsVO4.setSubheading(item.getTitle());
					}
					newsVO4.setContent(item.getContent());

					Bundle bundle4 = new Bundle();
					bundle4.putSerializable("NewsVO", newsVO4);
					bundle4.putSerializable("messagevo", item);

					Intent nit4 = new Intent(fabaseFragment.getActivity(),
							NewsNormalActivity.class);
					nit4.putExtras(bundle4);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										nit4,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										nit4,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);

					break;
				case 5:

					Bundle bundle5 = new Bundle();
					QuestionVO questionVO = new QuestionVO();
					// For type 5, the message's object_id is used as the question id.
					questionVO.setQuestion_id(item.getObject_id());
					bundle5.putSerializable("QuestionVO", questionVO);
					bundle5.putSerializable("messagevo", item);

					Intent nit5 = new Intent(fabaseFragment.getActivity(),
							ConsultationUserInfoActivity.class);
					nit5.putExtras(bundle5);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										nit5,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										nit5,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;
				case 6:
					BidVO item6 = new BidVO();
					// For type 6, object_id is used as the bid id of the BidVO sent to the bid
					// screen.
					item6.setBid_id(item.getObject_id());

					Bundle bundle6 = new Bundle();
					bundle6.putSerializable("BidVO", item6);
					bundle6.putSerializable("messagevo", item);

					Intent lit6 = new Intent(fabaseFragment.getActivity(),
							PushBidActivity.class);
					lit6.putExtras(bundle6);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										lit6,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										lit6,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);

					break;
				case 7:
					// Type 7 passes only the message itself to the order screen.
					Bundle b7 = new Bundle();
					b7.putSerializable("messagevo", item);

					Intent lit7 = new Intent(fabaseFragment.getActivity(),
							OrderActivity.class);
					lit7.putExtras(b7);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										lit7,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										lit7,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
					break;

				default:
					break;
				}
				// These checks run after the switch has finished. Their values are outside 1 to 7,
				// so no tap launches two screens.
				if (type == 12) {
					Bundle b12 = new Bundle();
					b12.putSerializable("messagevo", item);

					Intent lit12 = new Intent(fabaseFragment.getActivity(),
							OrderNoteActivity.class);
					lit12.putExtras(b12);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										lit12,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										lit12,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}

				if (type == 14) {
					Bundle b14 = new Bundle();
					b14.putSerializable("messagevo", item);

					Intent lit14 = new Intent(fabaseFragment.getActivity(),
							OrderYuyueActivity.class);
					lit14.putExtras(b14);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										lit14,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										lit14,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}
				// 跳转类型--悬赏详情
				if (type == 19) {
					Bundle b14 = new Bundle();
					b14.putSerializable("messagevo", item);

					Intent lit14 = new Intent(fabaseFragment.getActivity(),
							RewardDetailListActivity.class);
					lit14.putExtras(b14);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										lit14,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										lit14,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}

				// 公告书跳转类型 26
				if (type == 26) {
					Bundle bundle26 = new Bundle();
					bundle26.putSerializable("messagevo", item);
					// Unlike the other types, the id goes in as a plain int extra, "writ_id",
					// taken from object_id.
					bundle26.putInt("writ_id", item.getObject_id());

					Intent wrid_id26 = new Intent(fabaseFragment.getActivity(),
							LawDocumentsActivity.class);
					wrid_id26.putExtras(bundle26);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										wrid_id26,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										wrid_id26,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}
				// 律师函跳转类型 27
				if (type == 27) {
					Bundle bundle27 = new Bundle();
					bundle27.putSerializable("messagevo", item);
					// Same pattern as type 26, with object_id sent as the int extra "letter_id".
					bundle27.putInt("letter_id", item.getObject_id());

					Intent wrid_id27 = new Intent(fabaseFragment.getActivity(),
							LawyerLetterActivity.class);
					wrid_id27.putExtras(bundle27);
					if (item.getMessage_type() == 1) {
						fabaseFragment
								.startActivityForResult(
										wrid_id27,
										1);
					} else {
						fabaseFragment
								.startActivityForResult(
										wrid_id27,
										2);
					}
					fabaseFragment.getActivity().overridePendingTransition(
							R.anim.aifa_push_right_in,
							R.anim.aifa_push_no_anim);
				}

			}
		}
	}
	
	/**
	 * ViewUtils.inject in getView assigns these fields from the ids in their annotations.
	 */
	private class LawyerViewHold{
		@ViewInject(R.id.message_title)
		private TextView message_title;
		@ViewInject(R.id.message_content)
		private TextView message_content;
		@ViewInject(R.id.message_time)
		private TextView message_time;
		@ViewInject(R.id.message_pot)
		private ImageView message_pot;
		
	}

}
