/*
 * Callback that delivers a latitude and longitude, both passed as strings.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface MyLocationInterface {
    //获取地址
    void getLocation(String latitude, String longitude);
}
