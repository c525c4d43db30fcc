/*
 * Wrapper for a host's list of live channels, held as LiveChannelMode items; the list is null if
 * it was never set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.entity;

import java.util.List;

public class HostLiveListEntity {
    private List<LiveChannelMode> liveList;

    public List<LiveChannelMode> getLiveList() {
        return liveList;
    }
}
