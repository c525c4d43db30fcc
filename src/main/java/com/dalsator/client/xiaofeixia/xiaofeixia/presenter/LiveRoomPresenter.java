/*
 * Loads the host's live channel list and the unread message count for a channel view. loadLiveList
 * empties the stored channels, requests the list and shows the live entry only when it comes back
 * non-empty. loadMessageNumber hides the badge on failure, on an unexpected code or for zero, and
 * otherwise shows the count with an upper cap.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetMessageNumber;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.HostLiveListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ChannelContract.ChannelPresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.ChannelContract.ChannelView;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.HostLiveListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.MessageNumberEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

public class LiveRoomPresenter implements ChannelPresenter {
    private ChannelView view;
    private Context context;
    /**
     * After a non-empty reply this is the list parsed from the response itself.
     */
    private List<LiveChannelMode> channels;

    public LiveRoomPresenter(ChannelView view, Context context) {
        this.view = view;
        this.context = context;
        channels = new ArrayList<>();
    }

    @Override
    public void loadLiveList() {
        // The list is emptied at once and replaced, not refilled, on a non-empty response.
        // getLiveList returns an empty list in between.
        if (channels != null) {
            channels.clear();
        }

        // Both callbacks call setLiveVisible, so the entry's visibility is decided again on every
        // load.
        new HostLiveListRequest(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request and an empty list both hide the live entry.
                view.setLiveVisible(0);
            }

            @Override
            public void onResponse(String response) {
                //获取直播通道列表
                HostLiveListEntity entity = new Gson().fromJson(response, HostLiveListEntity.class);
                // A null or empty list hides the entry and keeps channels empty after the clear
                // above.
                if (entity.getLiveList() != null && entity.getLiveList().size() > 0) {
                    view.setLiveVisible(1);
                    channels = entity.getLiveList();
                } else {
                    view.setLiveVisible(0);
                }
            }
        });
    }

    /**
     * Callers get the list object itself, so a later loadLiveList clears the one they hold.
     */
    @Override
    public List<LiveChannelMode> getLiveList() {
        return channels;
    }

    /**
     * A failure or any code other than 10000 calls setNewMessageVisible(0) and sets no text.
     */
    @Override
    public void loadMessageNumber() {
        new GetMessageNumber(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                view.setNewMessageVisible(0);
            }

            @Override
            public void onResponse(String response) {
                MessageNumberEntity entity = new Gson().fromJson(response, MessageNumberEntity.class);

                // Only code 10000 counts as a valid reply; any other code hides the badge.
                if (entity.getErrorCode() == 10000) {
                    if (entity.getNumber() == 0) {
                        view.setNewMessageVisible(0);
                    } else {
                        view.setNewMessageVisible(1);
                        // Counts up to 99 are shown as digits. For example, 150 shows "99+", while
                        // 0 only calls setNewMessageVisible(0).
                        if (entity.getNumber() <= 99) {
                            view.setNewMessageText("" + entity.getNumber());
                        } else if (entity.getNumber() > 99) {
                            view.setNewMessageText("99+");
                        }
                    }
                } else {
                    view.setNewMessageVisible(0);
                }
            }
        });

    }
}
