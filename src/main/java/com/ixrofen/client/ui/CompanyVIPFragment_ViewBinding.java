/*
 * Binds CompanyVIPFragment's thirteen annotated fields to views in its layout and puts click
 * listeners on seven views, each of which calls onViewClicked(View), where the fragment switches
 * on the view id. The constructor runs inside ButterKnife.bind after the fragment inflates its
 * layout. unbind, called from the fragment's onDestroyView, nulls those fields and detaches the
 * listeners, and a second call throws.
 */
package com.ixrofen.client.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixrofen.client.R;

public class CompanyVIPFragment_ViewBinding implements Unbinder {
  /**
   * Held only between binding and unbind; once it is null, the binding counts as cleared.
   */
  private CompanyVIPFragment target;

  /**
   * These keep the clickable views so unbind can remove their listeners; only tvRenzheng is also a
   * field on the fragment.
   */
  private View tvRenzhengClickView;
  private View tvXufeiClickView;
  private View tvGaozhihanUseClickView;
  private View tvWenshuxiazaiUseClickView;
  private View tvLvshifenxiUseClickView;
  private View tvZhaopinguwenUseClickView;
  private View tvDaixieWenshuUseClickView;

  public CompanyVIPFragment_ViewBinding(final CompanyVIPFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException quoting the field description if the id
    // is missing or the view has the wrong class, so a layout mismatch fails when the fragment
    // binds.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRenzheng = Utils.findRequiredViewAsType(source, R.id.iv_renzheng, "field 'ivRenzheng'", TextView.class);
    target.ivQiyeIcon = Utils.findRequiredViewAsType(source, R.id.iv_qiye_icon, "field 'ivQiyeIcon'", ImageView.class);
    // tv_renzheng is both stored and clickable: it is looked up once, castView checks its type for
    // the field, and the same view then gets the listener.
    view = Utils.findRequiredView(source, R.id.tv_renzheng, "field 'tvRenzheng' and method 'onViewClicked'");
    target.tvRenzheng = Utils.castView(view, R.id.tv_renzheng, "field 'tvRenzheng'", TextView.class);
    tvRenzhengClickView = view;
    // The debouncing listener drops clicks that arrive before it re-enables itself on the main
    // thread, so a double tap opens a screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCompanyVersion = Utils.findRequiredViewAsType(source, R.id.tv_company_version, "field 'tvCompanyVersion'", TextView.class);
    target.tvDays = Utils.findRequiredViewAsType(source, R.id.tv_days, "field 'tvDays'", TextView.class);
    target.tvGaozhihanNum = Utils.findRequiredViewAsType(source, R.id.tv_gaozhihan_num, "field 'tvGaozhihanNum'", TextView.class);
    target.tvWenshuxiazaiNum = Utils.findRequiredViewAsType(source, R.id.tv_wenshuxiazai_num, "field 'tvWenshuxiazaiNum'", TextView.class);
    target.tvLvshifenxiNum = Utils.findRequiredViewAsType(source, R.id.tv_lvshifenxi_num, "field 'tvLvshifenxiNum'", TextView.class);
    target.tvZhaopinguwenNum = Utils.findRequiredViewAsType(source, R.id.tv_zhaopinguwen_num, "field 'tvZhaopinguwenNum'", TextView.class);
    target.tvDaixieWenshuZhekou = Utils.findRequiredViewAsType(source, R.id.tv_daixie_wenshu_zhekou, "field 'tvDaixieWenshuZhekou'", TextView.class);
    target.rlDaixiewenshu = Utils.findRequiredViewAsType(source, R.id.rl_daixiewenshu, "field 'rlDaixiewenshu'", RelativeLayout.class);
    // The remaining six views are needed only for clicks; each passes the view on, so the
    // fragment's switch can pick the action by id.
    view = Utils.findRequiredView(source, R.id.tv_xufei, "method 'onViewClicked'");
    tvXufeiClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gaozhihan_use, "method 'onViewClicked'");
    tvGaozhihanUseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_wenshuxiazai_use, "method 'onViewClicked'");
    tvWenshuxiazaiUseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_lvshifenxi_use, "method 'onViewClicked'");
    tvLvshifenxiUseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_zhaopinguwen_use, "method 'onViewClicked'");
    tvZhaopinguwenUseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_daixie_wenshu_use, "method 'onViewClicked'");
    tvDaixieWenshuUseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CompanyVIPFragment target = this.target;
    // Nulling target right after this check makes a second unbind throw instead of running on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here the fragment's view fields are null, and its getView() check in onSuccess keeps a
    // late response away from them.
    target.ivAvatar = null;
    target.tvName = null;
    target.ivRenzheng = null;
    target.ivQiyeIcon = null;
    target.tvRenzheng = null;
    target.tvCompanyVersion = null;
    target.tvDays = null;
    target.tvGaozhihanNum = null;
    target.tvWenshuxiazaiNum = null;
    target.tvLvshifenxiNum = null;
    target.tvZhaopinguwenNum = null;
    target.tvDaixieWenshuZhekou = null;
    target.rlDaixiewenshu = null;

    // Removing the listeners drops each anonymous listener's reference to the fragment.
    tvRenzhengClickView.setOnClickListener(null);
    tvRenzhengClickView = null;
    tvXufeiClickView.setOnClickListener(null);
    tvXufeiClickView = null;
    tvGaozhihanUseClickView.setOnClickListener(null);
    tvGaozhihanUseClickView = null;
    tvWenshuxiazaiUseClickView.setOnClickListener(null);
    tvWenshuxiazaiUseClickView = null;
    tvLvshifenxiUseClickView.setOnClickListener(null);
    tvLvshifenxiUseClickView = null;
    tvZhaopinguwenUseClickView.setOnClickListener(null);
    tvZhaopinguwenUseClickView = null;
    tvDaixieWenshuUseClickView.setOnClickListener(null);
    tvDaixieWenshuUseClickView = null;
  }
}
