/*
 * Shows the legal notice letter list in a new LawNoticeListFragment under its title bar.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawNoticeListActivity extends AiFaBaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("法律告知函");
        setFragmentView(new LawNoticeListFragment());
    }
}
