/*
 * Empty class whose package-private constructor allows creation only from within this package.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

public class HttpRequest {
    HttpRequest() {}
}
