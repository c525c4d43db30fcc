/*
 * ListView adapter over LiveChannelMode items. setData hands the list to MBaseAdapter's
 * replaceItems, and getView fills each row with the topic and the begin time formatted by
 * MyDateTime.times.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.entity.LiveChannelMode;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyDateTime;

import java.util.List;

/**
 * The host's live channels: topic and begin time, in the order given (LiveChannelActivity opens by position).
 */
public class LiveChannelListLvAdapter extends MBaseAdapter<LiveChannelMode> {
    /**
     * Kept for inflating rows in getView.
     */
    private Context context;

    public LiveChannelListLvAdapter(Context context) {
        super(context);
        this.context = context;
    }

    public void setData(List<LiveChannelMode> channels) {
        replaceItems(channels);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused. A new row is inflated with attachToRoot false because the
        // ListView attaches it itself.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_lv_livechannel, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_livetopic)).setText(items.get(position).getLiveTopic());
        ((TextView) convertView.findViewById(R.id.tv_livetime)).setText(MyDateTime.times(items.get(position).getBeginTime()));
        return convertView;
    }
}
