/*
 * Single-method callback with no arguments, run after login completes.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface MyLoginListener {
    void doAfterLogin();
}
