/*
 * Counts down a shared list of consultation items: on every tick of the Android timer it lowers
 * each item's surplus_receive_time by one. It changes the objects held in the list passed to the
 * constructor, so any other holder of that list sees the new values.
 */
package com.ixrofen.client.utils;

import android.os.CountDownTimer;

import com.ixrofen.base.vo.search.ConsultVO;

import java.util.ArrayList;

/**
 * 描述:倒计时
 */
public class UtilCountDownNoteList extends CountDownTimer {
    private ArrayList<ConsultVO> timeList;

    public UtilCountDownNoteList(final long millisInFuture,
                                 final long countDownInterval, final ArrayList<ConsultVO> timeList) {
        super(millisInFuture, countDownInterval);
        this.timeList = timeList;

    }

    @Override
    public void onTick(final long millisUntilFinished) {

        // A null or empty list makes the tick do nothing.
        if (timeList != null && timeList.size() > 0) {
            for (int i = 0; i < timeList.size(); i++) {
                int surplus_receive_time = timeList.get(i)
                        .getSurplus_receive_time();
                surplus_receive_time = surplus_receive_time - 1;
                timeList.get(i).setSurplus_receive_time(surplus_receive_time);

            }

        }
    }

    @Override
    public void onFinish() {
    }

}
