/*
 * Requests a lawyer consultation list by posting a ConsultListParam to URL_USER_CONSULT through
 * ActionController. The listener shows the fragment's progress dialog on start and, on success,
 * casts the response to LawyerConsultResult for showUI, in each case before the superclass
 * callback.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.search.ConsultListParam;
import com.ixrofen.base.vo.search.LawyerConsultResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_USER_CONSULT;

public class URL_USER_CONSULT_Controller {
    private AiFabaseFragment aiFabaseFragment;

    public URL_USER_CONSULT_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * 获取列表
     */
    public void getLawyerConsult(ConsultListParam param) {
        ActionController.postDate(aiFabaseFragment, URL_USER_CONSULT.class, param, new LawyerConsultListener(aiFabaseFragment));
    }


    /**
     * Failure callbacks are not overridden here and run as BaseResultListener defines them.
     */
    private class LawyerConsultListener extends BaseResultListener {
        public LawyerConsultListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            aiFabaseFragment.showUI((LawyerConsultResult) object);
            super.onSuccess(object);
        }
    }
}
