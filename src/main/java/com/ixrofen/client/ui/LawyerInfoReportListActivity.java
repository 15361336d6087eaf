/*
 * Hosts LawyerInfoReportListFragment under the lawyer analysis report title.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerInfoReportListActivity extends AiFaBaseActivity {
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("律师分析报告");
        setFragmentView(new LawyerInfoReportListFragment());
    }
}
