/*
 * Login screen that reads a phone number and password, checks them locally, and passes them to a
 * login controller that reports back through showUI. On success the user result is stored in
 * StaticConstant, and after a short delay the hosting activity finishes with RESULT_OK. On failure
 * both inputs are emptied. It also registers a receiver for the "Register_Succeed" action when the
 * base class asks for broadcasts, and unregisters it the same way.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.base.vo.user.UserLoginParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.broadcast.DestroyCurrentActivityBroadCast;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.controller.URL_USER_LOGIN_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 登录框
 */
public class LoginFragment extends AiFabaseFragment {
    @ViewInject(R.id.login_phone_clear)
    private ImageView phoneClear;
    @ViewInject(R.id.login_phone_edit)
    private EditText phoneEdit;
    @ViewInject(R.id.login_password_edit)
    private EditText passwordEdit;
    @ViewInject(R.id.login_login)
    private Button loginButton;
    private URL_USER_LOGIN_Controller controller;
    private DestroyCurrentActivityBroadCast destroyCurrentActivityBroadCast;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        shouldClear = false;
        fragmentView = inflater.inflate(R.layout.aifa_loginfragment_layout2,
                container, false);
        ViewUtils.inject(this, fragmentView);

        controller = new URL_USER_LOGIN_Controller(this);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        //重置界面
        phoneEdit.setText(null);
        passwordEdit.setText(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @OnClick(R.id.login_phone_clear)
    private void clearPhone(View view) {
        phoneEdit.setText(null);
    }

    /**
     * Checks run in a fixed order: empty phone, then phone format, then empty password. The first
     * failure shows a toast and returns, so no request is sent. Both values are trimmed first, so
     * a phone made only of spaces counts as empty.
     */
    @OnClick(R.id.login_login)
    private void login(View view) {
        String phone = phoneEdit.getText().toString().trim();
        if (StrUtil.isEmpty(phone)) {
            showToast("请输入您的手机号码！");//@@@@@多语言
            return;
        }
        if (!StrUtil.isMobileNo(phone)) {
            showToast("手机号码格式不正确");//@@@@@多语言
            return;
        }
        String password = passwordEdit.getText().toString().trim();
        if (StrUtil.isEmpty(password)) {
            showToast("请输入您的密码！");//@@@@@多语言
            return;
        }
        UserLoginParam userLoginParam = new UserLoginParam();
        userLoginParam.setPassword(password);
        userLoginParam.setPhone(phone);
        controller.login(userLoginParam);
    }

    /**
     * Login counts as successful only when both the result and its user info are non-null. A null
     * result takes the failure branch.
     */
    public void showUI(UserResult userResult) {


        if (userResult != null && userResult.getUserInfo() != null) {
            showToast("登录成功");//@@@@@多语言
            StaticConstant.setUserInfoResult(userResult);
            // Finishing is deferred by 600 ms through baseHandler, so the toast shows before the
            // activity closes. The runnable checks getActivity again because the fragment may be
            // detached, or the activity already finishing, by the time it runs.
            baseHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (getActivity() != null && !getActivity().isFinishing()) {
                        FragmentActivity activity = getActivity();
                        activity.setResult(FragmentActivity.RESULT_OK,
                                new Intent());
                        getActivity().finish();
                    }
                }
            }, 600);
        } else {
            showToast("登录失败，请重新登录");//@@@@@多语言
            phoneEdit.setText(null);
            passwordEdit.setText(null);
        }
    }

    @OnClick(R.id.reg_find_password)
    private void toForgetPasswordScreen(View view) {
        toOtherActivity(ForgetPasswordActivity.class, null);

    }

    @Override
    public void registerBroadCast() {
        // The null check means a second call while registered does not add a second receiver.
        if (destroyCurrentActivityBroadCast == null) {
            destroyCurrentActivityBroadCast = new DestroyCurrentActivityBroadCast(
                    this);
            IntentFilter intentFilter = new IntentFilter(
                    "Register_Succeed");
            mContext.registerReceiver(destroyCurrentActivityBroadCast,
                    intentFilter);
        }
        super.registerBroadCast();
    }

    @Override
    public void unRegisterBroadCast() {
        // Resetting the field to null lets a later registerBroadCast register a fresh receiver. It
        // also prevents unregistering the same receiver twice, which would throw
        // IllegalArgumentException.
        if (destroyCurrentActivityBroadCast != null) {
            mContext.unregisterReceiver(destroyCurrentActivityBroadCast);
            destroyCurrentActivityBroadCast = null;
        }
        super.unRegisterBroadCast();
    }
}
