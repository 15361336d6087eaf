/*
 * Collects a phone number and a description for a legal notice letter, then routes the order by
 * the user's account. After the form checks and a login check, a corporate VIP with notice letters
 * left pays with the account's pay password, or is first asked to set one. Every other user goes
 * to a payment screen priced from the app settings. The settings come from the StaticConstant
 * cache or a URL_GET_APPSET request, and onSuccess tells that reply apart from the URL_VIP_PAY
 * reply by request URL.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.init.AppSetResult;
import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.base.vo.user.UserVO;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.listener.OnPasswordInputFinish;
import com.ixrofen.client.constant.StaticConstant;
import com.ixrofen.client.utils.StrUtil;
import com.ixrofen.client.utils.UtilVoice;
import com.ixrofen.client.view.dialog.MyDialog;
import com.ixrofen.client.view.dialog.PayPasswrodDialog;

/**
 * @decrition 法律告知函
 */
public class PushLawNoticFragment extends AiFabaseFragment {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.et_xuqiu)
    EditText etXuqiu;
    @BindView(R.id.tv_content_length)
    TextView tvContentLength;
    @BindView(R.id.ll_voice_to_word)
    LinearLayout ll_voice_to_word;
    private Unbinder unbinder;

    /**
     * Settings holding the notice letter price; null until the cache or the URL_GET_APPSET reply
     * fills it, and toPayActivity checks for that null.
     */
    private AppSetResult appSetResult;


    private PayPasswrodDialog payDialog;
    private MyDialog myDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.aifa_push_law_notic_layout, container, false);
        unbinder = ButterKnife.bind(this, fragmentView);
        StrUtil.setEditextMaxlengthLimit(etXuqiu, tvContentLength, 300);
        UtilVoice.getInstance().tingXie(ll_voice_to_word,etXuqiu,mContext);
        if (isLoging()) {
            String phone = StaticConstant.getUserInfoResult().getUserInfo().getPhone();
            etPhone.setText(phone);
        }
        getData();
        return fragmentView;
    }

    @Override
    public void getData() {
        super.getData();
        // Reuses settings cached by an earlier screen, so the request goes out only when nothing
        // is cached yet.
        if (StaticConstant.appSetResult != null) {
            appSetResult = StaticConstant.appSetResult;
        } else {
            requestData("URL_GET_APPSET", new BaseParam(), AppSetResult.class, PushLawNoticFragment.this, true, null);
        }
    }


    /**
     * 按照条件进行验证填写内容
     */
    @OnClick(R.id.submit)
    public void onViewClicked() {
        String phone = etPhone.getText().toString();
        String content = etXuqiu.getText().toString();
        if (StrUtil.isEmpty(phone)) {
            showToast("请填写您的电话");
            return;
        }
        if (!StrUtil.isMobileNo(phone)) {
            showToast("手机号码格式不正确");
            return;
        }
        if (StrUtil.isEmpty(content)) {
            showToast("请填写需求概述");
            return;
        }
        // For example, a 9-character description fails here; the 300-character upper limit is
        // enforced by the length limiter set in onCreateView.
        if (content.length() < 10) {
            showToast("请填写详细的需求描述（10-300字）");
            return;
        }

        // A user who is not logged in is sent to log in first, and the form stays open.
        if (!isLoging()) {
            return;
        }
        // Three outcomes: letters left plus a pay password lead to toPay, and letters left without
        // a password open the set-password dialog. No VIP record, or a count of 0 or less, goes to
        // the paid screen.
        UserVO userInfo = StaticConstant.getUserInfoResult().getUserInfo();
        if (userInfo.getCorporationVipVO() != null) {
            if (userInfo.getCorporationVipVO().getNotice_letter_num() > 0) {
                if (StrUtil.isEmpty(userInfo.getPay_password())) {
                    toSetPayPW();
                } else {
                    toPay();
                }
            } else {
                //去支付
                toPayActivity(phone, content);
            }
        } else {
            //去支付
            toPayActivity(phone, content);
        }

    }

    private void toPay() {
        // The dialog and its listener are created once; later taps show the same instance again.
        if (payDialog == null) {
            payDialog = new PayPasswrodDialog();

            payDialog.setFinishInputListner(new OnPasswordInputFinish() {
                @Override
                public void inputFinish() {
                    // The password is read from the dialog's pay_pw field after dismissing it,
                    // then sent straight on.
                    payDialog.dismiss();
                    String payPassword = payDialog.pay_pw.getStrPassword();
                    sendPayData(payPassword);
                }
            });
        }
        payDialog.show(getFragmentManager(), "");
    }


    /**
     * 发起支付
     */
    private void sendPayData(String payPassword) {
        // Phone and text are read again from the fields rather than passed in, so the values sent
        // are those in the form when the password is entered.
        String phone = etPhone.getText().toString();
        String content = etXuqiu.getText().toString();

        ThirdPayParam thirdPayParam = new ThirdPayParam();
        // The price is 0.0 because this path is only reached with notice_letter_num above 0;
        // order_info 18 is the same value toPayActivity puts in its bundle.
        thirdPayParam.setPrice(0.0);
        thirdPayParam.setPhone(phone);
        thirdPayParam.setContent(content);
        thirdPayParam.setOrder_info(18);
        thirdPayParam.setPay_password(payPassword);

        // The reply arrives in onSuccess or onFailure under the URL_VIP_PAY key.
        requestData("URL_VIP_PAY", thirdPayParam, ThirdPayResult.class, PushLawNoticFragment.this, true, null);
    }

    /**
     * @decrition 去设置支付密码
     */
    private void toSetPayPW() {

        // Only the right button acts, opening SetPayPasswordActivity; the middle and left
        // callbacks do nothing here.
        if (myDialog == null) {
            myDialog = new MyDialog(mContext) {
                @Override
                public void initData(TextView tv_middle, TextView tv_left, TextView tv_centerLine, TextView tv_right) {
                    tv_middle.setText("您还未设置支付密码，请设置您的支付密码");
                    tv_left.setText("取消");
                    tv_right.setText("去设置");
                    tv_left.setTextColor(getResources().getColor(R.color.blue));
                    tv_right.setTextColor(getResources().getColor(R.color.blue));
                }

                @Override
                public void rightOnclick() {
                    toOtherActivity(SetPayPasswordActivity.class, null);
                }

                @Override
                public void middleOnclick() {

                }

                @Override
                public void leftOnclick() {
                }
            };

        }

        myDialog.showDialog(false, 2);

    }

    /**
     * 去支付
     */
    private void toPayActivity(String phone, String content) {

        // If the app settings have not arrived yet, this asks the user to retry and requests them again.
        if (appSetResult == null) {
            // The user gets a toast here rather than the payment screen, and this call requests
            // the settings again.
            showToast("正在获取价格信息，请稍后重试");
            getData();
        } else {
            Bundle bundle = new Bundle();
            // The price comes from the app settings, unlike the zero price on the VIP path.
            bundle.putDouble("price", appSetResult.getNotice_letter_price());
            bundle.putInt("order_info", 18);
            bundle.putInt("type", 6);
            bundle.putString("descript", "法律告知函");
            bundle.putString("phone", phone);
            bundle.putString("content", content);
            toOtherActivity(LawyerToSeekPayActivity.class, bundle);
            // This screen finishes right after starting the payment one, so going back from
            // payment does not return to the form.
            getActivity().finish();
        }
    }


    @Override
    public void onSuccess(BaseResult result, String requestUrl) {
        super.onSuccess(result, requestUrl);
        if ("URL_GET_APPSET".equals(requestUrl)) {
            // The chained assignment also stores the settings in StaticConstant, so later screens
            // skip the request.
            appSetResult = StaticConstant.appSetResult = (AppSetResult) result;
        } else if ("URL_VIP_PAY".equals(requestUrl)) {
            // A VIP payment reply shows the server's status text and then closes the screen.
            showToastInThread(result.getStatusCodeInfo());
            getActivity().finish();
        }
    }

    @Override
    public void onFailure(BaseResult result, String requestUrl) {
        super.onFailure(result, requestUrl);
        // Any failed request, for settings or payment, shows the reply's status text, and the
        // screen stays open.
        showToastInThread(result.getStatusCodeInfo());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views and removes the submit listener.
        unbinder.unbind();
    }
}
