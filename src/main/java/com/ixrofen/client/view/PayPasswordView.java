/*
 * A six-cell password entry panel driven by its own on-screen digit keypad. Every digit button and
 * the delete area share one click listener that routes to keyOnclick or keyDele. Those two move
 * currentIndex along the cells, writing or clearing one digit at a time. When a digit lands in the
 * sixth cell, the watcher installed by setOnFinishInput joins the six cell texts into strPassword
 * and calls back. cleanPassword resets the cells, the index and the stored password together.
 * setOnFinishInput works only after construction, because it reads cells that initView fills in.
 */
package com.ixrofen.client.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixrofen.client.R;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;

public class PayPasswordView extends RelativeLayout {

    /**
     * The six display cells in input order; index i shows the (i+1)th digit typed.
     */
    private TextView[] tvList;
    private Button key_0, key_1, key_2, key_3, key_4, key_5, key_6, key_7, key_8, key_9;
    private RelativeLayout key_dele;
    Context context;
    private ImageView imgCancel;
    private ImageView back;

    /**
     * Index of the last filled cell: -1 when nothing is entered, 5 when all six are filled; the
     * next digit goes to currentIndex + 1.
     */
    private int currentIndex = -1; // 用于记录当前输入密码格位置
    private TextView tvForget;
    private TextView text_show;
    /**
     * Null until the sixth cell is first filled or cleanPassword runs; it is rebuilt from the cell
     * texts rather than kept up per key.
     */
    private String strPassword; // 设置的交易密码

    public PayPasswordView(Context context) {
        this(context, null);
    }

    public PayPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        // Inflated without a parent and then added as this layout's child, so the keypad fills
        // this view.
        View view = View.inflate(context, R.layout.aifa_view_paykeybord_layout, null);
        initView(view);
        addView(view);
    }

    private void initView(View view) {
        //6个输入密码
        tvList = new TextView[6];
        tvList[0] = (TextView) view.findViewById(R.id.tv_pass1);
        tvList[1] = (TextView) view.findViewById(R.id.tv_pass2);
        tvList[2] = (TextView) view.findViewById(R.id.tv_pass3);
        tvList[3] = (TextView) view.findViewById(R.id.tv_pass4);
        tvList[4] = (TextView) view.findViewById(R.id.tv_pass5);
        tvList[5] = (TextView) view.findViewById(R.id.tv_pass6);
        //数字键盘
        key_0 = (Button) view.findViewById(R.id.key_0);
        key_1 = (Button) view.findViewById(R.id.key_1);
        key_2 = (Button) view.findViewById(R.id.key_2);
        key_3 = (Button) view.findViewById(R.id.key_3);
        key_4 = (Button) view.findViewById(R.id.key_4);
        key_5 = (Button) view.findViewById(R.id.key_5);
        key_6 = (Button) view.findViewById(R.id.key_6);
        key_7 = (Button) view.findViewById(R.id.key_7);
        key_8 = (Button) view.findViewById(R.id.key_8);
        key_9 = (Button) view.findViewById(R.id.key_9);
        key_dele = (RelativeLayout) view.findViewById(R.id.key_dele);
        //设置点击事件
        key_0.setOnClickListener(onClickListener);
        key_1.setOnClickListener(onClickListener);
        key_2.setOnClickListener(onClickListener);
        key_3.setOnClickListener(onClickListener);
        key_4.setOnClickListener(onClickListener);
        key_5.setOnClickListener(onClickListener);
        key_6.setOnClickListener(onClickListener);
        key_7.setOnClickListener(onClickListener);
        key_8.setOnClickListener(onClickListener);
        key_9.setOnClickListener(onClickListener);
        key_dele.setOnClickListener(onClickListener);
        text_show = (TextView) view.findViewById(R.id.text_show);
        back = (ImageView) view.findViewById(R.id.back);
    }

    /**
     * One listener for all keys; the switch maps the clicked id back to its field so keyOnclick
     * reads the digit from that button's own label.
     */
    OnClickListener onClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                case R.id.key_0:
                    keyOnclick(key_0);

                    break;
                case R.id.key_1:
                    keyOnclick(key_1);
                    break;
                case R.id.key_2:
                    keyOnclick(key_2);
                    break;
                case R.id.key_3:
                    keyOnclick(key_3);
                    break;
                case R.id.key_4:
                    keyOnclick(key_4);
                    break;
                case R.id.key_5:
                    keyOnclick(key_5);
                    break;
                case R.id.key_6:
                    keyOnclick(key_6);
                    break;
                case R.id.key_7:
                    keyOnclick(key_7);
                    break;
                case R.id.key_8:
                    keyOnclick(key_8);
                    break;
                case R.id.key_9:
                    keyOnclick(key_9);
                    break;
                case R.id.key_dele:
                    keyDele();
                    break;

            }
        }
    };

    /**
     * 数字键盘的删除键点击处理
     */
    protected void keyDele() {
        // Clears the cell at currentIndex, then steps back one. With currentIndex 0 the test is -1
        // >= -1, so cell 0 is cleared and the index returns to -1; at -1 the test fails and the
        // key does nothing.
        if (currentIndex - 1 >= -1) {
            tvList[currentIndex--].setText("");
        }
    }

    /**
     * @param button 所点击的按钮
     *               数字键盘的点击处理
     */
    protected void keyOnclick(Button button) {
        // Accepts a key only while currentIndex is -1 to 4. Pre-incrementing writes to the next
        // cell: at index 2 the digit goes into cell 3. At 5 all cells are full and further keys
        // are ignored.
        if (currentIndex >= -1 && currentIndex < 5) {
            tvList[++currentIndex].setText(button.getText().toString());
        }
    }

    /**
     * Each call adds another watcher to the sixth cell, so calling it twice makes both callbacks
     * fire on completion.
     */
    public void setOnFinishInput(final OnPasswordInputFinish pass) {
        tvList[5].addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length 1 means a digit was just written into the last cell; clearing that cell
                // through keyDele or cleanPassword leaves length 0 and does not fire.
                if (s.toString().length() == 1) {

                    strPassword = "";
                    for (int i = 0; i < 6; i++) {
                        // Concatenates cells 0 through 5 in order; trim drops any whitespace
                        // around each cell's text.
                        strPassword += tvList[i].getText().toString().trim();
                    }
                    pass.inputFinish();
                }
            }
        });
    }

    public String getStrPassword() {
        return strPassword;
    }

    public ImageView getCancelImageView() {
        return imgCancel;
    }

    public TextView getForgetTextView() {
        return tvForget;
    }

    public TextView getTextShow() {
        return text_show;
    }

    public ImageView getBack() {
        return back;
    }

    /**
     * 清除密码
     */
    public void cleanPassword() {
        // Clears the password, index and cells together, so the next key starts again at cell 0.
        // Clearing the sixth cell here triggers its watcher with empty text, which the length
        // check ignores.
        strPassword = "";
        currentIndex = -1;
        for (int i = 0; i < tvList.length; i++) {
            tvList[i].setText("");
        }
    }
}
