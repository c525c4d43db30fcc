/*
 * One-method callback contract: callers invoke closeActivity with no arguments and get no result.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface MyCloseActivityInterface {
    void closeActivity();
}
