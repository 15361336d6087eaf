/*
 * Shows the six-digit payment password keypad as a full-width popup that slides in from the
 * bottom. The constructor inflates the layout and wires the embedded PayPasswordView so that
 * filling its last cell shows a short toast. It then sets the window's content, size, focus,
 * animation style and background colour. Nothing here reads the entered password; the popup only
 * reports that entry finished.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ixrofen.client.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;

/**
 * PopupWindow实现支付密码
 */
public class PayPasswordPopuWindow extends PopupWindow {

    /**
     * Kept so the finish callback can build its toast later, after the constructor has returned.
     */
    Context context;
    private PayPasswordView pay_pw;

    public PayPasswordPopuWindow(Context context) {
        this(context, null);
    }

    public PayPasswordPopuWindow(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        // 设置View
        View rootView = LayoutInflater.from(context).inflate(R.layout.activity_pay_password_layout, null);
        // initView runs before setContentView, so the keypad's finish listener is already attached
        // when the view becomes the popup's content.
        initView(rootView);

        // 布局设置
        this.setContentView(rootView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable lets the popup take touch and key events ahead of the window beneath it while
        // it is showing.
        this.setFocusable(true);

        // 弹入弹出动画
        this.setAnimationStyle(R.style.AnimBottomPopuWindow);

        // 设置背景
        this.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.bantouming)));

    }

    // 设置View
    private void initView(View rootView) {
        // The cast requires the layout's pay_pw view to be a PayPasswordView, whose own
        // constructor has already built the six cells that setOnFinishInput uses.
        pay_pw = (PayPasswordView) rootView.findViewById(R.id.pay_pw);
        pay_pw.setOnFinishInput(new OnPasswordInputFinish() {

            @Override
            public void inputFinish() {
                Toast.makeText(context, "密码输入完成", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
