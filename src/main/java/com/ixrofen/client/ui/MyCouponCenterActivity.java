/*
 * Activity that sets its title, hosts a MyCouponCenterFragment, and turns the title bar's right
 * text into a blue label with no background.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class MyCouponCenterActivity extends AiFaBaseActivity {

    private MyCouponCenterFragment myCouponCenterFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("我的优惠券");
        myCouponCenterFragment = new MyCouponCenterFragment();
        setFragmentView(myCouponCenterFragment);
        getTitleBar().getRightText().setVisibility(View.VISIBLE);
        getTitleBar().getRightText().setBackgroundResource(0);
        getTitleBar().getRightText().setText("兑换码兑换");
        getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
        // The listener sits on the whole right layout, not just the text, and opens the fragment's
        // code-entry dialog; it relies on myCouponCenterFragment being assigned above.
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myCouponCenterFragment.dialogConversionCode();
            }
        });
    }
}
