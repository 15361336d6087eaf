/*
 * A ListView footer that shows a row saying there is no more data. It inflates its layout into
 * itself at full width, and hide and show toggle only the inner content view, so the footer stays
 * attached to the list while its content appears or disappears.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.ixrofen.client.R;

/**
 *
 *  ListView页尾，无更多数据的状态。
 *
 */
public class baseListViewNoDataFooter extends LinearLayout {

    private View mContentView;

    public baseListViewNoDataFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public baseListViewNoDataFooter(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        LinearLayout moreView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.aifa_listview_refresh_nodata_footer, null);
        addView(moreView);
        // The row was inflated without a parent, so its XML root gets no layout params;
        // full-width, wrap-content params are set here instead.
        moreView.setLayoutParams(new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        mContentView = moreView.findViewById(R.id.xlistview_footer_nodata_content);
    }

    public void hide() {
        // GONE rather than INVISIBLE, so the hidden content takes up no space.
        mContentView.setVisibility(View.GONE);
    }
    public void show() {
        mContentView.setVisibility(View.VISIBLE);
    }
}
