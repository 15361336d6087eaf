/*
 * Shows the litigation preservation insurance page by hosting PreservationFragment under a fixed
 * title. The title bar's right button shows a share icon and passes taps to the fragment's share
 * method.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class PreservationActivity extends AiFaBaseActivity {
    private PreservationFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("诉讼保全保险");
        // The fragment is kept in a field so the share button can reach it.
        fragment = new PreservationFragment();
        setFragmentView(fragment);
        getTitleBar().getRightImage().setImageResource(R.drawable.share);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                fragment.share();
            }
        });
    }
}
