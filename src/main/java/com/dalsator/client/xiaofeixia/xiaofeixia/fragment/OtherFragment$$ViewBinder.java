/*
 * Assigns the WebView and the LinearLayout that OtherFragment binds by id to its fields, and
 * unbind sets both back to null. A missing id makes findRequiredView fail with the quoted field
 * name.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class OtherFragment$$ViewBinder<T extends OtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.otherWebview = finder.castView(finder.findRequiredView(source, R.id.other_webview, "field 'otherWebview'"), R.id.other_webview, "field 'otherWebview'");
    target.llParent = finder.castView(finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'"), R.id.ll_parent, "field 'llParent'");
  }

  @Override public void unbind(T target) {
    target.otherWebview = null;
    target.llParent = null;
  }
}
