/*
 * Walks the user through resetting the pay password on three pages in one container: phone
 * verification, first password entry (page A) and repeat entry (page B). The verify page stores
 * phone and code here and calls setNewPasswrod, which replaces it with page A. Page A's
 * backPassword records the first entry and pushes page B onto the back stack. Page B's
 * backPassword2 then either submits or returns to page A. Going back from page B, by key or title
 * arrow, clears the first entry and pops to page A; going back anywhere else leaves the activity.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFaBaseActivity;
import com.lidroid.xutils.ViewUtils;

/**
 * 找回支付密码-activity
 *
 */
public class ForgetPayPasswordActivity extends AiFaBaseActivity implements SetPayPasswordBack {
    private SetPayPasswordFragmentB setPayPasswordFragmentB;
    private SetPayPasswordFragmentA setPayPasswordFragmentA;
    private ForgetPWVerifyPhoneFragment verifyPhoneFragment;//绑定验证手机号码

    /**
     * Filled by the verify page before page A appears, then passed to page B in backPassword.
     */
    public String phone;//手机号码
    public String authcode;//验证码

    private FragmentManager fragmentManager;

    /**
     * This holds the first entry of the new password so page B can compare the repeat against it;
     * back from page B clears it, and page A sets it again before page B is shown.
     */
    private String first_new_pw = "";//第一次输入的密码

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("忘记支付密码");
        View contentView = LayoutInflater.from(this).inflate(R.layout.aifa_fragments_container_layout, null);
        initCountentView(contentView);
        ViewUtils.inject(this, contentView);
        initData();
        // The title back arrow acts like the back key: from page B it returns to page A, and
        // otherwise it closes the activity.
        getTitleBar().getLeftImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(fragmentManager.findFragmentByTag("B") instanceof SetPayPasswordFragmentB){
                    first_new_pw = "";
                    fragmentManager.popBackStack();
                }else {
                    finish();
                }
            }
        });
    }

    private void initData() {
        // All three pages are created once and reused for every switch, so page A keeps state such
        // as the mismatch flag across pops. Only the verify page is added now, under the tag
        // verifyPhone.
        verifyPhoneFragment = new ForgetPWVerifyPhoneFragment(this);
        setPayPasswordFragmentA = new SetPayPasswordFragmentA(this,"forget");
        setPayPasswordFragmentB = new SetPayPasswordFragmentB(this,"forget");
        fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragments_container, verifyPhoneFragment,"verifyPhone");
        transaction.commit();
    }

    @Override
    public void backPassword(String new_pw) {
        first_new_pw = new_pw;
        // Page B needs phone and code for its own submission, so they are set before it is shown.
        setPayPasswordFragmentB.setPhone(phone);
        setPayPasswordFragmentB.setCode(authcode);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in, R.anim.aifa_push_left_out,
                R.anim.aifa_push_left_in,R.anim.aifa_push_right_out);
        // The back-stack entry is what lets popBackStack return to page A, and the tag B is what
        // the back key and title arrow checks look for.
        transaction.replace(R.id.fragments_container, setPayPasswordFragmentB,"B").addToBackStack(null).commit();
    }

    @Override
    public void backPassword2(String new_pw) {
        // If the two entries match, page B submits; if not, page A is shown again with its
        // mismatch flag set, by popping the back-stack entry that page B was added with.
        if(first_new_pw.equals(new_pw)){
            setPayPasswordFragmentB.sendData();
        }else {
            setPayPasswordFragmentA.setPWNoSame(1);
            fragmentManager.popBackStack();
        }
    }

    public void setNewPasswrod(){
        getTitleBar().setTitleBarText("设置新密码");
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.setCustomAnimations(R.anim.slide_fragment_horizontal_right_in, R.anim.aifa_push_left_out,
                R.anim.aifa_push_left_in,R.anim.aifa_push_right_out);
        // Page A replaces the verify page without a back-stack entry, so going back from page A
        // leaves the activity instead of returning to the verify page.
        transaction.replace(R.id.fragments_container, setPayPasswordFragmentA,"A").commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(setPayPasswordFragmentA!=null){
            setPayPasswordFragmentA = null;
        }
        if(setPayPasswordFragmentB!=null){
            setPayPasswordFragmentB = null;
        }

        if(verifyPhoneFragment!=null){
            verifyPhoneFragment = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key while page B is found is handled here. It returns true so the default
        // handling does not also close the activity.
        if(keyCode == KeyEvent.KEYCODE_BACK&&fragmentManager.findFragmentByTag("B") instanceof SetPayPasswordFragmentB){
                first_new_pw = "";
                fragmentManager.popBackStack();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
