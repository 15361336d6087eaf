/*
 * Callback asking a pager to switch to the page at the given position.
 */
package com.ixrofen.client.base.listener;

public interface NoScrollVPListener {
    void toPage(int position);
}
