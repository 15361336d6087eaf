/*
 * Screen for applying for preservation service; it sets the title and hosts a new
 * PreservationApplyFragment.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class PreservationApplyAcitivy extends AiFaBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("申请保全服务");
        setFragmentView(new PreservationApplyFragment());
    }
}
