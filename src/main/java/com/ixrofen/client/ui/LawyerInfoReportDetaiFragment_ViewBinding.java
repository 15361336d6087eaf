/*
 * Binds the five text views of LawyerInfoReportDetaiFragment to views in its inflated layout and
 * clears them again on unbind. ButterKnife.bind finds this class by the fragment's class name.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawyerInfoReportDetaiFragment_ViewBinding implements Unbinder {
    private LawyerInfoReportDetaiFragment target;

    public LawyerInfoReportDetaiFragment_ViewBinding(LawyerInfoReportDetaiFragment target, View source) {
        this.target = target;
        // Each lookup throws an exception naming the field if the id is missing or the view is not
        // a TextView.
        target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
        target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
        target.tvLawyerHome = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_home, "field 'tvLawyerHome'", TextView.class);
    }

    public void unbind() {
        LawyerInfoReportDetaiFragment target = this.target;
        // A second unbind finds the target already cleared and throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.tvState = null;
        target.tvContent = null;
        target.tvName = null;
        target.tvLocation = null;
        target.tvLawyerHome = null;
    }
}
