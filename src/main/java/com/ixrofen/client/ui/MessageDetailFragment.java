/*
 * Fills an inflated layout with one message's title, time and content and updates its unread state
 * in StaticConstant. The message must be set through setMessageVo before onCreateView runs,
 * because the views are filled only once, right after injection. With no message the layout stays
 * as inflated and no unread state is touched.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class MessageDetailFragment extends AiFabaseFragment {

	@ViewInject(R.id.title)
	private TextView title;

	@ViewInject(R.id.time)
	private TextView time;

	@ViewInject(R.id.content)
	private TextView content;

	private MessageVO messageVO;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_message_detail_layout, container, false);
		// Injection must come before initDate, which writes into the injected TextViews.
		ViewUtils.inject(this, fragmentView);
		initDate();
		return fragmentView;
	}

	private void initDate() {
		if (messageVO != null) {
			if (!StrUtil.isEmpty(messageVO.getTitle())) {
				title.setText(messageVO.getTitle());
			} else {
				// An empty title hides the title view instead of leaving a blank line.
				title.setVisibility(View.GONE);
			}
			time.setText(messageVO.getCreate_time());
			content.setText(messageVO.getContent());
			// 更新消息未读状态
			StaticConstant.getInstance().updateMessagePoint(messageVO.getMessage_id(), messageVO.getMessage_type());
		}
	}

	/**
	 * Takes effect only before the view is created; calling it later does not refresh the shown
	 * text.
	 */
	public void setMessageVo(MessageVO messageVO) {
		this.messageVO = messageVO;
	}

}
