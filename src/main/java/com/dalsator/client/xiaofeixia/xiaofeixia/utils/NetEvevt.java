/*
 * Single-method callback that receives an integer network state when it changes.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface NetEvevt {
    public void onNetChange(int netMobile);
}
