/*
 * Collects free-text report details and passes them to the parent report fragment through
 * setReoprtContent when submit is clicked. An empty field shows a toast instead. Building the view
 * also queues message 6 on the inherited handler.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.utils.StrUtil;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;

//举报信息
public class ReportFragment2 extends AiFabaseFragment{
	
	/**
	 * Set only by the one-argument constructor; the no-argument form stores null here.
	 */
	private final ReportCircleFragment reportCircleFragment;
	@ViewInject(R.id.et_report_content)
	private EditText et_report_content;
	
	
	public ReportFragment2() {
		this(null);
	}

	public ReportFragment2(ReportCircleFragment reportCircleFragment) {
		super();
		this.reportCircleFragment = reportCircleFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView = inflater.inflate(R.layout.aifa_report_fragment2_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Queues an empty message with what 6 on baseHandler, due at the uptime held in
		// updateTime; the inherited handler decides what it does.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	/**
	 * Only delegates to the base class.
	 */
	@Override
	public void getData() {
		super.getData();
	}
	
	@OnClick(R.id.submit)
	private void submit(View view) {
		// The text is read twice, once for the emptiness check and once for the value sent on.
		if(!StrUtil.isEmpty(et_report_content.getText().toString())){
			reportCircleFragment.setReoprtContent(et_report_content.getText().toString());
		}else{
			showToast("请输入举报信息");	
		}
	}
}
