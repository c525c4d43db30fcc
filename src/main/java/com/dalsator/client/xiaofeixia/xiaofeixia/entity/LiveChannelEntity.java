/*
 * Response with an integer errorCode and one live channel's info, which is null if it was never
 * set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class LiveChannelEntity {
    private int errorCode;
    private LiveChannelMode liveChannelInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public LiveChannelMode getLiveChannelInfo() {
        return liveChannelInfo;
    }
}
