/*
 * Connects a LawyerCaseFragment to its layout. The constructor finds six views by id and stores
 * them in the fragment's bound fields, and each lookup is a required one. The ll_more_case view
 * also gets a debounced click listener that calls onViewClicked. unbind undoes all of this: it
 * nulls those fields and detaches the listener, and calling it a second time throws
 * IllegalStateException.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.FlowTagLayout;
import com.ixrofen.client.view.MyListview;

public class LawyerCaseFragment_ViewBinding implements Unbinder{
	private LawyerCaseFragment target;

	/**
	 * Keeps the view that owns the click listener so unbind can detach it.
	 */
	private View view2131231797;

	public LawyerCaseFragment_ViewBinding(final LawyerCaseFragment target, View source) {
		this.target = target;

		View view;
		target.llShengsulv = Utils.findRequiredViewAsType(source, R.id.ll_shengsulv, "field 'llShengsulv'", LinearLayout.class);
		target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.ll_more_case, "field 'llMoreCase' and method 'onViewClicked'");
		target.llMoreCase = Utils.castView(view, R.id.ll_more_case, "field 'llMoreCase'", LinearLayout.class);
		view2131231797 = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClicked();
			}
		});
		target.tvLawyerCaseNum = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_case_num, "field 'tvLawyerCaseNum'", TextView.class);
		target.ftlTag = Utils.findRequiredViewAsType(source, R.id.ftl_tag, "field 'ftlTag'", FlowTagLayout.class);
		target.lvLawyercase = Utils.findRequiredViewAsType(source, R.id.lv_lawyercase, "field 'lvLawyercase'", MyListview.class);
	}

	@Override
	public void unbind() {
		LawyerCaseFragment target = this.target;
		// Clearing target first makes any second unbind fail here instead of running again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.llShengsulv = null;
		target.rl = null;
		target.llMoreCase = null;
		target.tvLawyerCaseNum = null;
		target.ftlTag = null;
		target.lvLawyercase = null;

		view2131231797.setOnClickListener(null);
		view2131231797 = null;

	}
}
