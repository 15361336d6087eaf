/*
 * Hosts LawyerInfoReportDetaiFragment under an order-details title and hands it the LawyerReportVO
 * stored under the intent's "data" extra.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.report.LawyerReportVO;
import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerInfoReportDetailActivity extends AiFaBaseActivity {
    private LawyerInfoReportDetaiFragment detaiFragment;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("订单详情");
        this.detaiFragment = new LawyerInfoReportDetaiFragment();
        // The data is set before the fragment is attached, because the fragment reads it while
        // creating its view.
        parseIntent();
        setFragmentView(this.detaiFragment);
    }

    private void parseIntent() {
        this.detaiFragment.setData((LawyerReportVO) getIntent().getExtras().getSerializable("data"));
    }
}
