/*
 * Hosts the lawyer ranking screen: it sets the title bar text and places a LawyerTOPFragment as
 * its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class LawyerTOPActivity extends AiFaBaseActivity {

    private LawyerTOPFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("排行榜");
        fragment = new LawyerTOPFragment();
        setFragmentView(fragment);
    }
}
