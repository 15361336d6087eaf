/*
 * Requests a WeChat payment order. getWeiXinOrder hands the ThirdPayParam, the URL_WXPAY class and
 * an OrderListener to ActionController.postDate. The listener shows the fragment's progress dialog
 * before the base onStart. On success it passes the ThirdPayResult to the fragment's showUI before
 * the base handling.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.pay.ThirdPayParam;
import com.ixrofen.base.vo.pay.ThirdPayResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_WXPAY;

public class URL_WEIXINPAY_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_WEIXINPAY_Controller(AiFabaseFragment aiFabaseFragment){
        this.aiFabaseFragment = aiFabaseFragment;
    }

    public void getWeiXinOrder(ThirdPayParam thirdPayParam){
        ActionController.postDate(aiFabaseFragment, URL_WXPAY.class,thirdPayParam,new OrderListener(aiFabaseFragment));
    }

    private class OrderListener extends BaseResultListener {
        public OrderListener(AiFabaseFragment action) {
            super(action);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object obj) {
            // The result is cast unchecked to ThirdPayResult, so a different result type for this
            // endpoint fails with ClassCastException.
            ThirdPayResult rchargeResult= (ThirdPayResult)obj;
            aiFabaseFragment.showUI(rchargeResult);
            super.onSuccess(obj);
        }

        @Override
        public void onFailure(String error) {
            System.out.println();
            super.onFailure(error);
        }
    }

}
