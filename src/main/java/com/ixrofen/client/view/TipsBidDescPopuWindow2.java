/*
 * Shows a tip string below an anchor view in a popup as wide as the display minus a 12 dp margin
 * on each side. The width is fixed at construction from the display width passed in;
 * showPopuWindow sets the text and places the window using the anchor's position on screen.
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
 *  @model 悬赏详情 推广X帮 2
 */
public class TipsBidDescPopuWindow2 extends PopupWindow {
    private TextView tv;
    private Context context;

    private View contentView;

    private int diaplayWidth;

    public TipsBidDescPopuWindow2(Context context, int diaplayWidth) {
        super();
        this.context = context;
        this.diaplayWidth = diaplayWidth;
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        // For example, diaplayWidth 1080 px with 12 dp equal to 36 px gives a width of 1008 px.
        setWidth(diaplayWidth - (UtilPixelTransfrom.dip2px(context, 12)*2));// 屏幕宽 - 12dp*2
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new BitmapDrawable());
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_tips_biddesc_layout, null);
        tv = (TextView) contentView.findViewById(R.id.tv_tips);
        setContentView(contentView);
    }

    private final int[] mLocation = new int[2];

    public void showPopuWindow(View v, String tvStr) {

        tv.setText(tvStr);
        contentView.measure(0, 0);
        int parentHeight = contentView.getMeasuredHeight();

        v.getLocationOnScreen(mLocation);
        int css = UtilPixelTransfrom.dip2px(context, 12);
        // x is fixed at 12 dp whatever the anchor's horizontal position, so with the width above
        // the popup keeps equal margins on both sides; y is the anchor's bottom edge on screen.
        int cxf = css;
        int cyf = mLocation[1] + v.getHeight();
        showAtLocation(v, 0, cxf, cyf);
    }
}
