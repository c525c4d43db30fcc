/*
 * Connects the fifteen bound fields of CustomerFragment to views found by id in the given source.
 * Three of those views, tv_liveinmiji, ll_right and ll_customerservice, also get a click listener
 * that forwards to the fragment's single onClick. Each lookup uses findRequiredView, so a layout
 * missing any of these ids fails at bind time, and the description string names the field in that
 * error. unbind sets every one of the fifteen fields back to null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class CustomerFragment$$ViewBinder<T extends CustomerFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * target is final so the anonymous listeners below can call it; source is the root view the
   * fragment passes in.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.webView, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webView, "field 'mWebView'");
    // The description also names onClick because this view gets a listener as well as a field.
    view = finder.findRequiredView(source, R.id.tv_liveinmiji, "field 'tvLiveinmiji' and method 'onClick'");
    target.tvLiveinmiji = finder.castView(view, R.id.tv_liveinmiji, "field 'tvLiveinmiji'");
    // The debouncing wrapper filters rapid repeat taps, then passes the tapped view to
    // target.onClick, which branches on its id.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.iv_barcancel, "field 'ivBarcancel'");
    target.ivBarcancel = finder.castView(view, R.id.iv_barcancel, "field 'ivBarcancel'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_iconshare, "field 'ivIconshare'");
    target.ivIconshare = finder.castView(view, R.id.iv_iconshare, "field 'ivIconshare'");
    view = finder.findRequiredView(source, R.id.tv_newmessage, "field 'tvNewmessage'");
    target.tvNewmessage = finder.castView(view, R.id.tv_newmessage, "field 'tvNewmessage'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    // Same forwarding as above, so message-center taps reach the shared onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.iv_customerservice, "field 'ivCustomerservice'");
    target.ivCustomerservice = finder.castView(view, R.id.iv_customerservice, "field 'ivCustomerservice'");
    view = finder.findRequiredView(source, R.id.tv_customerservice, "field 'tvCustomerservice'");
    target.tvCustomerservice = finder.castView(view, R.id.tv_customerservice, "field 'tvCustomerservice'");
    // This is the third and last view wired to onClick.
    view = finder.findRequiredView(source, R.id.ll_customerservice, "field 'llCustomerservice' and method 'onClick'");
    target.llCustomerservice = finder.castView(view, R.id.ll_customerservice, "field 'llCustomerservice'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0
          );
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mWebView = null;
    target.tvLiveinmiji = null;
    target.btnLeft = null;
    target.llLeft = null;
    target.ivBarcancel = null;
    target.llCancel = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivIconshare = null;
    target.tvNewmessage = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.ivCustomerservice = null;
    target.tvCustomerservice = null;
    target.llCustomerservice = null;
  }
}
