package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

/**
 * Answer of the post actions (share count, collect, favour, report, floor reply).
 */
public class AddPostShareEntity {
    private int errorCode;

    public int getErrorCode() {
        return errorCode;
    }
}
