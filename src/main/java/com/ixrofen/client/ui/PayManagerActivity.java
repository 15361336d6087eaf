/*
 * Opens a screen that sets the payment-management title and shows a new PayManagerFragment as its
 * content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PayManagerActivity extends AiFaBaseActivity {

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("支付管理");
        setFragmentView(new PayManagerFragment());
    }
}
