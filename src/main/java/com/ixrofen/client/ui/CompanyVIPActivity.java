/*
 * Shows the company membership page, titled "企业会员", by setting a new CompanyVIPFragment as the
 * activity's content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class CompanyVIPActivity extends AiFaBaseActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("企业会员");
        setFragmentView(new CompanyVIPFragment());
    }
}
