/*
 * Activity that sets its title bar text and shows one UserConsultationFragment as its content.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class UserConsultationActivity extends AiFaBaseActivity {

    private UserConsultationFragment consultationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("我的咨询");
        // A fresh fragment is created on every onCreate, including when the activity is recreated.
        consultationFragment = new UserConsultationFragment();
        setFragmentView(consultationFragment);
    }
}
