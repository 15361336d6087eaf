/*
 * Collects a refund reason and submits it for the order number that the hosting activity set.
 * onCreateView inflates the layout and injects the annotated views and click handler. A tap on
 * submit checks the reason, builds a RefundParam and passes it to URL_REFUND_Controller, which is
 * constructed with this fragment. showUI handles the reply: on "success" it toasts the message,
 * returns RESULT_OK to the caller and finishes the activity.
 */
package com.ixrofen.client.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.RefundParam;
import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.controller.URL_REFUND_Controller;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

/**
 * 类说明：退款申请
 */
public class OrderApplicationRefundFragment extends AiFabaseFragment {

	@ViewInject(R.id.refund_reason_edit)		//退款原因
	private EditText refundReason;
	
	@ViewInject(R.id.refund_reason_submit)
	private Button submit;
	
	int payState;
	String orderNo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_order_applicationrefundfragment_layout, container, false);
		// Injection fills refundReason and binds submit(); until it runs, the click handler cannot
		// fire.
		ViewUtils.inject(this , fragmentView);
		return fragmentView;
	}
	
	/**
	 * 提交退款信息到服务端
	 */
	@OnClick(R.id.refund_reason_submit)
	private void submit(View v){
		// An empty reason shows a prompt and sends no request.
		if (StrUtil.isEmpty(refundReason.getText().toString())){
			showToast("请输入您的退款理由");
			return;
		}
		
		URL_REFUND_Controller refundController = new URL_REFUND_Controller(this);
		RefundParam refundParam = new RefundParam();
		// orderNo is set without a check, so it is null when the activity had no "orderNo" extra.
		refundParam.setOrder_sn(orderNo);
		refundParam.setReason(refundReason.getText().toString());
		refundController.refund(refundParam);
		
	}
	
	
	@Override
	public void showUI(BaseResult baseResult) {
		// The constant comes first, so a null status code just fails the test. Any other status
		// leaves the screen open with no toast here.
		if ("success".equals(baseResult.getStatusCode())){
			showToast(baseResult.getStatusCodeInfo());
			// The empty result intent only signals RESULT_OK to the activity that started this
			// screen.
			getActivity().setResult(FragmentActivity.RESULT_OK, new Intent());			//申请退款
			getActivity().finish();
		}
	}

	public int getPayState() {
		return payState;
	}

	public void setPayState(int payState) {
		this.payState = payState;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	
}
