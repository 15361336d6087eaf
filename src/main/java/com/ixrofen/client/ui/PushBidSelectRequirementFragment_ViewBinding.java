/*
 * ButterKnife binding for PushBidSelectRequirementFragment: the constructor finds the two list
 * views in the inflated layout and stores them on the fragment, and unbind clears them again. The
 * fragment binds in onCreateView and unbinds in onDestroyView.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

/**
 * @decrition 发标选择需求
 */
public class PushBidSelectRequirementFragment_ViewBinding implements Unbinder {
    private PushBidSelectRequirementFragment target;




    public PushBidSelectRequirementFragment_ViewBinding(PushBidSelectRequirementFragment target, View source) {
        this.target = target;
        target.lvLeft = Utils.findRequiredViewAsType(source, R.id.lv_left, "field 'lvLeft'", ListView.class);
        target.lvRight = Utils.findRequiredViewAsType(source, R.id.lv_right, "field 'lvRight'", ListView.class);
    }

    @Override
    public void unbind() {
        PushBidSelectRequirementFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be released
        // only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.lvLeft = null;
        target.lvRight = null;

    }
}
