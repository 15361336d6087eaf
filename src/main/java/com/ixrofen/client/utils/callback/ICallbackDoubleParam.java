/*
 * Callback contract whose single method receives two untyped Object arguments in one call.
 */
package com.ixrofen.client.utils.callback;

public interface ICallbackDoubleParam {
    public void callback(Object o, Object b);
}
