/*
 * Activity titled "填写信息" whose whole content is a new PushLawNoticFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PushLawNoticActivity extends AiFaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("填写信息");
        setFragmentView(new PushLawNoticFragment());
    }
}
