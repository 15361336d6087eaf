/*
 * Callback contract whose single method receives one untyped Object argument.
 */
package com.ixrofen.client.utils.callback;

public interface ICallbackSingleParam {
    public void callback(Object o);
}
