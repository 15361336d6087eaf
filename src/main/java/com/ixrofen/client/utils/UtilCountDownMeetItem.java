/*
 * Drives the countdown label of one appointment row. Each tick writes the remaining minutes and
 * zero-padded seconds into textView. When time runs out, textView and tv_bt_2 switch to their
 * expired and refund texts, the row's data is marked with -1, and the adapter is asked to redraw.
 */
package com.ixrofen.client.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixrofen.client.ui.adapter.MyYuYueListAdapter;

/**
 * 描述:倒计时
 */
public class UtilCountDownMeetItem extends CountDownTimer {
    private TextView textView;
    private final int position;
    private MyYuYueListAdapter orderNoteAdapter;
    private TextView tv_bt_2;

    public UtilCountDownMeetItem(final long millisInFuture,
                                 final long countDownInterval, final TextView textView,
                                 final int position, TextView tv_bt_2, MyYuYueListAdapter orderNoteAdapter) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.position = position;
        this.tv_bt_2 = tv_bt_2;
        this.orderNoteAdapter = orderNoteAdapter;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // 分
        long minute = millisUntilFinished / 1000 / 60;
        // 秒
        long second = millisUntilFinished / 1000 % 60;
        // Minutes are not capped at 60: 3725000 ms gives minute 62 and second 5, and this branch
        // pads the seconds to 05.
        if (second < 10) {
            textView.setText("待接单(剩" + minute + "分" + "0" + second + "秒)");
        } else {
            textView.setText("待接单(剩" + minute + "分" + second + "秒)");
        }
    }

    @Override
    public void onFinish() {
        textView.setText("律师未接单");
        tv_bt_2.setText("退款");
        // position must be a valid index into getMyYueyueList; the count check only guards against
        // an empty adapter.
        if (orderNoteAdapter != null && orderNoteAdapter.getCount() > 0) {
            orderNoteAdapter.getMyYueyueList().get(position)
                    .setSurplus_receive_time(-1);
            orderNoteAdapter.notifyDataSetChanged();
        }
    }

}
