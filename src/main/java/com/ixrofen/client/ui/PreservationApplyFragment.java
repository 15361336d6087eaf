/*
 * Collects a preservation application (real name, phone, court information and amount) from four
 * text fields, checks them in order and submits them as a PreservationParam through the base
 * fragment's requestData. The fields are bound in onCreateView and released in onDestroyView, so
 * the submit handler only works on a live view. A successful reply shows a confirmation toast and
 * closes the host activity. A failed reply shows the server's status text. Page visits are
 * reported to Umeng analytics between onResume and onPause.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.other.PreservationParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;
import com.umeng.analytics.MobclickAgent;

public class PreservationApplyFragment  extends AiFabaseFragment {

    private Unbinder unbinder;
    @BindView(R.id.et_name) EditText etName;
    @BindView(R.id.tv_lawyer_name) EditText etPhone;
    @BindView(R.id.et_info) EditText etInfo;
    @BindView(R.id.et_price) EditText etPrice;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentView = inflater.inflate(R.layout.fragment_preservationapply_layout, container, false);
        // Keep the Unbinder so onDestroyView can clear the four field references once the view is
        // gone.
        unbinder = ButterKnife.bind(this, fragmentView);
        return fragmentView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name must match the one passed to onPageEnd in onPause so Umeng can pair the
        // start and end of the visit.
        MobclickAgent.onPageStart("填写信息");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("填写信息");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick(R.id.submit)
    public void onClick() {
        if(StrUtil.isEmpty(etName.getText().toString()))
        {
            showToast("请输入真实姓名");
            return;
        }
        if(StrUtil.isEmpty(etPhone.getText().toString()))
        {
            showToast("请输入手机号");
            return;
        }
        if(!StrUtil.isMobileNo(etPhone.getText().toString()))
        {
            showToast("手机号码格式不正确");
            return;
        }
        if(StrUtil.isEmpty(etInfo.getText().toString()))
        {
            showToast("请输入法院信息");
            return;
        }
        if(StrUtil.isEmpty(etPrice.getText().toString()))
        {
            showToast("请输入标的金额");
            return;
        }

        PreservationParam param = new PreservationParam();
        param.setReal_name(etName.getText().toString());
        param.setPhone(etPhone.getText().toString());
        param.setCourt(etInfo.getText().toString());
        param.setPrice(etPrice.getText().toString());

        // The fragment passes itself as the listener, so the reply is handled by the onSuccess and
        // onFailure overrides below.
        requestData("ADD_PRESERVATION",param,BaseResult.class,this, true,null);
    }

    @Override
    public void onSuccess(BaseResult result, String unique) {
        super.onSuccess(result, unique);
        showToastInThread("申请已提交，我们会尽快与您联系以了解相关信息，请保持电话畅通");
        // Closing the host activity ends the application flow once the request has succeeded.
        getActivity().finish();
    }

    @Override
    public void onFailure(BaseResult result, String unique) {
        super.onFailure(result, unique);
        showToastInThread(result.getStatusCodeInfo());
    }
}
