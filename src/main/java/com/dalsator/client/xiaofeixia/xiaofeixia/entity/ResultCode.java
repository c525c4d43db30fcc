/*
 * Shared response header whose errorCode is a String; compare it with "10000".equals(code), since
 * == compares object identity, not text.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Envelope read as String errorCode ("10000" = success).
 */
public class ResultCode {
    private String errorCode;
    private String errorMsg;

    public String getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
