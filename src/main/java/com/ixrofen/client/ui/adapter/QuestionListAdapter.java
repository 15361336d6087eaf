/*
 * Supplies a ListView with FAQ entries given through setFaqList. Each row is built in code as a
 * vertical question and answer pair, and the pair is reused through a ViewHold tag. At most one
 * answer is open at a time: openPosition holds its index, and a tap toggles it and redraws the
 * list. The fragment supplies the context used to build the views.
 */
package com.ixrofen.client.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.base.vo.other.FaqVO;
import com.ixrofen.client.base.AiFabaseFragment;

import java.util.List;

/**
 * FAQ list: each row shows a question and, once tapped, its answer.
 */
public class QuestionListAdapter extends BaseAdapter {
	private final AiFabaseFragment fragment;
	private final LayoutInflater mInflater;
	private List<FaqVO> faqList;
	/**
	 * A value of -1 means every answer is hidden.
	 */
	private int openPosition = -1;

	public QuestionListAdapter(AiFabaseFragment fragment, LayoutInflater mInflater) {
		this.fragment = fragment;
		this.mInflater = mInflater;
	}

	@Override
	public int getCount() {
		return faqList == null ? 0 : faqList.size();
	}

	@Override
	public Object getItem(int position) {
		return faqList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHold holder;
		if (convertView == null) {
			// A row is built only when there is no view to recycle. Recycled rows return their
			// holder through getTag.
			LinearLayout row = new LinearLayout(fragment.mContext);
			row.setOrientation(LinearLayout.VERTICAL);
			int pad = (int) (12 * fragment.mContext.getResources().getDisplayMetrics().density);
			row.setPadding(pad, pad, pad, pad);
			holder = new ViewHold();
			holder.question = new TextView(fragment.mContext);
			holder.question.setTextSize(15);
			holder.question.setTextColor(0xFF333333);
			holder.answer = new TextView(fragment.mContext);
			holder.answer.setTextSize(14);
			holder.answer.setTextColor(0xFF666666);
			holder.answer.setPadding(0, pad / 2, 0, 0);
			row.addView(holder.question);
			row.addView(holder.answer);
			row.setTag(holder);
			convertView = row;
		} else {
			holder = (ViewHold) convertView.getTag();
		}
		FaqVO vo = faqList.get(position);
		// Numbering starts at 1, so position 0 shows "1. " before the question.
		holder.question.setText((position + 1) + ". " + vo.getQuestion());
		holder.answer.setText(vo.getAnswer());
		// Visibility is set on every bind because a recycled row keeps the previous row's state.
		holder.answer.setVisibility(position == openPosition ? View.VISIBLE : View.GONE);
		// A new listener is attached on every bind so that it captures this row's position. A
		// listener left over from a recycled view would toggle the wrong index.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the open row closes it, so openPosition goes from 2 back to -1. Tapping
				// row 5 while 2 is open opens 5 and closes 2.
				openPosition = openPosition == position ? -1 : position;
				notifyDataSetChanged();
			}
		});
		return convertView;
	}

	public void setFaqList(List<FaqVO> faqList) {
		this.faqList = faqList;
	}

	private static class ViewHold {
		TextView question;
		TextView answer;
	}
}
