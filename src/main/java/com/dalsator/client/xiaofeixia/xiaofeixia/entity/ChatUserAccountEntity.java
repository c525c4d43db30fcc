/*
 * Response that pairs an integer errorCode with the user's IM account; getChatAccount returns null
 * if no account was set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class ChatUserAccountEntity {
    private int errorCode;
    private ChatAccount chatAccount;

    public int getErrorCode() {
        return errorCode;
    }

    public ChatAccount getChatAccount() {
        return chatAccount;
    }
}
