package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;

import java.util.List;

public interface ChannelContract {
    interface ChannelView {
        void highlightChannel(int position);

        void showChannelTitle(String title);

        void showPlayerAt(int channelIndex);
    }

    interface ChannelPresenter {
        void loadChannels();
        List<LiveChannelMode> getChannels();
        void release();
    }
}
