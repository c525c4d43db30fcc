/*
 * Holds three address strings for one stream (FLV, HLS and RTMP) as a Serializable bean.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.io.Serializable;

public class DownstreamAddress implements Serializable {

    /**
     * Each address is independent and may be null. The getters and setters are declared in a
     * different order from the fields.
     */
    private String flvAddress;

    private String hlsAddress;

    private String rtmpAddress;

    public String getHlsAddress() {
        return hlsAddress;
    }

    public void setHlsAddress(String hlsAddress) {
        this.hlsAddress = hlsAddress;
    }

    public String getRtmpAddress() {
        return rtmpAddress;
    }

    public void setRtmpAddress(String rtmpAddress) {
        this.rtmpAddress = rtmpAddress;
    }

    public String getFlvAddress() {
        return flvAddress;
    }

    public void setFlvAddress(String flvAddress) {
        this.flvAddress = flvAddress;
    }
}
