/*
 * Fetches the lawyer-letter item list with a BaseParam through ActionController.postDate and
 * reports back to the stored fragment. The listener shows a progress dialog on start and passes
 * the result to showUI typed only as BaseResult. On failure it shows the error message as a toast.
 * Each step runs before the matching BaseResultListener method.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GET_LAWYER_LETTER_INDEX;

/**
 * 获取律师函项目列表控制器
 */
public class URL_GET_LAWYER_LETTER_INDEX_Controller {
    private AiFabaseFragment aiFabaseFragment;


    public URL_GET_LAWYER_LETTER_INDEX_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;

    }

    public void getLawyerLetterData(BaseParam params){
        ActionController.postDate(  aiFabaseFragment, URL_GET_LAWYER_LETTER_INDEX.class, params,  new getLawyerLetterDataListener(aiFabaseFragment));
    }

    private class getLawyerLetterDataListener extends BaseResultListener{

        public getLawyerLetterDataListener(AiFabaseFragment aiFabaseFragment) {
            super(aiFabaseFragment);
        }
        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object result) {
            // Only BaseResult is asserted here, so any narrower type checking is left to the
            // fragment's showUI(BaseResult).
            aiFabaseFragment.showUI(( BaseResult ) result);
            super.onSuccess(result);
        }

        @Override
        public void onFailure(String errorMsg) {
            aiFabaseFragment.showToast(errorMsg);
            super.onFailure(errorMsg);
        }
    }
}
