/*
 * Connects a MyCollectionActivity's layout views to its four fields and routes clicks on the left
 * title area to its onClick through a debouncing listener; unbind sets the same four fields back
 * to null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class MyCollectionActivity$$ViewBinder<T extends MyCollectionActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.ll_replyempty, "field 'llReplyempty'");
    target.llReplyempty = finder.castView(view, R.id.ll_replyempty, "field 'llReplyempty'");
    // refresh_view must exist because the activity takes its list view from this layout; a missing
    // id makes findRequiredView fail with the quoted description.
    view = finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'");
    target.refreshView = finder.castView(view, R.id.refresh_view, "field 'refreshView'");
  }

  @Override public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleName = null;
    target.llReplyempty = null;
    target.refreshView = null;
  }
}
