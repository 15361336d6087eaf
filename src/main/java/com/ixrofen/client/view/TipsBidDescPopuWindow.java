/*
 * Shows a short tip string in a wrap-content popup just below an anchor view. The constructor sets
 * up focus, outside-touch handling and the content layout once; showPopuWindow then sets the text
 * and places the window using the anchor's position in its window.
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
 * @model 悬赏详情 推广X帮
 */
public class TipsBidDescPopuWindow extends PopupWindow {
    private TextView tv;
    private Context context;

    private View contentView;

    private int diaplayWidth;

    public TipsBidDescPopuWindow(Context context, int diaplayWidth) {
        super();
        this.context = context;
        this.diaplayWidth = diaplayWidth;
        initView(context);
    }

    private void initView(Context context) {
        setFocusable(true);
        setTouchable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // A background drawable is set together with outside-touchable so that touches outside the
        // popup can dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        contentView = LayoutInflater.from(context).inflate(R.layout.popupwindow_tips_new_layout, null);
        tv = (TextView) contentView.findViewById(R.id.tv_tips);
        setContentView(contentView);
    }

    private final int[] mLocation = new int[2];

    public void showPopuWindow(View v, String tvStr) {

        tv.setText(tvStr);
        contentView.measure(0, 0);
        int parentHeight = contentView.getMeasuredHeight();

        v.getLocationInWindow(mLocation);
        int css = UtilPixelTransfrom.dip2px(context, 11);
        // x is the anchor's left edge plus 11 dp and y is the anchor's bottom edge; with gravity 0
        // both count from the top-left. For example, an anchor at (40, 300) with height 50 gives y
        // 350.
        int cxf = mLocation[0] + css;
        int cyf = mLocation[1] + v.getHeight();
        showAtLocation(v, 0, cxf, cyf);
    }
}
