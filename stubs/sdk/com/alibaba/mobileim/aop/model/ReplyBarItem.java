// Stand-in for Alibaba IM's ReplyBarItem: one button of the chat screen's reply bar.
package com.alibaba.mobileim.aop.model;

import android.view.View;

public class ReplyBarItem {

    private final int itemId;
    private boolean needHide;
    private View.OnClickListener onClickListener;

    public ReplyBarItem(int itemId) {
        this.itemId = itemId;
    }

    public int getItemId() {
        return itemId;
    }

    public void setNeedHide(boolean hide) {
        needHide = hide;
    }

    /** Replaces the button's own click action; null keeps the IM's default. */
    public void setOnClicklistener(View.OnClickListener listener) {
        onClickListener = listener;
    }
}
