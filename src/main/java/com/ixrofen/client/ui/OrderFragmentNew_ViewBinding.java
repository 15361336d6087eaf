/*
 * Wires the views of an order fragment's layout into its fields and click handlers, and later
 * tears that wiring down. The constructor looks up twelve count TextViews into the target's
 * fields, then gives twelve clickable layouts a listener: nine forward to target.onClick with the
 * clicked view, three to target.onViewClicked. Each of those layouts is also kept in a field here
 * so unbind can clear its listener. The constructor runs once against the inflated view, and
 * unbind at most once afterwards, since a second unbind throws.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

/**
 * Implements ButterKnife's Unbinder so the owner can release every reference set here by calling
 * unbind when its view goes away.
 */
public class OrderFragmentNew_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private OrderFragmentNew target;

  /**
   * The clickable layouts are held only so unbind can remove their listeners; each field pairs
   * with one findRequiredView call in the constructor.
   */
  private View view7f08043d;

  private View view7f08043f;

  private View view7f08043c;

  private View view7f080439;

  private View view7f08043b;

  private View view7f080441;

  private View view7f08043e;

  private View view7f08043a;

  private View view7f080440;

  private View view7f080420;

  private View view7f08042d;

  private View view7f080431;

  /**
   * source must contain every listed id; a missing id or a view of the wrong type makes Utils
   * throw, naming the field or method in the message, so the layout and these ids must change
   * together.
   */
  public OrderFragmentNew_ViewBinding(final OrderFragmentNew target, View source) {
    this.target = target;

    // One scratch variable, reused for each clickable layout before it is copied into that
    // layout's own field.
    View view;
    target.tvOrderNoteNum = Utils.findRequiredViewAsType(source, R.id.tv_order_note_num, "field 'tvOrderNoteNum'", TextView.class);
    target.tvOrderPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_order_phone_num, "field 'tvOrderPhoneNum'", TextView.class);
    target.tvOrderMeetNum = Utils.findRequiredViewAsType(source, R.id.tv_order_meet_num, "field 'tvOrderMeetNum'", TextView.class);
    target.tvOrderBidNum = Utils.findRequiredViewAsType(source, R.id.tv_order_bid_num, "field 'tvOrderBidNum'", TextView.class);
    target.tvOrderLetterNum = Utils.findRequiredViewAsType(source, R.id.tv_order_letter_num, "field 'tvOrderLetterNum'", TextView.class);
    target.tvOrderWritNum = Utils.findRequiredViewAsType(source, R.id.tv_order_writ_num, "field 'tvOrderWritNum'", TextView.class);
    target.tvOrderPayNum = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_num, "field 'tvOrderPayNum'", TextView.class);
    target.tvOrderContractNum = Utils.findRequiredViewAsType(source, R.id.tv_order_contract_num, "field 'tvOrderContractNum'", TextView.class);
    target.tvOrderHeartNum = Utils.findRequiredViewAsType(source, R.id.tv_order_heart_num, "field 'tvOrderHeartNum'", TextView.class);
    target.tvOrderCompanyNum = Utils.findRequiredViewAsType(source, R.id.tv_order_company_num, "field 'tvOrderCompanyNum'", TextView.class);
    target.tvLawNoticeNum = Utils.findRequiredViewAsType(source, R.id.tv_law_notice_num, "field 'tvLawNoticeNum'", TextView.class);
    target.tvLawyerReportNum = Utils.findRequiredViewAsType(source, R.id.tv_lawyer_report_num, "field 'tvLawyerReportNum'", TextView.class);
    // Each clickable row is looked up, stored, then given a debouncing listener that ignores a
    // click arriving before an earlier one has been dispatched.
    view = Utils.findRequiredView(source, R.id.ll_order_note, "method 'onClick'");
    view7f08043d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so the single onClick method can tell the nine rows apart
        // by id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_phone, "method 'onClick'");
    view7f08043f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_meet, "method 'onClick'");
    view7f08043c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_bid, "method 'onClick'");
    view7f080439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_lawwyerletter, "method 'onClick'");
    view7f08043b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_writ, "method 'onClick'");
    view7f080441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_pay_lawyerprice, "method 'onClick'");
    view7f08043e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_contract_download, "method 'onClick'");
    view7f08043a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order_send_heart, "method 'onClick'");
    view7f080440 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The last three rows call onViewClicked instead of onClick, so their handling lives in a
    // separate method of the target.
    view = Utils.findRequiredView(source, R.id.ll_company_order, "method 'onViewClicked'");
    view7f080420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_law_notice, "method 'onViewClicked'");
    view7f08042d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lawyer_report, "method 'onViewClicked'");
    view7f080431 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Copying to a local lets the field be cleared first while the old target stays reachable for
    // nulling its fields.
    OrderFragmentNew target = this.target;
    // A second call finds target null and fails here rather than touching fields that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields drops its references to the layout so they cannot be used
    // after the view is gone.
    target.tvOrderNoteNum = null;
    target.tvOrderPhoneNum = null;
    target.tvOrderMeetNum = null;
    target.tvOrderBidNum = null;
    target.tvOrderLetterNum = null;
    target.tvOrderWritNum = null;
    target.tvOrderPayNum = null;
    target.tvOrderContractNum = null;
    target.tvOrderHeartNum = null;
    target.tvOrderCompanyNum = null;
    target.tvLawNoticeNum = null;
    target.tvLawyerReportNum = null;

    // Each listener is removed before its field is nulled; the listeners capture target, so this
    // also releases the fragment from the views.
    view7f08043d.setOnClickListener(null);
    view7f08043d = null;
    view7f08043f.setOnClickListener(null);
    view7f08043f = null;
    view7f08043c.setOnClickListener(null);
    view7f08043c = null;
    view7f080439.setOnClickListener(null);
    view7f080439 = null;
    view7f08043b.setOnClickListener(null);
    view7f08043b = null;
    view7f080441.setOnClickListener(null);
    view7f080441 = null;
    view7f08043e.setOnClickListener(null);
    view7f08043e = null;
    view7f08043a.setOnClickListener(null);
    view7f08043a = null;
    view7f080440.setOnClickListener(null);
    view7f080440 = null;
    view7f080420.setOnClickListener(null);
    view7f080420 = null;
    view7f08042d.setOnClickListener(null);
    view7f08042d = null;
    view7f080431.setOnClickListener(null);
    view7f080431 = null;
  }
}
