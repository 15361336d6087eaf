/*
 * Hosts a new OrderSendLoveFragment under the fixed title "送心意(打赏)".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class OrderSendLoveActivity extends AiFaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("送心意(打赏)");
        OrderSendLoveFragment orderSendLoveFragment = new OrderSendLoveFragment();
        setFragmentView(orderSendLoveFragment);
    }
}
