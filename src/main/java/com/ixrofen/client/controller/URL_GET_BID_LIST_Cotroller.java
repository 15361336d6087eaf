/*
 * Sends bid-related requests through ActionController.postDate and sends each outcome back to one
 * fragment. Every public method passes the same stored fragment, a request class chosen per
 * method, the caller's parameter and a new BidListListener, so all four requests share one
 * response path. The listener shows a progress dialog on start and passes a success result to
 * showUI as a BaseResult. On failure, network, invalid-user and connection errors it calls
 * showUI(null), each time before the base listener runs.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.bid.BidListParam;
import com.ixrofen.base.vo.bid.CompetitiveBidListParam;
import com.ixrofen.base.vo.bid.UpdateCompetitiveBidParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_BID_LIST;
import com.ixrofen.client.manager.URL_GET_COMPETITIVE_BID_LIST;
import com.ixrofen.client.manager.URL_LAWYER_COMPETITIVE;
import com.ixrofen.client.manager.URL_UPDATE_COMPETITIVE_BID;

public class URL_GET_BID_LIST_Cotroller {
    /**
     * Fragment used both as the request context and as the target of every UI callback; it is set
     * once in the constructor.
     */
    private AiFabaseFragment aiFabaseFragment;

    public URL_GET_BID_LIST_Cotroller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;

    }

    public void getBidList(BidListParam param) {
        ActionController.postDate(aiFabaseFragment,URL_GET_BID_LIST.class, param, new BidListListener(aiFabaseFragment));
    }


    /**
     * 获取律师竞标列表
     * @param param
     */
    public void getBidListByLawyer(BidListParam param){
        ActionController.postDate(aiFabaseFragment,URL_LAWYER_COMPETITIVE.class, param, new BidListListener(aiFabaseFragment));

    }

    /**
     * 获取竞标详情 面包屑列表
     * @param param
     */
    public void getCompetiBidList(CompetitiveBidListParam param){
        // Uses the same listener as the list calls, so this result reaches the same
        // showUI(BaseResult), and the call itself does not show which request produced it.
        ActionController.postDate( aiFabaseFragment,URL_GET_COMPETITIVE_BID_LIST.class, param, new BidListListener(aiFabaseFragment));
    }

    public void updateCompetBid(UpdateCompetitiveBidParam param){
        ActionController.postDate(aiFabaseFragment,URL_UPDATE_COMPETITIVE_BID.class, param, new BidListListener(aiFabaseFragment));
    }

    private class BidListListener extends BaseResultListener {

        public BidListListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // The cast assumes the response is a BaseResult; any other type throws
            // ClassCastException here, before super.onSuccess runs.
            aiFabaseFragment.showUI(( BaseResult ) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            // Null is the failure signal, so the fragment's showUI must accept null; the error
            // callbacks below repeat the same call.
            aiFabaseFragment.showUI(null);
            super.onFailure(errorMsg);
        }

        @Override
        public void onNetError() {
            aiFabaseFragment.showUI(null);
            super.onNetError();
        }

        @Override
        public void onUserInvalid() {
            aiFabaseFragment.showUI(null);
            super.onUserInvalid();
        }

        @Override
        public void onConnectionError() {
            aiFabaseFragment.showUI(null);
            super.onConnectionError();
        }
    }
}
