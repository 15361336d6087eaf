/*
 * Shows a free consultation's replies as chat rows, each row inflated from a layout that holds
 * both a user side and a lawyer side. getView hides all four bubble and avatar views, then shows
 * the user pair when user_type is 1 and the lawyer pair for any other value. Lawyer avatars carry
 * their reply as a tag and open LawyerInfoActivity for that reply's user id. Data comes in through
 * setReplyList, and the count stays zero until it is set.
 */
package com.ixrofen.client.ui.adapter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.base.vo.base.LawyerVO;
import com.ixrofen.base.vo.question.SolutionReplyVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaApplication;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.LawyerInfoActivity;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import java.util.List;

public class FreeConsultionChatAdapter extends BaseAdapter {
	private final int lawyer_id;
	private LayoutInflater inflater;
	private List<SolutionReplyVO> replyList;
	private BitmapUtils bitmapUtils;
	private ToLawyerOnclick toLawyerOnclick;
	private AiFabaseFragment aiFabaseFragment;

	/**
	 * Reads the SolutionReplyVO tagged on the avatar and passes only its user_id, under the key
	 * "LawyerVO", to the detail activity.
	 */
	class ToLawyerOnclick implements OnClickListener {

		@Override
		public void onClick(View view) {
			SolutionReplyVO vo = (SolutionReplyVO) view.getTag();
			LawyerVO lawyerVO = new LawyerVO();
			lawyerVO.setUser_id(vo.getUser_id());

			Bundle bundle = new Bundle();
			bundle.putSerializable("LawyerVO", lawyerVO);
			aiFabaseFragment.toOtherActivity(LawyerInfoActivity.class, bundle);
		}

	}

	public FreeConsultionChatAdapter(AiFabaseFragment aiFabaseFragment,
			LayoutInflater inflater, int lawyer_id) {
		super();
		this.aiFabaseFragment = aiFabaseFragment;
		this.inflater = inflater;
		this.lawyer_id = lawyer_id;

		bitmapUtils = AiFaApplication.getInstance().getBitmapUtils();
		toLawyerOnclick = new ToLawyerOnclick();
	}

	@Override
	public int getCount() {
		return replyList == null ? 0 : replyList.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position itself, not the reply; callers who need the SolutionReplyVO
		// must go to the list.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHold viewHold = null;
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.aifa_free_consul_chat_item_layout, null);
			viewHold = new ViewHold();
			ViewUtils.inject(viewHold, convertView);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}

		// Every side is hidden first because a recycled row may still show the other speaker's
		// bubble.
		viewHold.user_context.setVisibility(View.INVISIBLE);
		viewHold.user_head.setVisibility(View.INVISIBLE);
		viewHold.lawyer_head.setVisibility(View.INVISIBLE);
		viewHold.lawyer_context.setVisibility(View.INVISIBLE);

		SolutionReplyVO vo = replyList.get(position);

		viewHold.chat_time.setText(vo.getCreate_time());
		// Only user_type 1 takes the user side; any other value is drawn as the lawyer.
		if (vo.getUser_type() == 1) {// 用户
			viewHold.user_context.setVisibility(View.VISIBLE);
			viewHold.user_head.setVisibility(View.VISIBLE);
			// xUtils BitmapUtils loads the avatar URL into the image view.
			bitmapUtils.display(viewHold.user_head, vo.getAvatar());
			viewHold.user_context.setText(vo.getContent());
		} else { // 律师
			viewHold.lawyer_head.setVisibility(View.VISIBLE);
			viewHold.lawyer_context.setVisibility(View.VISIBLE);
			bitmapUtils.display(viewHold.lawyer_head, vo.getAvatar());
			viewHold.lawyer_context.setText(vo.getContent());

			// Tag and listener are set only on lawyer rows; on user rows lawyer_head stays
			// INVISIBLE, so a stale tag from an earlier bind can't be tapped.
			viewHold.lawyer_head.setTag(vo);
			viewHold.lawyer_head.setOnClickListener(toLawyerOnclick);
		}

		return convertView;
	}

	private class ViewHold {
		@ViewInject(R.id.lawyer_head)
		private ImageView lawyer_head;

		@ViewInject(R.id.user_head)
		private ImageView user_head;

		@ViewInject(R.id.lawyer_context)
		private TextView lawyer_context;

		@ViewInject(R.id.user_context)
		private TextView user_context;

		@ViewInject(R.id.chat_time)
		private TextView chat_time;
	}

	/**
	 * The list is only stored; the caller has to call notifyDataSetChanged for the rows to
	 * refresh.
	 */
	public void setReplyList(List<SolutionReplyVO> replyList) {
		this.replyList = replyList;
	}
}
