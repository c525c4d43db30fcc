/*
 * Single-method callback that hands an implementer an int position.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public interface MyOwnClickListener {
    void onClick(int pos);
}
