/*
 * Measures every row the adapter produces and sets the ListView's layout height to their sum plus
 * the dividers and vertical padding. A scroll parent then sees the full height, so the list shows
 * all its rows without scrolling. It must run after the adapter holds its data, and it does
 * nothing when there is no adapter.
 */
package com.ixrofen.client.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Makes a list inside a scroll view as tall as all its rows, so it shows them all.
 */
public class DynaSetListViewHeight {

    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        int totalHeight = 0;
        // Once the list has been laid out, rows are limited to its width with AT_MOST, so wrapped
        // text is measured at that width. Before layout the width is 0 and rows measure at their
        // natural width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth() : 0,
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(widthSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += item.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // n rows have n-1 gaps between them. For example, 4 rows of 100 px with 2 px dividers and
        // 10 px of padding top and bottom give 400 + 6 + 20 = 426. Math.max keeps an empty list's
        // divider total at 0.
        int dividers = listView.getDividerHeight() * Math.max(0, adapter.getCount() - 1);
        int height = totalHeight + dividers + listView.getPaddingTop() + listView.getPaddingBottom();
        // When there are no layout params yet, new ones are made with MATCH_PARENT width.
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        } else {
            params.height = height;
        }
        listView.setLayoutParams(params);
    }
}
