/*
 * Hosts LawyerInfoReportPushFragment under a title that asks the user to fill in information.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerInfoReportPushActivity extends AiFaBaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("填写信息");
        setFragmentView(new LawyerInfoReportPushFragment());
    }
}
