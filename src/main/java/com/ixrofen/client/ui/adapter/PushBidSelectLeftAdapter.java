/*
 * Supplies a ListView with category names given through setData, building each row as a TextView
 * in code and recycling it when convertView is one. setSelectPosition chooses which row is drawn
 * highlighted, and -1 means none. Neither setter notifies the list, so the caller must call
 * notifyDataSetChanged for a change to show.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixrofen.client.R;

import java.util.ArrayList;

/**
 * Left list of the case-requirement picker: the parent categories; the selected one is shown in
 * blue on a white background.
 */
public class PushBidSelectLeftAdapter extends BaseAdapter {
	private final LayoutInflater mInflater;
	private final Context context;
	private ArrayList<String> list;
	private int selectPosition = -1;

	public PushBidSelectLeftAdapter(LayoutInflater mInflater, Context context) {
		this.mInflater = mInflater;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the list can be attached before setData is called.
		return list == null ? 0 : list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView tv;
		// A recycled TextView already has its padding and text size, so only the text and colours
		// below are reset.
		if (convertView instanceof TextView) {
			tv = (TextView) convertView;
		} else {
			tv = new TextView(context);
			// Converts 14 dp to pixels. For example, a density of 2.0 gives 28 px.
			int pad = (int) (14 * context.getResources().getDisplayMetrics().density);
			tv.setPadding(pad, pad, pad, pad);
			tv.setTextSize(15);
		}
		tv.setText(list.get(position));
		// Both branches set colours because a recycled view still carries the previous row's
		// colours.
		if (position == selectPosition) {
			tv.setTextColor(context.getResources().getColor(R.color.blue));
			tv.setBackgroundColor(context.getResources().getColor(R.color.white));
		} else {
			tv.setTextColor(context.getResources().getColor(R.color.main_text_gray3));
			tv.setBackgroundColor(context.getResources().getColor(R.color.common_bg));
		}
		return tv;
	}

	public void setData(ArrayList<String> list) {
		this.list = list;
	}

	public void setSelectPosition(int selectPosition) {
		this.selectPosition = selectPosition;
	}
}
