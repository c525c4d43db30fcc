/*
 * Declares a channel screen's view and presenter: the presenter loads a live-channel list and a
 * message count, and the view shows or hides them.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;

import java.util.List;

public interface ChannelContract {
    interface ChannelView {
        void setLiveVisible(int type);

        void setNewMessageText(String messageCount);

        void setNewMessageVisible(int type);
    }

    interface ChannelPresenter {
        void loadLiveList();
        List<LiveChannelMode> getLiveList();
        void loadMessageNumber();
    }
}
