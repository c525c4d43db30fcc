/*
 * Declares a live screen's presenter, with the same three methods as the channel contract, and a
 * view that also has setLeftVisible.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.contract;

import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;

import java.util.List;

public interface LiveContract {
    interface LiveView {
        void setNewMessageText(String messageCount);
        void setLiveVisible(int type);
        void setNewMessageVisible(int type);
        void setLeftVisible(int type);
    }

    interface LivePresenter {
        void loadLiveList();
        List<LiveChannelMode> getLiveList();
        void loadMessageNumber();
    }
}
