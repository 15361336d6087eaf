/*
 * Classifies a request result as a network or server error and keeps its prompt text for reading
 * through the getters.
 */
package com.ixrofen.client.dao;

import com.ixrofen.base.vo.base.BaseResult;

public class ResponseError {

    private ErrorType errorType;                    // 错误类型
    private String errorPrompt;                     // 错误提示

    public ResponseError() {
    }

    public void handleErrorResult(BaseResult result) {
        // A null result counts as a network error and leaves errorPrompt unchanged, so it stays
        // null or keeps an earlier prompt.
        if (result == null) {
            errorType = ErrorType.ErrorType_NetworkError;
        } else {
            // The codes net_error and sys_error both count as network errors, and any other code
            // counts as a server error.
            if (result.getStatusCode().equals("net_error") || result.getStatusCode().equals("sys_error")) {
                errorType = ErrorType.ErrorType_NetworkError;
            } else {
                errorType = ErrorType.ErrorType_ServerError;
            }
            errorPrompt = result.getStatusCodeInfo();

        }
    }

    public ErrorType getErrorType() {
        return errorType;
    }

    public String getErrorPrompt() {
        return errorPrompt;
    }


}
