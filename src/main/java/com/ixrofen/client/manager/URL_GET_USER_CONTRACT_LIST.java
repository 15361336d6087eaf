/*
 * Fetches a ContractListResult for the action key on a new thread and passes it to sendDataSuccess
 * when its status is "success", otherwise to sendDataFailure, so results arrive asynchronously.
 */
package com.ixrofen.client.manager;

import com.ixrofen.base.vo.contract.ContractListResult;
import com.ixrofen.client.base.manager.BaseManager;

public class URL_GET_USER_CONTRACT_LIST extends BaseManager {

	@Override
    public void onExecute() {
        new Thread() {
			ContractListResult listResult = null;
            String url_get_user_contract_list = "URL_GET_USER_CONTRACT_LIST";
            @Override
            public void run() {
				listResult = getResultWeb(url_get_user_contract_list,
                        ContractListResult.class);
				// A null result or null status code both end in the failure callback, with null
				// passed along in the first case.
				if (listResult != null && "success".equals(listResult.getStatusCode())) {
                    sendDataSuccess(listResult);
				} else {
                    sendDataFailure(listResult);
				}
                super.run();
            }
        }.start();
    }
}
