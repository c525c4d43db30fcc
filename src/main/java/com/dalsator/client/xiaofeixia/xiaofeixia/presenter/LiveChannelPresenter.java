/*
 * Loads the host's live list and the unread message count for the view. loadLiveList shows or
 * hides the live entry, and loadMessageNumber shows a badge for counts from 1 upward. The live
 * list is kept for getLiveList.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.GetMessageNumber;
import com.dalsator.client.xiaofeixia.xiaofeixia.api.HostLiveListRequest;
import com.dalsator.client.xiaofeixia.xiaofeixia.callbacks.StringCallback;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.LiveContract.LivePresenter;
import com.dalsator.client.xiaofeixia.xiaofeixia.contract.LiveContract.LiveView;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.HostLiveListEntity;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.MessageNumberEntity;
import com.squareup.okhttp.Request;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the host's live list and the unread message count for the 江湖 page (LearnFragment).
 */
public class LiveChannelPresenter implements LivePresenter {
    private LiveView view;
    private Context context;
    /**
     * Emptied at the start of each load and then swapped for the server's list when that is
     * non-empty.
     */
    private List<LiveChannelMode> liveList;
    public LiveChannelPresenter(LiveView view, Context context) {
        this.view=view;
        this.context=context;
        liveList=new ArrayList<>();
    }
    @Override
    public void loadLiveList() {
        // Until the reply comes back getLiveList returns an empty list; an empty or failed reply
        // leaves it empty.
        if(liveList!=null){
            liveList.clear();
        }
        new HostLiveListRequest(new StringCallback() {
            @Override
            public void onFailure(Request request, Exception e) {
                // A failed request and an empty list both hide the live entry.
                view.setLiveVisible(0);

            }
            @Override
            public void onResponse(String response) {
                HostLiveListEntity entity = new Gson().fromJson(response, HostLiveListEntity.class);
                if(entity.getLiveList()!=null&& entity.getLiveList().size() > 0){
                    view.setLiveVisible(1);
                    liveList=entity.getLiveList();
                }else{
                    view.setLiveVisible(0);
                }
            }
        });
    }
    @Override
    public List<LiveChannelMode> getLiveList() {
        return liveList;
    }
    @Override
    public void loadMessageNumber() {
        new GetMessageNumber(new StringCallback() {
            @Override
            public void onResponse(String response) {
                MessageNumberEntity entity = new Gson().fromJson(response, MessageNumberEntity.class);
                // A code other than 10000 changes nothing, nor does a failed request, so the badge
                // keeps its earlier state.
                if(entity.getErrorCode() == 10000) {
                    if (entity.getNumber() == 0) {
                        view.setNewMessageVisible(0);
                    }else {
                        view.setNewMessageVisible(1);
                        // Counts 1 to 99 show as digits and larger ones as "∙∙∙"; for example 5
                        // shows "5" and 120 shows "∙∙∙".
                        if (entity.getNumber() <= 99)
                            view.setNewMessageText("" + entity.getNumber());
                        else if (entity.getNumber() > 99)
                            view.setNewMessageText("∙∙∙");
                    }
                }

            }

            @Override
            public void onFailure(Request request, Exception e) {

            }
        });
    }
}
