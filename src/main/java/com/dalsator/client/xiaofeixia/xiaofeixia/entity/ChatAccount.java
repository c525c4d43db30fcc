/*
 * Read-only IM identity of the user: the user id, the signature string paired with that id, and
 * the nickname to display.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * IM login of the user.
 */
public class ChatAccount {
    private String userId;
    private String userSig;
    private String nickName;

    public String getUserId() {
        return userId;
    }

    public String getUserSig() {
        return userSig;
    }

    public String getNickName() {
        return nickName;
    }
}
