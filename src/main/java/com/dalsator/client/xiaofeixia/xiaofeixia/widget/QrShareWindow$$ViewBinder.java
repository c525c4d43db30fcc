/*
 * ButterKnife binder for QrShareWindow: bind only wires the close image's clicks, through a
 * debouncing listener, to target.onClick(v); no fields are bound, so unbind has nothing to clear.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class QrShareWindow$$ViewBinder<T extends QrShareWindow> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_qrclose, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override public void unbind(T target) {
  }
}
