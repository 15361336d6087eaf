/*
 * Hosts a PushBidSelectRequirementFragment under a title bar whose right text is shown as blue on
 * white, and routes taps on the right layout to the fragment's selectFinish.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class PushBidSelectRequirementActivity extends AiFaBaseActivity {

    private PushBidSelectRequirementFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("选择需求");
        fragment = new PushBidSelectRequirementFragment();
        setFragmentView(fragment);
        getTitleBar().getRightText().setVisibility(View.VISIBLE);
        getTitleBar().getRightText().setBackgroundColor(getResources().getColor(R.color.white));
        getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
        getTitleBar().getRightText().setText("确定");
        // The listener sits on the whole right layout, not only on the text; fragment is assigned
        // above, so it is set before any tap arrives.
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                fragment.selectFinish();
            }
        });
    }
}
