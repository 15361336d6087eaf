/*
 * Requests the list of lawyers to meet with a MeetLawyerParam and sends the MeetLawyerResult to
 * the fragment's showUI. Unlike most listeners in this package, MeetLawyerListener's onStart only
 * calls the base method, so this controller shows no progress dialog of its own. Failures are
 * shown as a toast carrying the error message.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.MeetLawyerParam;
import com.ixrofen.base.vo.search.MeetLawyerResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_MEET_LAWYER;

/**
 * 获取获取见面律师
 */
public class URL_GET_MEET_LAWYER_Controller {

    private AiFabaseFragment fragment;

    public URL_GET_MEET_LAWYER_Controller(AiFabaseFragment fragment) {
        this.fragment = fragment;
    }

    public void getMeetLawyerList(MeetLawyerParam param) {
        ActionController.postDate( fragment,URL_GET_MEET_LAWYER.class,param, new MeetLawyerListener(fragment));
    }


    private class MeetLawyerListener extends BaseResultListener {

        public MeetLawyerListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            // There is no showProgressDialog call here, so whatever the base onStart does is the
            // only start-of-request handling.
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            fragment.showUI((MeetLawyerResult ) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            fragment.showToast(errorMsg);
            super.onFailure(errorMsg);
        }
    }
}
