/*
 * Serializable holder for the summary of a finished live video; the duration and the viewer count
 * are both kept as strings, so no numeric parsing or formatting happens here.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

public class VideoLiveFinish implements Serializable {
    private String duringTime;
    private String viewersCount;

    public String getDuringTime() {
        return duringTime;
    }

    public void setDuringTime(String duringTime) {
        this.duringTime = duringTime;
    }

    public String getViewersCount() {
        return viewersCount;
    }

    public void setViewersCount(String viewersCount) {
        this.viewersCount = viewersCount;
    }
}
