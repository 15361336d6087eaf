/*
 * Base class for a message dialog with up to three bottom buttons, where subclasses supply the
 * text and the click behavior. Nothing is inflated until showDialog runs. It sets the layout and
 * looks up the views, then hides buttons and dividers to match the requested count. It hands the
 * views to initData for filling in, styles the window and finally shows it. Each button runs its
 * subclass callback and then dismisses the dialog, so the callbacks need not dismiss it
 * themselves.
 */
package com.ixrofen.client.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixrofen.client.R;

public abstract class MyDialog extends Dialog {

    private Window window;
    private TextView show_text, leftBt, middleBt, rightBt;
    private LinearLayout line_bottom;
    private View line_left, line_right,line_hor;
    private Boolean isTouchCancle;
    private int buttonNum;

    /**
     * Without a theme, the bottom dialog style is used.
     */
    public MyDialog(Context context) {
        this(context, R.style.MyDialogStyleBottom);
    }

    public MyDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * Rebuilds the whole content on every call; isTouchCancle is auto-unboxed, so passing null
     * throws a NullPointerException.
     */
    public void showDialog(Boolean isTouchCancle, int buttonNum) {
        setContentView(R.layout.dialog_base_layout);
        viewConfig(buttonNum);
        windowConfig();
        this.setCanceledOnTouchOutside(isTouchCancle);
        this.show();
    }

    private void viewConfig(int buttonNum) {
        show_text = (TextView) findViewById(R.id.show_text);
        leftBt = (TextView) findViewById(R.id.left);
        middleBt = (TextView) findViewById(R.id.middle);
        rightBt = (TextView) findViewById(R.id.right);
        line_left=findViewById(R.id.line_left);
        line_right=findViewById(R.id.line_right);
        line_hor=findViewById(R.id.line_hor);
        line_bottom = (LinearLayout) findViewById(R.id.line_bottom);
        // Visibility is settled before initData runs, so subclasses fill in views that are already
        // shown or hidden.
        initView(buttonNum);
        leftBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                leftOnclick();
                // The callback runs before dismiss, so the dialog is still showing while it runs.
                MyDialog.this.dismiss();
            }
        });
        middleBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                middleOnclick();
                MyDialog.this.dismiss();
            }
        });
        rightBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                rightOnclick();
                MyDialog.this.dismiss();
            }
        });
        initData(show_text, leftBt, middleBt, rightBt);
    }

    /**
     * buttonNum 1 keeps only the left button; 2 keeps left and right with one divider; 0 hides the
     * whole button row and the horizontal line. Any other value, such as 3, hides nothing, leaving
     * all three buttons and both dividers.
     */
    private void initView(int buttonNum) {
        if (buttonNum == 1) {
            middleBt.setVisibility(View.GONE);
            rightBt.setVisibility(View.GONE);
            line_left.setVisibility(View.GONE);
            line_right.setVisibility(View.GONE);
        } else if (buttonNum == 2) {
            middleBt.setVisibility(View.GONE);
            line_right.setVisibility(View.GONE);
        }else if (buttonNum == 0) {
            line_bottom.setVisibility(View.GONE);
            line_hor.setVisibility(View.GONE);
        }
    }

    private void windowConfig() {
        window = getWindow();
        // Replaces the theme's window animation and background each time the dialog is shown.
        window.setWindowAnimations(R.style.dialogWindowAnim_center);
        window.setBackgroundDrawableResource(R.color.vifrification);
    }

    /**
     * 对话框中各控件点击触发事件,逻辑处理需要重写该函数
     */
    public abstract void leftOnclick();

    public abstract void middleOnclick();

    public abstract void rightOnclick();

    /**
     * 初始化dialog数据
     *
     * @param show_text
     * @param leftBt
     * @param middleBt
     * @param rightBt
     */
    public abstract void initData(TextView show_text, TextView leftBt, TextView middleBt, TextView rightBt);

}
