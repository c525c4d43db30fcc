/*
 * Response with an integer errorCode and a LiveCountInfo block, which is null if it was never set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

public class LiveCountEntity {
    private int errorCode;
    private LiveCountInfo liveCountInfo;

    public int getErrorCode() {
        return errorCode;
    }

    public LiveCountInfo getLiveCountInfo() {
        return liveCountInfo;
    }
}
