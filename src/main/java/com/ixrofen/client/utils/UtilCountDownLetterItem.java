/*
 * A countdown timer for one row of the lawyer-letter list shows the remaining wait as minutes and
 * seconds on each tick. When it ends, it sets the row to the not-accepted text with a refund
 * button, marks that row's letter in the adapter's list, and refreshes the list.
 */
package com.ixrofen.client.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.ixrofen.client.ui.adapter.OrderLawyerLetterAdapter;

/**
 * 描述:倒计时 (lawyer letter row waiting for a lawyer to accept)
 */
public class UtilCountDownLetterItem extends CountDownTimer {
    private TextView textView;
    private final int position;
    private OrderLawyerLetterAdapter letterAdapter;
    private TextView tv_bt_2;

    public UtilCountDownLetterItem(final long millisInFuture,
                                   final long countDownInterval, final TextView textView,
                                   final int position, TextView tv_bt_2, OrderLawyerLetterAdapter letterAdapter) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.position = position;
        this.tv_bt_2 = tv_bt_2;
        this.letterAdapter = letterAdapter;
    }

    @Override
    public void onTick(final long millisUntilFinished) {
        // Example: 125000 ms left gives 2 minutes and 5 seconds, shown as "待接单(剩2分05秒)" because
        // seconds under 10 get a leading zero.
        long minute = millisUntilFinished / 1000 / 60;
        long second = millisUntilFinished / 1000 % 60;
        if (second < 10) {
            textView.setText("待接单(剩" + minute + "分" + "0" + second + "秒)");
        } else {
            textView.setText("待接单(剩" + minute + "分" + second + "秒)");
        }
    }

    /**
     * When the countdown ends, the row switches to the not-accepted text and a refund button.
     */
    @Override
    public void onFinish() {
        textView.setText("律师未接单");
        tv_bt_2.setText("退款");
        // The guard only checks that the adapter has rows; position is used directly as an index
        // into getLetterList.
        if (letterAdapter != null && letterAdapter.getCount() > 0) {
            // Stores -1 as the remaining receive time, then refreshes so the rows are rebound from
            // the updated data.
            letterAdapter.getLetterList().get(position).setSurplus_receive_time(-1);
            letterAdapter.notifyDataSetChanged();
        }
    }

}
