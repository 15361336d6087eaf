/*
 * Hosts the lawyer-letter list fragment, giving it the MessageVO from the intent, and shows a
 * SurplusTimeDialog when both surplus_time and total_time were passed. When the activity started
 * with request code 1 returns RESULT_OK, the fragment reloads its list from the start.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.base.vo.message.MessageVO;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class OrderLawyerLetterActivity extends AiFaBaseActivity {
    private OrderLawyerLetterFragment fragment;
    private MessageVO messageVO;
    /**
     * -1 means the extra was absent; both values must be present for the dialog to appear.
     */
    private int surplus_time = -1;
    private int total_time = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("律师函");
        fragment = new OrderLawyerLetterFragment();
        // Parsing must come before setMessageVO so the fragment gets the intent's value rather
        // than null.
        parseIntent();
        fragment.setMessageVO(messageVO);
        setFragmentView(fragment);
        if (surplus_time != -1 && total_time != -1) {
            showSurplusTimeDialog(surplus_time, total_time);
        }
    }

    private void parseIntent() {

        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().getSerializable("messagevo") != null) {
                messageVO = (MessageVO) getIntent().getExtras().getSerializable("messagevo");
            }
            surplus_time = getIntent().getExtras().getInt("surplus_time", -1);
            total_time = getIntent().getExtras().getInt("total_time", -1);
        }
    }

    private void showSurplusTimeDialog(int surplus_time, int total_time) {
        SurplusTimeDialog surplusTimeDialog = new SurplusTimeDialog();
        surplusTimeDialog.setSurplusTime(surplus_time);
        surplusTimeDialog.setTotalTime(total_time);
        // The dialog is shown through the fragment's FragmentManager with an empty tag.
        surplusTimeDialog.show(fragment.getFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 is handled; getListData(true) makes the fragment reload from the
        // start.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            fragment.getListData(true);
        }
    }
}
