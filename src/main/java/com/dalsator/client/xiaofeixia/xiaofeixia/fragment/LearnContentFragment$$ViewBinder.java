/*
 * Binds three views of LearnContentFragment from its inflated layout and clears them again. bind
 * looks up each required view by id, casts it into the target's field, and routes taps on the
 * new-post button to onButterKnifeClick. unbind nulls the same three fields, so the fragment stops
 * holding them once its view is gone.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LearnContentFragment$$ViewBinder<T extends LearnContentFragment> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.btn_new, "field 'btnNew' and method 'onButterKnifeClick'");
        target.btnNew = finder.castView(view, R.id.btn_new, "field 'btnNew'");
        // DebouncingOnClickListener ignores further clicks until its posted re-enable runs, so a
        // quick double tap forwards only one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onButterKnifeClick(view);
            }
        });
        target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'")
                , R.id.refresh_view, "field 'refreshView'");
        target.flBtnNew = finder.castView(finder.findRequiredView(source,R.id.fl_btn_new,"field 'flBtnNew'"),R.id.fl_btn_new,"field 'flBtnNew'");

    }
    @Override
    public void unbind(T target) {
        target.btnNew = null;
        target.refreshView = null;
        target.flBtnNew = null;

    }
}
