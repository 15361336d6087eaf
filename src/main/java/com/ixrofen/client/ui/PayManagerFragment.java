/*
 * Pay-password settings screen that shows either a "set password" row or a "change / forget"
 * group, depending on whether the stored user info holds a non-empty pay password. initView makes
 * that choice on creation. Each click handler first checks that user info exists and sends the
 * user to RegisterActivity when it does not. Setting a password is started with request code 1,
 * and onActivityResult runs initView again on RESULT_OK, so the visible group follows the newly
 * stored state.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

public class PayManagerFragment extends AiFabaseFragment {

    /**
     * Visible only when isHavePayPassword is false; it offers the first-time set-password flow.
     */
    @ViewInject(R.id.linear_setpaypw)
    private LinearLayout linear_setpaypw;
    /**
     * Visible only when a pay password exists; it is the counterpart of linear_setpaypw, and
     * initView keeps exactly one of the two shown.
     */
    @ViewInject(R.id.linear_change_forget)
    private LinearLayout  linear_change_forget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        fragmentView =inflater.inflate(R.layout.aifa_pay_manager_layout,container,false);
        // Injection must run after inflation and before initView, because initView reads both
        // injected layouts.
        ViewUtils.inject(this,fragmentView);
        initView();
        return  fragmentView;
    }

    private void initView() {
        // A user who is not logged in also lands here in the else branch, since isHavePayPassword
        // returns false when user info is missing.
        if (isHavePayPassword()) {
            linear_setpaypw.setVisibility(View.GONE);
            linear_change_forget.setVisibility(View.VISIBLE);
        } else {
            linear_setpaypw.setVisibility(View.VISIBLE);
            linear_change_forget.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.linear_setpaypw)
    private void set_pay_password(View view){
        if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
            Intent intent = new Intent(getActivity(), SetPayPasswordActivity.class);
            // Request code 1 is the value onActivityResult matches to refresh the visible rows.
            startActivityForResult(intent, 1);
            // Called right after the launch so the slide-in animation applies to
            // SetPayPasswordActivity.
            getActivity().overridePendingTransition(R.anim.aifa_push_right_in,R.anim.aifa_push_no_anim);
        }else{
            toOtherActivity(RegisterActivity.class,null);
        }
    }
    @OnClick(R.id.change_paypw_layout)
    private void changePassword(View view){
        // Same login guard as set_pay_password; without user info the tap goes to registration
        // instead.
        if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
            toOtherActivity(UpdatePasswordActivity.class,null);
        }else{
            toOtherActivity(RegisterActivity.class,null);
        }
    }
    @OnClick(R.id.forget_paywd_layout)
    private void forgetPassword(View view){
        if(StaticConstant.getUserInfoResult()!=null&&StaticConstant.getUserInfoResult().getUserInfo()!=null) {
            toOtherActivity(ForgetPayPasswordActivity.class,null );
        }else{
            toOtherActivity(RegisterActivity.class,null);
        }
    }
    /**
     * Treats a missing user info result or user info as having no pay password, so the click
     * handlers can send a user who is not logged in to registration.
     */
    private Boolean isHavePayPassword() {
        if (StaticConstant.getUserInfoResult() == null
                || StaticConstant.getUserInfoResult().getUserInfo() == null
                || StrUtil.isEmpty(StaticConstant.getUserInfoResult().getUserInfo()
                .getPay_password())) {

            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 1:
                // Only a RESULT_OK return re-evaluates the stored user info; a cancelled
                // set-password screen leaves both rows as they were.
                if (resultCode == getActivity().RESULT_OK) {
                    initView();
                }
                break;

            default:
                break;
        }
    }
}
