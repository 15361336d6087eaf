/*
 * Shows the free-consultation lawyer selection page: it sets the title 免费咨询 and hosts a new
 * FreeConsultationLawyerFragment as its content through setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 免费咨询律师选择界面
 */


public class FreeConsultationLawyerActivity extends AiFaBaseActivity {

    private FreeConsultationLawyerFragment consultationLawyerFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("免费咨询");
        consultationLawyerFragment = new FreeConsultationLawyerFragment();
        setFragmentView(consultationLawyerFragment);

    }

}
