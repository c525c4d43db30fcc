/*
 * Wires VideoLivePushStopActivity to its layout: bind finds the two text views and the stop button
 * by id, casts them into the activity's fields and routes clicks on the button to the activity's
 * onClick; unbind clears the same three fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class VideoLivePushStopActivity$$ViewBinder<T extends VideoLivePushStopActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_viewer, "field 'tvViewer'");
    target.tvViewer = finder.castView(view, R.id.tv_viewer, "field 'tvViewer'");
    view = finder.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onClick'");
    target.btnStop = finder.castView(view, R.id.btn_stop, "field 'btnStop'");
    // DebouncingOnClickListener drops a second click that comes before the main thread runs again,
    // so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTime = null;
    target.tvViewer = null;
    target.btnStop = null;
  }
}
