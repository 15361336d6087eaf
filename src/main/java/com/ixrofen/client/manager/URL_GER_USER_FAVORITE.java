/*
 * Calls the URL_GER_USER_FAVORITE web action on a worker thread, parses the reply as a
 * UserFavoriteResult and passes it to sendDataSuccess or sendDataFailure.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.user.UserFavoriteResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件: URL_GER_USER_FAVORITE.java
 * 描述：获取用户收藏列表
 */
public class URL_GER_USER_FAVORITE extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            UserFavoriteResult baseResult = null;
            String url_map_action = "URL_GER_USER_FAVORITE";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, UserFavoriteResult.class);
                // A null result or any status other than "success" skips this branch, so
                // sendDataSuccess never receives null.
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {

                    sendDataSuccess(baseResult);
                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
