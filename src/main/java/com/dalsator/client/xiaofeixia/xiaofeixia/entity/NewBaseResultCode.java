package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Envelope of the agent/... calls: code 10000 = success.
 */
public class NewBaseResultCode {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
