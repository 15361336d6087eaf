/*
 * Adapts the province list by reusing ScreeningBaseAdpter and deciding only how each row looks for
 * the current selection.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;

import com.ixrofen.client.R;

public class ProvinceAdapter extends ScreeningBaseAdpter {

    public ProvinceAdapter(Context context) {
        super(context);
        this.context = context;
    }



    /**
     * A selected value of -1 means nothing is chosen and paints every row white with gray text.
     * Otherwise only the row whose position equals selected gets the pressed background and blue
     * text. For example, selected 2 highlights row 2 and leaves row 3 white.
     */
    @Override
    public void selectBackground(View convertView, ViewHold vh, int selected, int position) {
        if (selected != -1) {
            if (selected == position) {
                convertView.setBackgroundResource(R.color.choose_eara_item_press_color);
                vh.textview.setTextColor(context.getResources().getColor(R.color.blue));
            } else {
                convertView.setBackgroundResource(R.color.white);
                vh.textview.setTextColor(context.getResources().getColor(R.color.main_text_gray6));
            }
        } else {
            convertView.setBackgroundResource(R.color.white);
            vh.textview.setTextColor(context.getResources().getColor(R.color.main_text_gray6));
        }
    }
}
