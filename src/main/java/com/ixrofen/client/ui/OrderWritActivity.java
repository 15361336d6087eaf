/*
 * Hosts MyDocumentListFragment under a title bar. When the launching intent carries both
 * surplus_time and total_time, it also shows a SurplusTimeDialog with those values after the
 * fragment is set. A result with request code 1 and RESULT_OK makes the fragment reload its list
 * through getListData(true).
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.SurplusTimeDialog;

public class OrderWritActivity extends AiFaBaseActivity {
    private MyDocumentListFragment writFragment;
    /**
     * -1 means the extra was not supplied, and both values must be supplied for the dialog to
     * appear.
     */
    private int surplus_time = -1;
    private int total_time = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("代写文书");
        writFragment = new MyDocumentListFragment();
        // parseIntent must run before the check below, because it replaces the -1 defaults with
        // the intent's values.
        parseIntent();
        setFragmentView(writFragment);
        if (surplus_time != -1 && total_time != -1) {
            showSurplusTimeDialog(surplus_time, total_time);
        }
    }

    private void parseIntent() {
        if (getIntent() != null && getIntent().getExtras() != null) {
            // Each extra falls back to -1 when absent, so an intent with only one of them shows no
            // dialog.
            surplus_time = getIntent().getExtras().getInt("surplus_time", -1);
            total_time = getIntent().getExtras().getInt("total_time", -1);
        }
    }

    private void showSurplusTimeDialog(int surplus_time, int total_time) {
        SurplusTimeDialog dialog = new SurplusTimeDialog();
        dialog.setSurplusTime(surplus_time);
        dialog.setTotalTime(total_time);
        dialog.show(writFragment.getFragmentManager(), "");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                writFragment.getListData(true);
            }
        }
    }
}
