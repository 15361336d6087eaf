/*
 * Submits an UpdateMeetParam to the URL_UPDATE_UNFINISHED_MEET request through ActionController
 * and reports back to the CancleMeetFragment it was built with. On start the listener shows that
 * fragment's progress dialog; on success it casts the result to BaseResult and passes it to the
 * fragment's shenSu method, then lets BaseResultListener finish.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.meet.UpdateMeetParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_UPDATE_UNFINISHED_MEET;
import com.ixrofen.client.ui.CancleMeetFragment;

public class URL_UPDATE_UNFINISHED_MEET_Controller {
    private CancleMeetFragment aiFabaseFragment;

    public URL_UPDATE_UNFINISHED_MEET_Controller(CancleMeetFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * 投诉律师
     */
    public void shenSu(UpdateMeetParam param) {
        ActionController.postDate(aiFabaseFragment, URL_UPDATE_UNFINISHED_MEET.class, param, new ShenSuListener(aiFabaseFragment));
    }

    /**
     * Only start and success are overridden; failure cases fall through to BaseResultListener
     * unchanged.
     */
    private class ShenSuListener extends BaseResultListener {
        public ShenSuListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            aiFabaseFragment.shenSu((BaseResult) object);
            super.onSuccess(object);
        }
    }

}
