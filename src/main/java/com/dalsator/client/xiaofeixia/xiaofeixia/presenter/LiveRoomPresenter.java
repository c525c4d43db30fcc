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

/**
 * Fetches the live channels and the message count for the live room screen.
 */
public class LiveRoomPresenter implements ChannelPresenter {
    private ChannelView view;
    private Context context;
    private List<LiveChannelMode> channels;

    public LiveRoomPresenter(ChannelView view, Context context) {
        this.view = view;
        this.context = context;
        channels = new ArrayList<>();
    }

    @Override
    public void loadChannels() {
        // The list is emptied at once and replaced, not refilled, on a non-empty response.
        // getChannels returns an empty list in between.
        if (channels != null) {
            channels.clear();
        }

        new HostLiveListRequest(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failure and an empty list both highlight channel 0.
                view.highlightChannel(0);
            }

            @Override
            public void onResponse(String response) {
                //获取直播通道列表
                HostLiveListEntity entity = new Gson().fromJson(response, HostLiveListEntity.class);
                if (entity.getLiveList() != null && entity.getLiveList().size() > 0) {
                    view.highlightChannel(1);
                    channels = entity.getLiveList();
                } else {
                    view.highlightChannel(0);
                }
            }
        });
    }

    @Override
    public List<LiveChannelMode> getChannels() {
        return channels;
    }

    /**
     * Despite its name, this fetches the message count. A failure or any code other than 10000
     * calls showPlayerAt(0) and sets no title.
     */
    @Override
    public void release() {
        new GetMessageNumber(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                view.showPlayerAt(0);
            }

            @Override
            public void onResponse(String response) {
                MessageNumberEntity entity = new Gson().fromJson(response, MessageNumberEntity.class);

                if (entity.getErrorCode() == 10000) {
                    if (entity.getNumber() == 0) {
                        view.showPlayerAt(0);
                    } else {
                        view.showPlayerAt(1);
                        // Counts up to 99 are shown as digits. For example, 150 shows "99+", while
                        // 0 only calls showPlayerAt(0).
                        if (entity.getNumber() <= 99) {
                            view.showChannelTitle("" + entity.getNumber());
                        } else if (entity.getNumber() > 99) {
                            view.showChannelTitle("99+");
                        }
                    }
                } else {
                    view.showPlayerAt(0);
                }
            }
        });

    }
}
