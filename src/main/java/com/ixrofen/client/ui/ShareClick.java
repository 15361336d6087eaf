/*
 * Callback contract for handing a chosen platform name to share.
 */
package com.ixrofen.client.ui;

/**
 * 点击分享
 */
interface ShareClick {
    void share(String platform);
}
