/*
 * Finds the WebView with id xfx_business_webView in the source, casts it into the fragment's
 * mWebview field and fails if the layout lacks it; unbind nulls the field again.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class BusinessFragment$$ViewBinder<T extends BusinessFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.xfx_business_webView, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.xfx_business_webView, "field 'mWebview'");
  }

  @Override public void unbind(T target) {
    target.mWebview = null;
  }
}
