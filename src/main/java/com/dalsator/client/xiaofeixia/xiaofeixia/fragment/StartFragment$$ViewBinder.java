/*
 * Binds ivStartpage and attaches a click listener that calls the fragment's no-argument onClick.
 * DebouncingOnClickListener ignores clicks that arrive in quick succession. unbind clears only the
 * field and leaves the listener on the view.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class StartFragment$$ViewBinder<T extends StartFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_startpage, "field 'ivStartpage' and method 'onClick'");
    target.ivStartpage = finder.castView(view, R.id.iv_startpage, "field 'ivStartpage'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onClick(
        );
      }
    });
  }

  @Override public void unbind(T target) {
    target.ivStartpage = null;
  }
}
