/*
 * Shows CompanyServiceFragment under the base activity's title bar, titled "企业服务", where tapping
 * the right-hand area opens a CallDialog.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.View;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.CallDialog;

public class CompanyServiceActivity extends AiFaBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitile();
        getTitleBar().setTitleBarText("企业服务");
        setFragmentView(new CompanyServiceFragment());
    }

    private void initTitile() {
        getTitleBar().getRightImage().setImageResource(R.drawable.icon_kefu);
        // The listener sits on the whole right layout, not just the icon, so taps anywhere in that
        // area open the dialog.
        getTitleBar().getRightLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new CallDialog(CompanyServiceActivity.this).show();
            }
        });
    }
}
