package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * number = unread messages of the account.
 */
public class MessageNumberEntity {
    private int errorCode;
    private int number;

    public int getErrorCode() {
        return errorCode;
    }

    public int getNumber() {
        return number;
    }
}
