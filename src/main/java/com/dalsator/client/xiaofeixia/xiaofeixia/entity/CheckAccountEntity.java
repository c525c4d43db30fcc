package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * agent/checkAccountValidity answer: code 10000 = token belongs to an account.
 */
public class CheckAccountEntity {
    private int code;

    public int getCode() {
        return code;
    }
}
