/*
 * Assigns the four TextView fields of a LawyerCaseWinningProbabilityView from a source view and
 * clears them again on unbind; each binding instance can be unbound once.
 */
package com.ixrofen.client.view;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class LawyerCaseWinningProbabilityView_ViewBinding implements Unbinder {
  private LawyerCaseWinningProbabilityView target;

  public LawyerCaseWinningProbabilityView_ViewBinding(LawyerCaseWinningProbabilityView target) {
    // The view itself serves as the root that is searched for the child ids.
    this(target, target);
  }

  public LawyerCaseWinningProbabilityView_ViewBinding(LawyerCaseWinningProbabilityView target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field in its message, if the id is missing or is not a
    // TextView.
    target.tvCaseType = Utils.findRequiredViewAsType(source, R.id.tv_case_type, "field 'tvCaseType'", TextView.class);
    target.tvPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'tvPercentage'", TextView.class);
    target.tvProgressbarBottom = Utils.findRequiredViewAsType(source, R.id.tv_progressbar_bottom, "field 'tvProgressbarBottom'", TextView.class);
    target.tvProgressbarTop = Utils.findRequiredViewAsType(source, R.id.tv_progressbar_top, "field 'tvProgressbarTop'", TextView.class);
  }

  @Override
  public void unbind() {
    LawyerCaseWinningProbabilityView target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCaseType = null;
    target.tvPercentage = null;
    target.tvProgressbarBottom = null;
    target.tvProgressbarTop = null;
  }
}
