/*
 * Drives three favorite requests for one AiFabaseFragment: add and remove both post to
 * URL_UPDATE_USER_FAVORITE, and the list posts a BasePageParam to URL_GER_USER_FAVORITE. List
 * results go straight to the fragment's showUI, while add and remove results go to an optional
 * UpdateFavoriteListener set through the setter. The lawyer id held by the remove listener picks
 * which callback overload is used. The listener field is read when the response arrives, not when
 * the request is sent.
 */
package com.ixrofen.client.controller;

import com.ixrofen.base.vo.base.BasePageParam;
import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserFavoriteParam;
import com.ixrofen.client.base.AiFabaseFragment;
import com.ixrofen.client.base.controller.ActionController;
import com.ixrofen.client.base.listener.BaseResultListener;
import com.ixrofen.client.manager.URL_GER_USER_FAVORITE;
import com.ixrofen.client.manager.URL_UPDATE_USER_FAVORITE;

public class URL_UPDATE_USER_FAVORITE_Controller {

    private AiFabaseFragment aiFabaseFragment;
    /**
     * Null until setFavoriteListener is called; while null, add and remove responses reach only
     * BaseResultListener.
     */
    private UpdateFavoriteListener favoriteListener;

    public void setFavoriteListener(UpdateFavoriteListener favoriteListener) {
        this.favoriteListener = favoriteListener;
    }

    public URL_UPDATE_USER_FAVORITE_Controller(AiFabaseFragment aiFabaseFragment) {
        this.aiFabaseFragment = aiFabaseFragment;
    }

    /**
     * 添加收藏
     */
    public void updateFavorite(UserFavoriteParam param) {
        ActionController.postDate(aiFabaseFragment, URL_UPDATE_USER_FAVORITE.class, param, new UpdateUserFavoriteListener(aiFabaseFragment));
    }

    /**
     * 删除收藏
     */
    public void removeFavorite(UserFavoriteParam param) {
        // Unlike updateFavorite, the listener keeps the lawyer id from the param, so for id 42
        // success arrives as onCallBack(result, 42).
        ActionController.postDate(aiFabaseFragment, URL_UPDATE_USER_FAVORITE.class, param, new UpdateUserFavoriteListener(aiFabaseFragment, param.getLawyer_id()));
    }

    /**
     * 获取收藏列表
     */
    public void getFavoritrList(BasePageParam param) {
        ActionController.postDate(aiFabaseFragment, URL_GER_USER_FAVORITE.class, param, new FavoriteListener(aiFabaseFragment));
    }

    private class FavoriteListener extends BaseResultListener {

        public FavoriteListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            aiFabaseFragment.showUI((BaseResult) object);
            super.onSuccess(object);
        }
    }

    private class UpdateUserFavoriteListener extends BaseResultListener {
        /**
         * -1 marks the add path and selects the one-argument callback; any other value selects the
         * two-argument one, so a removal whose lawyer id is itself -1 is reported like an add.
         */
        private int lawyerid = -1;

        public UpdateUserFavoriteListener(AiFabaseFragment fragment) {
            super(fragment);
        }

        public UpdateUserFavoriteListener(AiFabaseFragment fragment, int lawyerid) {
            super(fragment);
            this.lawyerid = lawyerid;
        }

        @Override
        public void onStart() {
            aiFabaseFragment.showProgressDialog(false);
            super.onStart();
        }

        @Override
        public void onSuccess(Object object) {
            if (null != favoriteListener) {
                if (lawyerid == -1) {
                    favoriteListener.onCallBack((BaseResult) object);
                } else {
                    favoriteListener.onCallBack((BaseResult) object, lawyerid);
                }
            }
            super.onSuccess(object);
        }

        @Override
        public void onFailure(String error) {
            // Each of the four failure callbacks reports null through the one-argument overload,
            // without the lawyer id, so a null result is how the caller learns of failure.
            if (null != favoriteListener) {
                favoriteListener.onCallBack(null);
            }
            super.onFailure(error);
        }

        @Override
        public void onNetError() {
            if (null != favoriteListener) {
                favoriteListener.onCallBack(null);
            }
            super.onNetError();
        }

        @Override
        public void onUserInvalid() {
            if (null != favoriteListener) {
                favoriteListener.onCallBack(null);
            }
            super.onUserInvalid();
        }

        @Override
        public void onConnectionError() {
            if (null != favoriteListener) {
                favoriteListener.onCallBack(null);
            }
            super.onConnectionError();
        }
    }

    /**
     * Implementers get either a result with the removed lawyer's id or a result alone, and the
     * one-argument form also receives null on failure.
     */
    public interface UpdateFavoriteListener {

        public void onCallBack(BaseResult baseResult, int lawyerid);

        public void onCallBack(BaseResult baseResult);

    }

}
