/*
 * Hosts OrderYuYueFragment under the title bar and passes it the message from the "messagevo"
 * extra. When the surplus_time and total_time extras are both present, a SurplusTimeDialog with
 * those values opens at creation; -1 means an extra is absent.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class OrderYuyueActivity extends AiFaBaseActivity {
    private MessageVO messageVO;
    private OrderYuYueFragment orderYuYueFragment;
    private int surplus_time = -1;// 预约剩余倒计时
    private int total_time = -1;// 预约总时间

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("预约律师");
        parseIntent();
        orderYuYueFragment = new OrderYuYueFragment();
        orderYuYueFragment.setMessageVO(messageVO);
        setFragmentView(orderYuYueFragment);
        // If either extra is missing, it keeps its default of -1 and no dialog is shown.
        if (surplus_time != -1 && total_time != -1) {
            showSurplusTimeDialog(surplus_time, total_time);
        }
    }

    /**
     * 倒计时弹窗
     */
    private void showSurplusTimeDialog(int surplus_time, int total_time) {
        SurplusTimeDialog surplusTimeDialog = new SurplusTimeDialog();
        surplusTimeDialog.setSurplusTime(surplus_time);
        surplusTimeDialog.setTotalTime(total_time);
        surplusTimeDialog.show(orderYuYueFragment.getFragmentManager(), "");
    }

    private void parseIntent() {
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("messagevo") != null) {
                this.messageVO = (MessageVO) getIntent().getExtras()
                        .getSerializable("messagevo");
            }
            // These values are read only when the intent has extras; without extras, both stay at
            // -1.
            surplus_time = getIntent().getExtras().getInt("surplus_time", -1);
            total_time = getIntent().getExtras().getInt("total_time", -1);

        }

    }
}
