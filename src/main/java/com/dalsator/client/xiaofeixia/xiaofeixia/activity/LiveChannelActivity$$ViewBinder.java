/*
 * Connects LiveChannelActivity's three @Bind fields and its @OnClick handler to the layout. bind
 * finds and casts ll_left, tv_title_name and lv_livechannel onto the target, and gives ll_left a
 * debouncing listener that forwards to onClick. unbind nulls the same three fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LiveChannelActivity$$ViewBinder<T extends LiveChannelActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Only ll_left gets a listener, matching the single id in the activity's @OnClick.
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
        target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
        view = finder.findRequiredView(source, R.id.lv_livechannel, "field 'lvLivechannel'");
        // findRequiredView fails if the layout lacks lv_livechannel, and castView requires that
        // view to be a ListView.
        target.lvLivechannel = finder.castView(view, R.id.lv_livechannel, "field 'lvLivechannel'");
    }

    @Override
    public void unbind(T target) {
        target.llLeft = null;
        target.tvTitleName = null;
        target.lvLivechannel = null;
    }
}
