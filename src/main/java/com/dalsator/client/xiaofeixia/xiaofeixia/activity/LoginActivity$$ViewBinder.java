/*
 * Connects a LoginActivity's layout views to its seven fields and routes clicks on the left title
 * area to its onClick. bind finds each id in source, casts it into the target field, and wraps
 * only the ll_left listener in a debouncing click listener; unbind sets all seven fields back to
 * null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is missing, so the login layout
    // must declare all seven ids, including the title bar the activity later hides.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.webView_login, "field 'webViewLogin'");
    target.webViewLogin = finder.castView(view, R.id.webView_login, "field 'webViewLogin'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
  }

  /**
   * Nulling the fields releases the views held by the activity, the WebView among them.
   */
  @Override public void unbind(T target) {
    target.btnLeft = null;
    target.llLeft = null;
    target.tvTitleName = null;
    target.llRight = null;
    target.webViewLogin = null;
    target.rlTitleBar = null;
    target.llParent = null;
  }
}
