/*
 * Shows a block of text that folds to five lines behind a toggle label when it runs longer.
 * Setting text or clicking the label clears flag and requests layout. The next onLayout then
 * checks the line count and either hides the label or posts InnerRunnable, which collapses or
 * expands the text depending on mState. The flag limits this work to one layout pass per change.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.R;

public class LawyerCircleTextView extends LinearLayout implements View.OnClickListener {
    private static final int COLLAPSIBLE_STATE_NONE = 0; //不需要收起的状态
    private static final int COLLAPSIBLE_STATE_SHRINKUP = 1; //需要收起的状态
    private static final int COLLAPSIBLE_STATE_SPREAD = 5; //需要展开的状态
    private TextView desc;
    private TextView descOp;
    private TextView more;
    /**
     * Starts at COLLAPSIBLE_STATE_NONE, in which InnerRunnable changes nothing; setDesc moves it
     * to SPREAD so that the first layout of long text collapses it.
     */
    private int mState;
    private boolean flag;
    private static final int DEFAULT_MAX_LINE_COUNT = 5; //默认显示行数

    public LawyerCircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        View view = inflate(context, R.layout.view_lawyercircle_textview, this);
        // inflate returns this layout, so the negative padding shifts this view's own content up
        // by one pixel.
        view.setPadding(0, -1, 0, 0);
        desc = (TextView) view.findViewById(R.id.desc_tv);
        more = (TextView) view.findViewById(R.id.more);
        more.setOnClickListener(this);
    }

    public LawyerCircleTextView(Context context) {
        this(context, null);
    }

    public final void setDesc(CharSequence text) {
        this.desc.setText(text);
        mState = COLLAPSIBLE_STATE_SPREAD;
        flag = false;
        requestLayout();
    }

    public final void setDesc(CharSequence text, int color, int dimen) {
        this.desc.setText(text);
        this.desc.setTextColor(color);
        this.desc.setTextSize(dimen);
        mState = COLLAPSIBLE_STATE_SPREAD;
        flag = false;
        requestLayout();
    }

    /**
     * onClick事件
     */
    @Override
    public void onClick(View v) {
        // Only resets the flag. The following onLayout repeats the line check and, for long text,
        // posts InnerRunnable to do the toggle.
        flag = false;
        requestLayout();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!flag) { //仅第一次和点击事件中进入此逻辑
            flag = true;
            if (desc.getLineCount() <= DEFAULT_MAX_LINE_COUNT) {
                mState = COLLAPSIBLE_STATE_NONE;
                more.setVisibility(GONE);
                // With at most five lines in the text, a limit of six leaves every line visible.
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT + 1);
            } else {
                // Posted so that the maxLines change happens after this layout pass rather than
                // inside it.
                post(new InnerRunnable());
            }
        }
    }

    class InnerRunnable implements Runnable {
        @Override
        public void run() {
            // In SPREAD the next toggle collapses the text to five lines and offers expansion; in
            // SHRINKUP it lifts the limit and offers collapsing.
            if (mState == COLLAPSIBLE_STATE_SPREAD) {
                desc.setMaxLines(DEFAULT_MAX_LINE_COUNT);
                more.setVisibility(VISIBLE);
                more.setText("查看全文");
                mState = COLLAPSIBLE_STATE_SHRINKUP;
            } else if (mState == COLLAPSIBLE_STATE_SHRINKUP) {
                desc.setMaxLines(Integer.MAX_VALUE);
                more.setVisibility(VISIBLE);
                more.setText("收起全文");
                mState = COLLAPSIBLE_STATE_SPREAD;
            }
        }
    }
}
