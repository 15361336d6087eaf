/*
 * Base for single-choice list adapters over a String array. The array is handed over with
 * getDatas, each row shows one string, and selectedPosition records the chosen row. Subclasses
 * decide how the chosen and other rows look by implementing selectBackground, which getView calls
 * on every bind.
 */
package com.ixrofen.client.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixrofen.client.R;

/**
 * 筛选adapter
 */
public abstract class ScreeningBaseAdpter extends BaseAdapter {
    Context context;
    String[] city;
    /**
     * -1 matches no position, so no row counts as selected at first.
     */
    int selectedPosition = -1;// 选中的位置

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public ScreeningBaseAdpter(Context context) {
        this.context = context;
    }

    public void getDatas(String[] city) {
        this.city = city;
    }

    public int getCount() {
        return city == null? 0 :city.length;

    }

    public Object getItem(int position) {
        return city[position];
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHold holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.list_item, null);
            holder = new ViewHold();
            holder.textview = (TextView) convertView
                    .findViewById(R.id.text_view);
            convertView.setTag(holder);
        } else {
            holder = (ViewHold) convertView.getTag();
        }

        // Called before the text is set and on recycled views too, so a subclass has to restyle
        // both the chosen and the other rows or old styling stays.
        selectBackground(convertView, holder, selectedPosition, position);

        holder.textview.setText(city[position]);

        return convertView;
    }

    public abstract void selectBackground(View convertView, ViewHold holder,
                                          int mySelect, int position);

    public int getSelectedPosition() {
        return selectedPosition;
    }

    class ViewHold {
        public TextView textview;
        public ImageView imgview;
    }
}
