/*
 * Binds the views of CompanyServiceFragment's layout to its fields and wires their clicks, then
 * undoes both on unbind. The constructor looks up nine views by id. Six are cast to ImageView and
 * stored into the fragment, and the last three only get listeners. The service-center image calls
 * onViewClicked() with no argument, the next five call onViewClicked(View), and the final three
 * call onViewClicked2(View). unbind may be called once, and it clears the fragment's fields and
 * all nine listeners.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class CompanyServiceFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private CompanyServiceFragment target;

  /**
   * Each of these fields keeps a view that received a listener, so unbind can detach it, including
   * the three views that have no field in the fragment.
   */
  private View ivCompanyServiceCenterClickView;
  private View ivGaozhihanClickView;
  private View ivHetongxiazaiClickView;
  private View ivFenxibaogaoClickView;
  private View ivGuwenClickView;
  private View ivWenshuClickView;
  private View ivShangbiaoClickView;
  private View ivZhuanliClickView;
  private View ivRuanjianClickView;

  public CompanyServiceFragment_ViewBinding(final CompanyServiceFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks this id, findRequiredView throws IllegalStateException quoting the
    // description, so a missing view fails at bind time instead of on first use.
    view = Utils.findRequiredView(source, R.id.iv_company_service_center, "field 'ivCompanyServiceCenter' and method 'onViewClicked'");
    target.ivCompanyServiceCenter = Utils.castView(view, R.id.iv_company_service_center, "field 'ivCompanyServiceCenter'", ImageView.class);
    ivCompanyServiceCenterClickView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself on the main
    // thread, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only this view calls the no-argument overload, so that handler cannot tell which view
        // was clicked.
        target.onViewClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_gaozhihan, "field 'ivGaozhihan' and method 'onViewClicked'");
    target.ivGaozhihan = Utils.castView(view, R.id.iv_gaozhihan, "field 'ivGaozhihan'", ImageView.class);
    ivGaozhihanClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hetongxiazai, "field 'ivHetongxiazai' and method 'onViewClicked'");
    target.ivHetongxiazai = Utils.castView(view, R.id.iv_hetongxiazai, "field 'ivHetongxiazai'", ImageView.class);
    ivHetongxiazaiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fenxibaogao, "field 'ivFenxibaogao' and method 'onViewClicked'");
    target.ivFenxibaogao = Utils.castView(view, R.id.iv_fenxibaogao, "field 'ivFenxibaogao'", ImageView.class);
    ivFenxibaogaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_guwen, "field 'ivGuwen' and method 'onViewClicked'");
    target.ivGuwen = Utils.castView(view, R.id.iv_guwen, "field 'ivGuwen'", ImageView.class);
    ivGuwenClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wenshu, "field 'ivWenshu' and method 'onViewClicked'");
    target.ivWenshu = Utils.castView(view, R.id.iv_wenshu, "field 'ivWenshu'", ImageView.class);
    ivWenshuClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are looked up only for their click and the fragment has no field to
    // assign; a missing id still throws.
    view = Utils.findRequiredView(source, R.id.iv_shangbiao, "method 'onViewClicked2'");
    ivShangbiaoClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Three views share onViewClicked2, which gets the clicked view so it can tell them apart.
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_zhuanli, "method 'onViewClicked2'");
    ivZhuanliClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_ruanjian, "method 'onViewClicked2'");
    ivRuanjianClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked2(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyServiceFragment target = this.target;
    // Clearing target right after this check makes a repeated unbind throw instead of working on
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six views held in fields are nulled on the fragment, because the three
    // listener-only views have nothing to clear there.
    target.ivCompanyServiceCenter = null;
    target.ivGaozhihan = null;
    target.ivHetongxiazai = null;
    target.ivFenxibaogao = null;
    target.ivGuwen = null;
    target.ivWenshu = null;

    // Removing each listener drops the anonymous class's reference to the fragment, so a view that
    // outlives the binding no longer calls into it.
    ivCompanyServiceCenterClickView.setOnClickListener(null);
    ivCompanyServiceCenterClickView = null;
    ivGaozhihanClickView.setOnClickListener(null);
    ivGaozhihanClickView = null;
    ivHetongxiazaiClickView.setOnClickListener(null);
    ivHetongxiazaiClickView = null;
    ivFenxibaogaoClickView.setOnClickListener(null);
    ivFenxibaogaoClickView = null;
    ivGuwenClickView.setOnClickListener(null);
    ivGuwenClickView = null;
    ivWenshuClickView.setOnClickListener(null);
    ivWenshuClickView = null;
    ivShangbiaoClickView.setOnClickListener(null);
    ivShangbiaoClickView = null;
    ivZhuanliClickView.setOnClickListener(null);
    ivZhuanliClickView = null;
    ivRuanjianClickView.setOnClickListener(null);
    ivRuanjianClickView = null;
  }
}
