/*
 * Shows ConsultativeFragment as its content under a title bar set to "我要咨询".
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 咨询首页
 */

public class ConsultativeActivity extends AiFaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitleBarText("我要咨询");
        setFragmentView(new ConsultativeFragment());

    }
}
