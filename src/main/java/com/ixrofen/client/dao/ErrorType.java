package com.ixrofen.client.dao;

/**
 * 错误记录
 */
enum ErrorType {
    /**
     * Also used when no result came back at all, not only for transport failures.
     */
    ErrorType_NetworkError,     // 网络错误
    ErrorType_ServerError       // 服务器错误
}
