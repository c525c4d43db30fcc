/*
 * Binds AboutActivity's views: bind finds the parent layout and the web view in the source, casts
 * them and stores them in the target's fields, and unbind clears both fields again.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class AboutActivity$$ViewBinder<T extends AboutActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
    view = finder.findRequiredView(source, R.id.web_about, "field 'webAbout'");
    target.webAbout = finder.castView(view, R.id.web_about, "field 'webAbout'");
  }

  /**
   * Nulls both fields so the target stops holding its views once unbound.
   */
  @Override public void unbind(T target) {
    target.llParent = null;
    target.webAbout = null;
  }
}
