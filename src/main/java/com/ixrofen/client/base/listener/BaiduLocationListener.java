/*
 * Callback that receives a BaiDuLocationPoint when a location result is delivered.
 */
package com.ixrofen.client.base.listener;

import com.ixrofen.client.javavo.BaiDuLocationPoint;

public interface BaiduLocationListener {
    void onBaiduLocation(BaiDuLocationPoint locationPoint);
}
