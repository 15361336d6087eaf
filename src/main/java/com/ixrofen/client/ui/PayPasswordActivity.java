/*
 * Screen for entering a pay password, built around a PayPasswordView. onCreate inflates the
 * layout, injects the view and then resizes the window to full width and content height. It
 * attaches a listener that only shows a toast once input finishes, and it closes the screen from
 * the view's back control.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.client.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.view.PayPasswordView;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

public class PayPasswordActivity extends FragmentActivity {
    @ViewInject(R.id.pay_pw)
    private PayPasswordView payPasswordView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view=  LayoutInflater.from(this).inflate(R.layout.activity_pay_password_layout,null);
        setContentView(view);
        // Injection targets the inflated root, so payPasswordView is bound before initView uses
        // it.
        ViewUtils.inject(this, view);
        initWindow();
        initView();
    }

    private void initView() {
        payPasswordView.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                // A toast only says the input is complete; nothing is sent or returned to the caller.
                Toast.makeText(PayPasswordActivity.this, "密码输入完成", Toast.LENGTH_SHORT)
                        .show();

            }
        });
        // The back control comes from PayPasswordView itself; tapping it just finishes this
        // activity without a result.
        payPasswordView.getBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Runs after setContentView; the window keeps full screen width but only as much height as its
     * content needs.
     */
    private void initWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }
}
