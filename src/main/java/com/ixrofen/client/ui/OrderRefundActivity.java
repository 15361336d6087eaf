/*
 * Shows the refund-success screen: it reads refund_account and title from the extras, puts the
 * title on the title bar, and hosts an OrderRefundFragment given both values before it is
 * attached.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class OrderRefundActivity extends AiFaBaseActivity {
    private OrderRefundFragment orderRefundFragment;

    private int refund_account;
    private String title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        parseIntent();
        getTitleBar().setTitleBarText(title);
        orderRefundFragment = new OrderRefundFragment();
        orderRefundFragment.setTitle(title);
        orderRefundFragment.setRefundAccount(refund_account);
        setFragmentView(orderRefundFragment);
    }
    private void parseIntent(){
        Bundle bundle = getIntent().getExtras();
        if (bundle!=null){
            // A missing key gives -1, which the fragment treats as no account name; with no extras
            // at all, the field stays 0 and the fragment shows the balance account.
            refund_account = bundle.getInt("refund_account", -1);
            title = bundle.getString("title", "");
        }
    }
}
