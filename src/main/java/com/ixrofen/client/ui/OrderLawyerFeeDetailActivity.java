/*
 * Shows the details of one lawyer-fee payment: onCreate adds a customer-service icon that opens a
 * CallDialog, creates the detail fragment, hands it the PrepaidLogVO from the intent, then
 * installs it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

public class OrderLawyerFeeDetailActivity extends AiFaBaseActivity {
    private OrderLawyerFeeDetailFragment orderLawyerFeeDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitile();
        getTitleBar().setTitleBarText("订单详情");
        orderLawyerFeeDetailFragment = new OrderLawyerFeeDetailFragment();
        // Must run after the fragment exists and before setFragmentView, because the fragment
        // reads its PrepaidLogVO only when its view is created.
        parseIntent();
        setFragmentView(orderLawyerFeeDetailFragment);
    }

    private void parseIntent() {
        // Assumes the intent carries extras; with none, getExtras returns null and this line
        // throws.
        PrepaidLogVO mPrepaidLogVO = (PrepaidLogVO) getIntent().getExtras().getSerializable("PrepaidLogVO");
        orderLawyerFeeDetailFragment.setPrepaidLogVO(mPrepaidLogVO);
    }
    public  void initTitile() {
        getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                final CallDialog dialog = new CallDialog(OrderLawyerFeeDetailActivity.this);
                dialog.show();
            }
        });
    }
}
