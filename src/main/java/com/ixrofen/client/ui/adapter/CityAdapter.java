/*
 * Screening list adapter that colors the selected city row's text blue and every other row gray.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;

import com.ixrofen.client.R;

public class CityAdapter extends ScreeningBaseAdpter {

    public CityAdapter(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void selectBackground(View convertView, ViewHold hold, int currentPosition, int selectPosition) {
        // A currentPosition of -1 means no row is selected, so every row stays gray even when
        // selectPosition is also -1.
        if (currentPosition != -1 && currentPosition == selectPosition) {
            hold.textview.setTextColor(context.getResources().getColor(R.color.blue));
        } else {
            hold.textview.setTextColor(context.getResources().getColor(R.color.main_text_gray6));
        }
    }
}
