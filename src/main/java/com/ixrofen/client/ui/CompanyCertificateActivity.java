/*
 * Shows a screen titled "认证" whose body is a CompanyCertificateFragment, set through the base
 * activity's setFragmentView.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.base.AiFaBaseActivity;

public class CompanyCertificateActivity extends AiFaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("认证");
        setFragmentView(new CompanyCertificateFragment());
    }
}
