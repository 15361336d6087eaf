/*
 * Default result listener that reacts to request outcomes on behalf of one fragment. It removes
 * the progress dialog on every outcome except onStart and shows a toast for network problems and
 * failure messages. On errors it also resets the fragment with showUI(null), and it sends an
 * invalid user to the registration screen.
 */
package com.ixrofen.client.base.listener;

import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.ui.RegisterActivity;

public class BaseResultListener implements IResultListener {

    private AiFabaseFragment baseFragment;

    public BaseResultListener(AiFabaseFragment f) {
        this.baseFragment = f;
    }

    @Override
    public void onStart() {

    }

    /**
     * Success only removes the dialog, and the result object is not handed to the fragment from
     * here.
     */
    @Override
    public void onSuccess(Object obj) {
        baseFragment.removeProgressDialog();
    }

    @Override
    public void onFailure(String info) {
        baseFragment.showToast(info);
        baseFragment.removeProgressDialog();
        baseFragment.showUI(null);
    }

    @Override
    public void onNetError() {
        baseFragment.showToast("网络不给力");
        baseFragment.removeProgressDialog();
        baseFragment.showUI(null);
    }

    @Override
    public void onUserInvalid() {
        baseFragment.removeProgressDialog();
        baseFragment.showUI(null);
        baseFragment.toOtherActivity(RegisterActivity.class, null);
    }

    @Override
    public void onConnectionError() {
        baseFragment.showToast("网络不给力");
        baseFragment.removeProgressDialog();
        baseFragment.showUI(null);
    }

}
