/*
 * Shows a tip popup beside an anchor view, placed below it when there is room and above it
 * otherwise. showPopuWindow measures the content first, then checks whether its bottom edge would
 * pass the display height given to the constructor, and picks both the position and the background
 * drawable from that check.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.utils.UtilPixelTransfrom;

/**
 * @model 发布悬赏
 */
public class TipsPopuWindow extends PopupWindow {
    private TextView tv;
    private Context context;

    private View contentView;

    private int diaplayHeight;

    public TipsPopuWindow(Context context, int diaplayHeight) {
        super();
        this.context = context;
        this.diaplayHeight = diaplayHeight;
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_tips_layout, null);
        tv = (TextView) contentView.findViewById(R.id.tv_tips);
        setContentView(contentView);
    }

    private final int[] mLocation = new int[2];

    public void showPopuWindow(View v, String tvStr) {

        tv.setText(tvStr);
        // Measuring with unspecified specs before showing gives the content's natural height,
        // which the placement check needs.
        contentView.measure(0, 0);
        int parentHeight = contentView.getMeasuredHeight();

        v.getLocationOnScreen(mLocation);
        int css = UtilPixelTransfrom.dip2px(context, 11);
        int cxf = mLocation[0] + css;
        int cyf = mLocation[1] + v.getHeight();
        // For example, with the anchor top at 1700, anchor height 60, popup height 200 and
        // diaplayHeight 1920, 200 + 1760 = 1960 is not below 1920, so the popup goes above at y
        // 1500.
        if ((parentHeight + cyf) < diaplayHeight) {//弹窗在View的下方
            contentView.setBackgroundResource(R.drawable.shurukuang);
            showAtLocation(v, 0, cxf, cyf);
        } else {//弹窗在View的上方
            // This puts the popup's bottom edge at the anchor's top.
            int cyl = mLocation[1] - parentHeight;
            contentView.setBackgroundResource(R.drawable.shurukuangdown);
            showAtLocation(v, 0, cxf, cyl);
        }
    }
}
