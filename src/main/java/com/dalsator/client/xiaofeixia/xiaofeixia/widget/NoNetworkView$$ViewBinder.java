/*
 * ButterKnife binder for NoNetworkView: bind finds the image and the reload button by id in
 * source, casts them into the dialog's fields and routes button clicks to target.onClick; unbind
 * clears both fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class NoNetworkView$$ViewBinder<T extends NoNetworkView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from the layout; the quoted text names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.img_no_network, "field 'imgNoNetwork'");
    target.imgNoNetwork = finder.<ImageView>castView(view, R.id.img_no_network, "field 'imgNoNetwork'");
    view = finder.findRequiredView(source, R.id.btn_network_reload, "field 'btnNetworkReload' and method 'onClick'");
    target.btnNetworkReload = finder.<Button>castView(view, R.id.btn_network_reload, "field 'btnNetworkReload'");
    // DebouncingOnClickListener drops clicks that arrive in a rapid burst, so one tap reloads
    // once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick();
        }
      });
  }

  @Override public void unbind(T target) {
    target.imgNoNetwork = null;
    target.btnNetworkReload = null;
  }
}
