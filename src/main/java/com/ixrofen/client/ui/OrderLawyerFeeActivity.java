/*
 * Screen that titles its bar for paying a lawyer fee and shows OrderLawyerFeeFragment, which lists
 * those payments.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class OrderLawyerFeeActivity extends AiFaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("支付律师费");
        setFragmentView(new OrderLawyerFeeFragment());
    }
}
