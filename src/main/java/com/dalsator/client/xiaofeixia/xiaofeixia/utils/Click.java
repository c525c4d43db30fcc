/*
 * Single-method callback that hands an implementer an int position.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface Click {
    void onClick(int pos);
}
