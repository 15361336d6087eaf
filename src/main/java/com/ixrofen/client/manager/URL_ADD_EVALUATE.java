package com.ixrofen.client.manager;

import com.ixrofen.base.vo.base.BaseResult;
import com.ixrofen.base.vo.user.UserResult;
import com.ixrofen.client.base.manager.BaseManager;
import com.ixrofen.client.utils.UtilGsonTransform;

/**
 * 文件: URL_ADD_EVALUATE.java
 * 描述：添加评价
 */
public class URL_ADD_EVALUATE extends BaseManager {

    @Override
    public void onExecute() {
        // The request runs off the calling thread, and onExecute returns before any result exists.
        new Thread() {
            BaseResult baseResult = null;
            String url_map_action = "URL_ADD_EVALUATE";

            @Override
            public void run() {
                baseResult = getResultWeb(url_map_action, BaseResult.class);
                // A null result fails this check before getStatusCode is reached and goes to
                // sendDataFailure.
                if (baseResult != null && "success".equals(baseResult.getStatusCode())) {
                    // Listeners are notified before the result is saved locally. The save happens
                    // only on this success branch and uses this action's own key.
                    sendDataSuccess(baseResult);
                    // 保存评价结果
                    setResultLocal(url_map_action,
                            UtilGsonTransform.toJson(baseResult), false);

                } else {
                    sendDataFailure(baseResult);
                }
                super.run();
            }
        }.start();
    }
}
