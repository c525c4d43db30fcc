/*
 * Binds MainActivity's web view and its parent layout by id into the activity's fields and gives
 * each a debounced listener that forwards to the activity's onClick; unbind clears both fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.wv_main, "field 'wvMain' and method 'onClick'");
    target.wvMain = finder.castView(view, R.id.wv_main, "field 'wvMain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent' and method 'onClick'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Leaves both fields null; the null check on wvMain in onResume covers this state.
   */
  @Override public void unbind(T target) {
    target.wvMain = null;
    target.llParent = null;
  }
}
