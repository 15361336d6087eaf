/*
 * Screen titled "我的券包" that reads the coupon lists and the current selection from the launching
 * intent and hands them to a SelectCouponFragment before showing it.
 */
package com.ixrofen.client.ui;

import android.os.Bundle;

import com.ixrofen.base.vo.coupon.UsableCouponListResult;
import com.ixrofen.client.base.AiFaBaseActivity;

/**
 * 主要功能:选择优惠券
 */
public class SelectCouponActivity extends AiFaBaseActivity{

    private SelectCouponFragment fragment;
    //所有的优惠券列表
    private UsableCouponListResult couponListResult;
    //选中的优惠券
    private int selectCouponIndex;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getTitleBar().setTitleBarText("我的券包");
        initData();
        // The fragment reads these values in onCreateView, so both setters must run before
        // setFragmentView attaches it.
        fragment = new SelectCouponFragment();
        fragment.setCouponList(couponListResult);
        fragment.setSelectCouponIndex(selectCouponIndex);
        setFragmentView(fragment);
    }

    private void initData() {
        couponListResult= (UsableCouponListResult) getIntent().getExtras().getSerializable("CouponListResult");
        // Bundle.getInt gives 0 when the key is missing.
        selectCouponIndex=getIntent().getExtras().getInt("SelectCouponIndex");
    }
}
