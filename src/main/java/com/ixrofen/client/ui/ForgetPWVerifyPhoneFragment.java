/*
 * Verifies a phone number as the first step of resetting the pay password. Tapping the code label
 * validates the number and asks URL_SEND_SMS_Controller for an SMS of type 2. A successful send
 * starts a one-second countdown on the handler, which uses second as shared state, with 60 meaning
 * idle. Submit validates phone and code and sends them under URL_FIND_PAY_PASSWORD. A successful
 * reply posts message 1, which copies both values into ForgetPayPasswordActivity and asks it to
 * show the new-password page.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.sms.SmsParam;
import com.ixrofen.base.vo.user.FindPayPasswordParam;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_SEND_SMS_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 密码重置-验证手机号
 *
 */
public class ForgetPWVerifyPhoneFragment extends AiFabaseFragment implements URL_SEND_SMS_Controller.SMSCallback {

    @ViewInject(R.id.phone_num)
    private EditText phone_num;
    @ViewInject(R.id.authcode)
    private EditText authcode;
    @ViewInject(R.id.text_authcode)
    private TextView text_authcode;

    /**
     * Host that receives the verified phone and code. It is null when the no-argument constructor
     * was used, and then message 1 falls back to getActivity().
     */
    private ForgetPayPasswordActivity activity;

    private URL_SEND_SMS_Controller controller;

    public ForgetPWVerifyPhoneFragment(ForgetPayPasswordActivity activity) {
        this.activity = activity;
    }

    public ForgetPWVerifyPhoneFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept in fragmentView and reused, so injection and the controller
        // setup in initView run only on the first call.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.aifa_forget_paypw_yanzheng_layout, container, false);
            ViewUtils.inject(this, fragmentView);
            initView();
        }

        // A reused view may still be attached to the container of an earlier call, and a view can
        // have only one parent, so it is detached before being returned.
        ViewGroup group = (ViewGroup) fragmentView.getParent();
        if (group != null) {
            group.removeView(fragmentView);
        }
        return fragmentView;
    }

    private void initView() {
        // The controller gets this fragment both as its owner and as the SMS callback, so it is
        // the one that calls SMSOnSuccess and SMSOnFailure below.
        controller = new URL_SEND_SMS_Controller(this);
        controller.setCallback(this);
    }

    @OnClick(R.id.submit)
    private void submit(View view) {
        // Checks run in order and stop at the first failure with a toast: empty phone, then bad
        // phone format, then empty code; only after all pass is the request sent.
        if (phone_num.getText().toString().trim().length() == 0) {
            showToast("请输入您的手机号码！");
            return;
        } else if (!StrUtil.isMobileNo(phone_num.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        if (StrUtil.isEmpty(authcode.getText().toString())) {
            showToast("请输入验证码");
            return;
        }
        FindPayPasswordParam param = new FindPayPasswordParam();
        param.setPhone(phone_num.getText().toString());
        param.setCode(authcode.getText().toString());
        // The reply comes back through onSuccess or onFailure below, with this fragment as the
        // listener.
        requestData("URL_FIND_PAY_PASSWORD", param, UserResult.class, this, true, null);
    }


    // 第1步：获取验证码
    @OnClick(R.id.text_authcode)
    private void textAuthcode(View view) {
        // Any value other than 60 means a countdown is running, so taps are ignored until the
        // handler resets it.
        if (second != 60)
            return;
        second = 60;
        if (phone_num.getText().toString().trim().length() == 0) {
            showToast("请输入您的手机号码！");
            return;
        } else if (!StrUtil.isMobileNo(phone_num.getText().toString())) {
            showToast("手机号码格式不正确");
            return;
        }
        SmsParam param = new SmsParam();
        param.setType("2");
        param.setPhone(phone_num.getText().toString().trim());
        controller.getAuthCode(param);
    }

    @Override
    public void SMSOnSuccess() {
        showToast("验证码已发出，请查收短信");
        // The countdown starts only after the server has accepted the send, so a failed send
        // leaves the label clickable.
        handler.sendEmptyMessage(99);
    }

    @Override
    public void SMSOnFailure(String errorInfo) {
        // An empty error text leaves any running countdown untouched. A non-empty one cancels the
        // pending tick and returns second to 60, so a new request is allowed.
        if (!StrUtil.isEmpty(errorInfo)) {
            showToast(errorInfo);
            handler.removeMessages(99);
            second = 60;
        }
    }

    // 获取验证码
    private int second = 60;

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 99:
                    // When the fragment is no longer attached, the tick is dropped without
                    // rescheduling, which ends the loop without touching the views.
                    if (!isAdded()) {
                        break;
                    }
                    // Example: the first tick turns 60 into 59 and shows 59s. The 60th tick, about
                    // 59 seconds later, reaches 0 and restores the clickable label, with second
                    // back at 60.
                    second--;
                    if (second > 0) {
                        handler.sendEmptyMessageDelayed(99, 1000);
                        text_authcode.setText(second + "s秒后重发");
                        text_authcode.setTextColor(getResources().getColor(R.color.separate_line));
                        text_authcode.setClickable(false);
                    } else {
                        second = 60;
                        text_authcode.setText("获取验证码");
                        text_authcode.setTextColor(getResources().getColor(R.color.blue));
                        text_authcode.setClickable(true);
                    }
                    break;
                case 1: {
                    if (activity == null) {
                        activity = (ForgetPayPasswordActivity) getActivity();
                    }
                    // The activity later hands these values to page B of the password flow, and
                    // setNewPasswrod swaps this page for page A.
                    activity.phone = phone_num.getText().toString();
                    activity.authcode = authcode.getText().toString();
                    activity.setNewPasswrod();
                    break;
                }
            }
        }
    };

    @Override
    public void onSuccess(BaseResult result, String urlTag) {
        super.onSuccess(result, urlTag);
        // The server's status text is shown before moving on, and the page switch runs through the
        // handler via message 1.
        showToastInThread(result.getStatusCodeInfo());
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onFailure(BaseResult result, String urlTag) {
        super.onFailure(result, urlTag);
        // On failure only the server's status text is shown, and the page stays where it is.
        showToastInThread(result.getStatusCodeInfo());
    }
}
