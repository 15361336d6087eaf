/*
 * Calls the URL_GET_CONTRACT_LIST web action on a worker thread and passes the reply, parsed as a
 * ContractListResult, to sendDataSuccess or sendDataFailure; onExecute itself returns without
 * waiting.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.manager.BaseManager;

/**
 * 文件：URL_GET_CONTRACT_LIST.java
 * 描述：获取合同列表
 */
public class URL_GET_CONTRACT_LIST extends BaseManager {

    @Override
    public void onExecute() {
        new Thread() {
            ContractListResult contractListResult = null;
            String url_get_contract_list = "URL_GET_CONTRACT_LIST";

            @Override
            public void run() {
                // A null result goes to sendDataFailure below.
                contractListResult = getResultWeb(url_get_contract_list, ContractListResult.class);
                // Comparing from the literal keeps a null status code from throwing, and such a
                // code simply counts as failure.
                if (contractListResult != null && "success".equals(contractListResult.getStatusCode())) {
                    sendDataSuccess(contractListResult);
                } else {
                    sendDataFailure(contractListResult);
                }
                super.run();
            }
        }.start();
    }
}
