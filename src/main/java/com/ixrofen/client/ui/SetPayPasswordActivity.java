/*
 * Runs a two-step pay-password setup inside one fragment container. Fragment A collects the first
 * entry and reports it to backPassword, which keeps it in first_pw and swaps in fragment B. B
 * reports the repeat to backPassword2, which calls B.sendData on a match or returns to A after
 * setPWNoSame(1) on a mismatch. The title-bar back image and the hardware back key follow the same
 * rule: from B go back to A and forget first_pw, from A ask through a dialog whether to give up.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.ixrofen.client.view.dialog.MyDialog;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

/**
 * 设置支付密码Activity
 */
public class SetPayPasswordActivity extends AiFaBaseActivity implements SetPayPasswordBack {

    @ViewInject(R.id.fragments_container)
    private RelativeLayout fragments_container;// 填充容器

    private SetPayPasswordFragmentA setPayPasswordFragmentA;// 第一次输入密码界面
    private SetPayPasswordFragmentB setPayPasswordFragmentB;// 重复输入密码界面
    private FragmentManager fragmentManager;// 碎片的管理器

    /**
     * First entry, held between the two steps; reset to empty whenever going back returns the flow
     * to A.
     */
    private String first_pw = "";// 密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Title标题
        getTitleBar().setTitleBarText("设置支付密码");

        // 内容
        View countentView = LayoutInflater.from(this).inflate(R.layout.aifa_fragments_container_layout, null);
        initCountentView(countentView);
        // 注入view和事件
        ViewUtils.inject(this, countentView);
        //初始化数据
        initData();
        // 点击返回按钮
        getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The fragment currently in the container tells which step is showing.
                Fragment fragment = fragmentManager.findFragmentById(R.id.fragments_container);
                if (fragment instanceof SetPayPasswordFragmentB) {

                    // Clearing the first entry means both passwords must be typed again after
                    // going back.
                    first_pw = "";
                    // 将fragmentB替换成fragmentA
                    FragmentTransaction fragementTransaction = fragmentManager.beginTransaction();
                    fragementTransaction.setCustomAnimations(R.anim.aifa_push_right_in, R.anim.aifa_push_right_out);
                    fragementTransaction.replace(R.id.fragments_container, setPayPasswordFragmentA, "A");
                    fragementTransaction.commit();
                } else if (fragment instanceof SetPayPasswordFragmentA) {
                    // The abandon prompt is shown on step A.
                    showDialog();
                } else {

                    // No step is showing, so the screen closes without asking.
                    finish();
                }
            }
        });
    }

    /**
     * 显示放弃设置对话框
     */
    private void showDialog() {

        // Only the right button, labelled yes, acts: it finishes the activity; the left and middle
        // callbacks do nothing.
        new MyDialog(SetPayPasswordActivity.this) {

            @Override
            public void rightOnclick() {

                SetPayPasswordActivity.this.finish();
            }

            @Override
            public void middleOnclick() {
            }

            @Override
            public void leftOnclick() {
            }

            @Override
            public void initData(TextView title, TextView leftButton, TextView middleButton, TextView rightButton) {

                title.setText("是否放弃设置支付密码");
                leftButton.setText("否");
                leftButton.setTextColor(SetPayPasswordActivity.this.getResources().getColor(R.color.blue));
                rightButton.setText("是");
                rightButton.setTextColor(SetPayPasswordActivity.this.getResources().getColor(R.color.blue));
            }

        }.showDialog(false, 2);
    }

    /**
     * 初始化数据
     */
    private void initData() {

        // 定义下fragment页
        setPayPasswordFragmentA = new SetPayPasswordFragmentA(this);
        // Both fragments are created once and given this activity; every later replace swaps these
        // same instances in and out of the container.
        setPayPasswordFragmentB = new SetPayPasswordFragmentB(this);
        // fragementManager
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragementTransaction = fragmentManager.beginTransaction();
        // Step A is added with the tag "A"; the back handling checks the container's fragment to
        // tell which step is showing.
        fragementTransaction.add(R.id.fragments_container, setPayPasswordFragmentA, "A");
        fragementTransaction.commit();
    }

    /**
     * 第一次返回的密码
     */
    @Override
    public void backPassword(String password) {

        // Stored before the swap so backPassword2 can compare the repeated entry against it.
        first_pw = password;
        FragmentTransaction fragementTransaction = fragmentManager.beginTransaction();
        fragementTransaction.setCustomAnimations(R.anim.aifa_push_no_anim, R.anim.aifa_push_right_in);
        fragementTransaction.replace(R.id.fragments_container, setPayPasswordFragmentB, "B");
        fragementTransaction.commit();
    }

    /**
     * 第二次返回的密码
     */
    @Override
    public void backPassword2(String password) {

        // A match lets B send the password on; any difference sends the flow back to step A to
        // start over.
        if (first_pw.equals(password)) {

            setPayPasswordFragmentB.sendData();
        } else {

            // 将fragmentB替换成fragmentA
            // 密码不同
            setPayPasswordFragmentA.setPWNoSame(1);
            FragmentTransaction fragementTransaction = fragmentManager.beginTransaction();
            fragementTransaction.setCustomAnimations(R.anim.aifa_push_right_in, R.anim.aifa_push_no_anim);
            fragementTransaction.replace(R.id.fragments_container, setPayPasswordFragmentA, "A");
            fragementTransaction.commit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the activity's own references to both fragments.
        if (setPayPasswordFragmentA != null) {
            setPayPasswordFragmentA = null;
        }
        if (setPayPasswordFragmentB != null) {
            setPayPasswordFragmentB = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {

            //判断当前的fragment是哪一个
            Fragment fragment = fragmentManager.findFragmentById(R.id.fragments_container);
            if (fragment instanceof SetPayPasswordFragmentB) {

                first_pw = "";
                // 将fragmentB替换成fragmentA
                FragmentTransaction fragementTransaction = fragmentManager.beginTransaction();
                fragementTransaction.setCustomAnimations(R.anim.aifa_push_right_in, R.anim.aifa_push_right_out);
                fragementTransaction.replace(R.id.fragments_container, setPayPasswordFragmentA, "A");
                fragementTransaction.commit();

                // Returning true consumes the key, so the activity stays open and only the step
                // changes.
                return true;
            } else if (fragment instanceof SetPayPasswordFragmentA) {

                // The key is consumed after the dialog is shown, so the activity stays open.
                showDialog();
                return true;
            }
        }
        // With no step fragment in the container, or for any other key, default handling applies.
        return super.onKeyDown(keyCode, event);
    }
}
