/*
 * Draws the rows of a selectable option list from the inherited city array, using the inherited
 * selectedPosition to mark the chosen row. Each row has a text label and an arrow image. The
 * selected row gets a pressed background and blue text, and its arrow direction follows the static
 * tag flag. Rows 3 and 4 never show an arrow.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.R;

/**
 * Description: 需求大厅选择项目时的适配器
 */
public class DemandAdapter extends ScreeningBaseAdpter {
	public DemandAdapter(Context context) {
		super(context);
		// context is inherited from ScreeningBaseAdpter; both selectBackground and getView read it
		// to inflate rows and resolve colors.
		this.context=context;
	}
	/**
	 * A single holder reference is overwritten on each getView call, so it points only at the row
	 * bound most recently.
	 */
	ScreeningBaseAdpter.ViewHold viewHold;
	//判断当前箭头向上或是向下标志
	public static int tag=1;
	/**
	 * 选择时背景颜色变化的方法
	 * */
	@Override
	public void selectBackground(View rootView,ScreeningBaseAdpter.ViewHold hold,int selectedPosition,int position){
		// -1 means nothing is selected, so every row takes the plain white style.
		if(selectedPosition != -1 && selectedPosition == position){
			rootView.setBackgroundResource(R.color.choose_eara_item_press_color);
			hold.textview.setTextColor(context.getResources().getColor(R.color.blue));
			// tag is static and shared by every instance, so a flip made for one list changes the
			// arrow shown in all of them.
			if(tag==1){
				hold.imgview.setBackgroundResource(R.drawable.demand_down);
			}else{
				hold.imgview.setBackgroundResource(R.drawable.demand_up);
			}
			}else{
			rootView.setBackgroundResource(R.color.white);
			hold.textview.setTextColor(context.getResources().getColor(R.color.black));
			hold.imgview.setBackgroundResource(R.drawable.demand_down);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.list_item_image, null);
			viewHold = new ScreeningBaseAdpter.ViewHold();
			viewHold.textview = (TextView) convertView
					.findViewById(R.id.text_view);
			viewHold.imgview = (ImageView) convertView
					.findViewById(R.id.img_view);
			convertView.setTag(viewHold);
		} else {
			viewHold = (ScreeningBaseAdpter.ViewHold) convertView.getTag();
		}
		// Checked on every call so a recycled row gets the visibility of its current position.
		if(position==3||position==4){
			viewHold.imgview.setVisibility(View.INVISIBLE);
		}else{
			viewHold.imgview.setVisibility(View.VISIBLE);
		}
		// The selection style is applied after the visibility step, and city must have an entry
		// for every position the list shows.
		selectBackground(convertView,viewHold,selectedPosition,position);
		viewHold.textview.setText(city[position]);
		return convertView;
	}
}
