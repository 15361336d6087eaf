/*
 * Wires the dialog's view fields and its shared onClick handler to the views of the inflated
 * layout, and undoes that wiring on unbind. The constructor looks up each view by id in the given
 * root, checks its type and assigns it to the matching field of the target. For the five preset
 * rows and the two buttons it also installs a listener that forwards to target.onClick. Those
 * clickable views are kept in their own fields so unbind can detach the listeners after the
 * target's fields have been cleared.
 */
package com.ixrofen.client.view.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class BidBaoZhengJinDialog_ViewBinding implements Unbinder {
  /**
   * Cleared on unbind; a null target marks this binding as already released.
   */
  private BidBaoZhengJinDialog target;

  /**
   * Each view that received a click listener is kept here, so unbind can remove the listener even
   * though it nulls the target's own fields first.
   */
  private View boundBidPrice10View;
  private View boundBidPrice50View;
  private View boundBidPrice100View;
  private View boundBidPrice500View;
  private View boundBidPrice1000View;
  private View boundCancleView;
  private View boundEnsureView;

  public BidBaoZhengJinDialog_ViewBinding(BidBaoZhengJinDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // absent from the layout or the view has another type. A layout missing one of these ids
    // therefore fails here rather than later with a null field.
    target.text10 = Utils.findRequiredViewAsType(source, R.id.text_10, "field 'text10'", TextView.class);
    target.img10 = Utils.findRequiredViewAsType(source, R.id.img_10, "field 'img10'", ImageView.class);
    // For views that carry both a field and the click handler, the view is fetched once, cast for
    // the field and then given the listener.
    view = Utils.findRequiredView(source, R.id.bid_price_10, "field 'bidPrice10' and method 'onClick'");
    target.bidPrice10 = Utils.castView(view, R.id.bid_price_10, "field 'bidPrice10'", RelativeLayout.class);
    boundBidPrice10View = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the main
    // thread has run, and only then calls doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text50 = Utils.findRequiredViewAsType(source, R.id.text_50, "field 'text50'", TextView.class);
    target.img50 = Utils.findRequiredViewAsType(source, R.id.img_50, "field 'img50'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bid_price_50, "field 'bidPrice50' and method 'onClick'");
    target.bidPrice50 = Utils.castView(view, R.id.bid_price_50, "field 'bidPrice50'", RelativeLayout.class);
    boundBidPrice50View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text100 = Utils.findRequiredViewAsType(source, R.id.text_100, "field 'text100'", TextView.class);
    target.img100 = Utils.findRequiredViewAsType(source, R.id.img_100, "field 'img100'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bid_price_100, "field 'bidPrice100' and method 'onClick'");
    target.bidPrice100 = Utils.castView(view, R.id.bid_price_100, "field 'bidPrice100'", RelativeLayout.class);
    boundBidPrice100View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text500 = Utils.findRequiredViewAsType(source, R.id.text_500, "field 'text500'", TextView.class);
    target.img500 = Utils.findRequiredViewAsType(source, R.id.img_500, "field 'img500'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bid_price_500, "field 'bidPrice500' and method 'onClick'");
    target.bidPrice500 = Utils.castView(view, R.id.bid_price_500, "field 'bidPrice500'", RelativeLayout.class);
    boundBidPrice500View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.text1000 = Utils.findRequiredViewAsType(source, R.id.text_1000, "field 'text1000'", TextView.class);
    target.img1000 = Utils.findRequiredViewAsType(source, R.id.img_1000, "field 'img1000'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.bid_price_1000, "field 'bidPrice1000' and method 'onClick'");
    target.bidPrice1000 = Utils.castView(view, R.id.bid_price_1000, "field 'bidPrice1000'", RelativeLayout.class);
    boundBidPrice1000View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The free-entry field gets no listener here; the dialog attaches its own in onCreateDialog.
    target.bidPriceOther = Utils.findRequiredViewAsType(source, R.id.bid_price_other, "field 'bidPriceOther'", EditText.class);
    view = Utils.findRequiredView(source, R.id.cancle, "field 'cancle' and method 'onClick'");
    target.cancle = Utils.castView(view, R.id.cancle, "field 'cancle'", TextView.class);
    boundCancleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ensure, "field 'ensure' and method 'onClick'");
    target.ensure = Utils.castView(view, R.id.ensure, "field 'ensure'", TextView.class);
    boundEnsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BidBaoZhengJinDialog target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases the views, so the dialog must not use them after
    // onDestroyView.
    target.text10 = null;
    target.img10 = null;
    target.bidPrice10 = null;
    target.text50 = null;
    target.img50 = null;
    target.bidPrice50 = null;
    target.text100 = null;
    target.img100 = null;
    target.bidPrice100 = null;
    target.text500 = null;
    target.img500 = null;
    target.bidPrice500 = null;
    target.text1000 = null;
    target.img1000 = null;
    target.bidPrice1000 = null;
    target.bidPriceOther = null;
    target.cancle = null;
    target.ensure = null;

    // Listeners are removed so the views no longer reference this binding or the dialog.
    boundBidPrice10View.setOnClickListener(null);
    boundBidPrice10View = null;
    boundBidPrice50View.setOnClickListener(null);
    boundBidPrice50View = null;
    boundBidPrice100View.setOnClickListener(null);
    boundBidPrice100View = null;
    boundBidPrice500View.setOnClickListener(null);
    boundBidPrice500View = null;
    boundBidPrice1000View.setOnClickListener(null);
    boundBidPrice1000View = null;
    boundCancleView.setOnClickListener(null);
    boundCancleView = null;
    boundEnsureView.setOnClickListener(null);
    boundEnsureView = null;
  }
}
