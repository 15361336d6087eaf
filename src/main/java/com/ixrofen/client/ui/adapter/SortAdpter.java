/*
 * Drives a single-choice sort menu whose labels come from the inherited city array. getView builds
 * or reuses a row, hides the arrow on row 0 and calls selectBackground to style it. The selected
 * row is highlighted with blue text and a red arrow whose direction follows the static tag, while
 * other rows are white with a plain down arrow. Choosing a different row resets tag to 1.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.R;

public class SortAdpter extends ScreeningBaseAdpter {
	/**
	 * Static, so every instance shares it; 1 picks the down arrow for the selected row and any
	 * other value the up arrow.
	 */
	public static int tag = 1;
	ViewHold viewHold;

	public SortAdpter(Context context) {
		super(context);
		this.context = context;
	}

	@Override
	public void selectBackground(View convertView, ViewHold viewHold,
								 int selectedPosition, int position) {
		// A position of -1 is never highlighted, even when selectedPosition is also -1.
		if (position != -1 && position == selectedPosition) {
			convertView.setBackgroundResource(R.color.choose_eara_item_press_color);
			viewHold.textview.setTextColor(context.getResources().getColor(R.color.blue));
			if (tag == 1)
				viewHold.imgview.setBackgroundResource(R.drawable.down_red);
			else {
				viewHold.imgview.setBackgroundResource(R.drawable.up_red);
			}
		} else {
			convertView.setBackgroundResource(R.color.white);
			viewHold.textview.setTextColor(context.getResources().getColor(R.color.black));
			viewHold.imgview.setBackgroundResource(R.drawable.demand_down);
		}

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		if (convertView == null) {
			convertView = View.inflate(context, R.layout.list_item_image, null);
			viewHold = new ViewHold();
			viewHold.textview = (TextView) convertView
					.findViewById(R.id.text_view);
			viewHold.imgview = ((ImageView) convertView
					.findViewById(R.id.img_view));
			convertView.setTag(viewHold);
		} else {
			viewHold = (ViewHold) convertView.getTag();
		}
		// The arrow is hidden for the first row and shown for every other row on each bind.
		if (position == 0) {
			viewHold.imgview.setVisibility(View.INVISIBLE);
		} else {
			viewHold.imgview.setVisibility(View.VISIBLE);
		}
		selectBackground(convertView, viewHold, this.selectedPosition, position);
		viewHold.textview.setText(city[position]);
		return convertView;
	}

	@Override
	public void setSelectedPosition(int selectedPosition) {
		// Re-selecting the current row leaves tag untouched, so a direction set elsewhere
		// survives; a newly chosen row starts again at 1.
		if (this.selectedPosition != selectedPosition) {
			tag = 1;
			this.selectedPosition = selectedPosition;
		}
	}
}
