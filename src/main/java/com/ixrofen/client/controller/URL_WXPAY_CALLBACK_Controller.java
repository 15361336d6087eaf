/*
 * Reports a WeChat payment outcome to the server by posting the WXPayCallBackParam with the
 * URL_WXPAY_CALLBACK class through ActionController.postDate. Its OrderListener mirrors the order
 * controller's listener, except that success goes to the fragment's weiXinCallBack rather than
 * showUI. Failures are left entirely to BaseResultListener.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.pay.WXPayCallBackParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_WXPAY_CALLBACK;

public class URL_WXPAY_CALLBACK_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_WXPAY_CALLBACK_Controller(AiFabaseFragment aiFabaseFragment){
        this.aiFabaseFragment = aiFabaseFragment;
    }

    public void getWeiXinCallBack(WXPayCallBackParam thirdPayParam){
        ActionController.postDate(aiFabaseFragment, URL_WXPAY_CALLBACK.class,thirdPayParam,new OrderListener(aiFabaseFragment));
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
            // Only the common BaseResult fields are needed, so casting to the base type accepts
            // any BaseResult subclass this endpoint returns.
            BaseResult baseResult= (BaseResult)obj;
            aiFabaseFragment.weiXinCallBack(baseResult);
            super.onSuccess(obj);
        }

        @Override
        public void onFailure(String error) {

            super.onFailure(error);
        }
    }

}
