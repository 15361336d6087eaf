/*
 * Shows the basic-information page: sets the title, creates the info fragment, gives it the letter
 * price from the launching intent, then displays it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 基本信息
 */
public class LawyerLetterInfoActivity extends AiFaBaseActivity {
    private LawyerLetterInfoFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("基本信息");
        fragment = new LawyerLetterInfoFragment();
        parsIntent();
        setFragmentView(fragment);
    }

    private void parsIntent() {
        Bundle mBundle = getIntent().getExtras();
        // The fragment must already exist when this runs; a missing letter_price reads as 0.0.
        double lettrePrice = mBundle.getDouble("letter_price");
        fragment.setLetterPrice(lettrePrice);
    }
}
