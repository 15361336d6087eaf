/*
 * Enumerates four refresh strategies, named by whether they use HTTP, cache or both.
 */
package com.ixrofen.client.dao;

/**
 * 刷新策略
 */
enum RefreshStrategy {
    RefreshStrategy_OnlyHttp,
    RefreshStrategy_OnlyCache,
    RefreshStrategy_HttpAndCache,
    RefreshStrategy_OnlyHttpButCache,
}
