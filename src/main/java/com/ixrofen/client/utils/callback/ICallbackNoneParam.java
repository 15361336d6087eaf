/*
 * Callback contract whose single method takes no arguments.
 */
package com.ixrofen.client.utils.callback;

public interface ICallbackNoneParam {
    public void callback();
}
