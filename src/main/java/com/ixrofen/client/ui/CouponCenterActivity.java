/*
 * Shows CouponCenterFragmentNew under a coupon-center title and turns the title bar's right side
 * into a blue text link, "我的优惠券", that opens MyCouponCenterActivity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;

public class CouponCenterActivity extends AiFaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getTitleBar().setTitleBarText("领券中心");
        setFragmentView(new CouponCenterFragmentNew());

        getTitleBar().getRightText().setVisibility(View.VISIBLE);

        // Background resource 0 removes any background, so only the text shows.
        getTitleBar().getRightText().setBackgroundResource(0);
        getTitleBar().getRightText().setText("我的优惠券");
        getTitleBar().getRightText().setTextColor(getResources().getColor(R.color.blue));
        // The listener sits on the whole right layout, not just the text, so the full area is
        // tappable.
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                toOtherActivity(MyCouponCenterActivity.class, null);

            }
        });
    }


}
