/*
 * Final page of the report flow: it inflates the completion layout, queues message 6 on the
 * inherited handler, and closes the hosting activity when submit is clicked.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ixrofen.client.R;
import com.ixrofen.client.base.AiFabaseFragment;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.event.OnClick;

//完成页
public class ReportFragment3 extends AiFabaseFragment{
	
	private final ReportCircleFragment reportCircleFragment;
	public ReportFragment3() {
		this(null);
	}

	public ReportFragment3(ReportCircleFragment reportCircleFragment) {
		super();
		this.reportCircleFragment = reportCircleFragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		fragmentView= inflater.inflate(R.layout.aifa_report_fragment3_layout, container, false);
		ViewUtils.inject(this, fragmentView);
		// Same scheduling as the detail page: message what 6, due at the uptime in updateTime.
		baseHandler.sendEmptyMessageAtTime(6, updateTime);
		return fragmentView;
	}

	@Override
	public void getData() {
		super.getData();
	}
	
	@OnClick(R.id.submit)
	private void submit(View view) {
		// Finishes the whole hosting activity, not just this fragment.
		getActivity().finish();
	}
}
