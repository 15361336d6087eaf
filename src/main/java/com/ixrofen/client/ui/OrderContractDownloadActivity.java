/*
 * Hosts OrderContractDownloadFragment in the user's-own-documents mode, with a customer-service
 * icon in the title bar.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

public class OrderContractDownloadActivity extends AiFaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitile();
        getTitleBar().setTitleBarText("合同文书");
        OrderContractDownloadFragment fragment = new OrderContractDownloadFragment();
        // Set before the fragment is attached, because its view creation and data loading read
        // this flag.
        fragment.setIsMyWrit(true);
        this.setFragmentView(fragment);
    }

    public void initTitile() {
        getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
        // Tapping the right area of the title bar opens a CallDialog.
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallDialog(OrderContractDownloadActivity.this).show();
            }
        });
    }
}
