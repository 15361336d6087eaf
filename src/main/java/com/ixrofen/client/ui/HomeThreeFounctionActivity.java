/*
 * Shows HomeThreeFounctionFragment in its container and passes along an optional case type from
 * the launching intent.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class HomeThreeFounctionActivity extends AiFaBaseActivity {

    private HomeThreeFounctionFragment homeThreeFounctionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_three_function_layout);
        /**initFragment*/
        homeThreeFounctionFragment = new HomeThreeFounctionFragment();
        // Handles both an intent without extras and extras without the key.
        if (getIntent().getExtras() != null && getIntent().getExtras().get("case_type") != null) {
            // The extra must be stored as an Integer, or this cast fails.
            int case_type = (Integer) getIntent().getExtras().get("case_type");
            homeThreeFounctionFragment.setCaseTypeID(case_type);
        }
        // On recreation the fragment manager restores the fragment it added earlier, so adding
        // only on first creation avoids a second copy in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, homeThreeFounctionFragment).commitAllowingStateLoss();
        }

    }
}
