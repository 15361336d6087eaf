package com.ixrofen.client.javavo;

import com.ixrofen.base.vo.coupon.UserCouponVO;

/**
 * EventBus event: the coupon picked on the coupon list (index -1 = none).
 */
public class EvenBusSelectCoupon {
    private UserCouponVO couponVO;
    private int selectIndex;

    public UserCouponVO getCouponVO() {
        return couponVO;
    }

    public void setCouponVO(UserCouponVO couponVO) {
        this.couponVO = couponVO;
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }
}
