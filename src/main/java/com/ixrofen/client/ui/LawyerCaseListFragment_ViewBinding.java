/*
 * Generated binding that sets the fragment's list view field from the inflated layout and clears
 * it again on unbind. Because target is nulled, a second unbind throws.
 */
package com.ixrofen.client.ui;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;
import com.ixrofen.client.view.BaseListView;

public class LawyerCaseListFragment_ViewBinding implements Unbinder {
	private LawyerCaseListFragment target;

	public LawyerCaseListFragment_ViewBinding(LawyerCaseListFragment target, View source) {
		this.target = target;

		// Fails at bind time if the layout has no view with this id or it is not a BaseListView.
		target.lvLawyercase = Utils.findRequiredViewAsType(source, R.id.lv_lawyercase, "field 'lvLawyercase'", BaseListView.class);
	}

	@Override
	public void unbind() {
		LawyerCaseListFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.lvLawyercase = null;
	}
}
