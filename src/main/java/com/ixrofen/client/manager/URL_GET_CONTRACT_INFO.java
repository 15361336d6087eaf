/*
 * Calls the URL_GET_CONTRACT_INFO web action on a new thread and passes the reply, parsed as a
 * ContractResult, to the success callback when its status code is "success" and to the failure
 * callback otherwise.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.contract.ContractResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_CONTRACT_INFO.java
 * 描述：获取合同详情
 */
public class URL_GET_CONTRACT_INFO extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            ContractResult contractResult = null;
            String url_get_contract_info = "URL_GET_CONTRACT_INFO";

            @Override
            public void run() {
                // A null result is routed to the failure callback.
                contractResult = getResultWeb(url_get_contract_info, ContractResult.class);
                if (contractResult != null && "success".equals(contractResult.getStatusCode())) {
                    // Runs on the worker thread, not on the thread that called onExecute.
                    sendDataSuccess(contractResult);
                } else {
                    sendDataFailure(contractResult);
                }
                super.run();
            }
        }.start();
    }
}
