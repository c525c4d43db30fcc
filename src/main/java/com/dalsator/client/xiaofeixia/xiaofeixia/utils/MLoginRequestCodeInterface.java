/*
 * Callback contract whose implementers receive an integer item through changeMenuBar and return
 * nothing.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface MLoginRequestCodeInterface {
    void changeMenuBar(int item);
}
