package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;

import java.util.List;

public interface LiveContract {
    interface LiveView {
        void showTitle(String title);
        void showChannelAt(int channelId);
        void setTabIndex(int index);
        void selectChannel(int index);
    }

    interface LivePresenter {
        void loadLiveChannels();
        List<LiveChannelMode> getChannels();
        void release();
    }
}
