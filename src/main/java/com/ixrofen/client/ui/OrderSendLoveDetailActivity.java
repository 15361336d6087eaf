/*
 * Shows the detail of one tip order: it hosts an OrderSendLoveDetailFragment that is given the
 * PrepaidLogVO from the intent extras, and it puts a customer-service icon on the title bar that
 * opens a CallDialog when tapped.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ixrofen.base.vo.user.PrepaidLogVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

public class OrderSendLoveDetailActivity extends AiFaBaseActivity {
    private OrderSendLoveDetailFragment orderSendLoveDetailFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitile();
        getTitleBar().setTitleBarText("送心意(打赏)");
        orderSendLoveDetailFragment = new OrderSendLoveDetailFragment();
        // Runs after the fragment is created, because it passes the order to the fragment, and
        // before setFragmentView attaches it.
        parseIntent();
        setFragmentView(orderSendLoveDetailFragment);
    }

    private void parseIntent() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The intent must carry extras, since getExtras returns null without them and this line
        // would then throw.
        PrepaidLogVO prepaidLogVO = (PrepaidLogVO) bundle.getSerializable("PrepaidLogVO");
        orderSendLoveDetailFragment.setPrepaidLogVO(prepaidLogVO);
    }

    public void initTitile() {
        getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new CallDialog(OrderSendLoveDetailActivity.this).show();
            }
        });
    }
}
