/*
 * Wires the contact screen's layout views into the activity's fields and routes six of them to its
 * onClick handler. bind looks each view up by resource id in the given source through the
 * ButterKnife finder, casts it to the field's type and stores it on the target. Views that also
 * take clicks get a debouncing listener that forwards to target.onClick, which tells them apart by
 * view id. unbind clears the same 26 fields that bind set, so bind belongs after the content view
 * is set and unbind once the activity no longer needs its views.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * T is bounded to ContactActivity so the direct writes to its package-private view fields and the
 * calls to its onClick compile here in the same package.
 */
public class ContactActivity$$ViewBinder<T extends com.dalsator.client.xiaofeixia.xiaofeixia.activity.ContactActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Holds a looked-up view between finding it and attaching its click listener; it is reused for
    // each of the clickable views.
    View view;
    // findRequiredView throws instead of returning null when the id is absent from the layout, and
    // the description string names both the field and the method, so the failure says which
    // binding had no view.
    view = finder.findRequiredView(source, R.id.tv_liveinmiji, "field 'tvLiveinmiji' and method 'onClick'");
    target.tvLiveinmiji = finder.castView(view, R.id.tv_liveinmiji, "field 'tvLiveinmiji'");
    // The debouncing wrapper filters rapid repeat clicks, so a quick double tap reaches
    // target.onClick once; every listener here forwards to that same method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views with no click binding are found and cast in one expression, because nothing else needs
    // the View reference afterwards.
    target.btnLeft = finder.castView(finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'"), R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ivBarcancel = finder.castView(finder.findRequiredView(source, R.id.iv_barcancel, "field 'ivBarcancel'"), R.id.iv_barcancel, "field 'ivBarcancel'");
    target.llCancel = finder.castView(finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'"), R.id.ll_cancel, "field 'llCancel'");
    target.tvTitleName = finder.castView(finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'"), R.id.tv_title_name, "field 'tvTitleName'");
    target.tvRight = finder.castView(finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'"), R.id.tv_right, "field 'tvRight'");
    target.ivIconshare = finder.castView(finder.findRequiredView(source, R.id.iv_iconshare, "field 'ivIconshare'"), R.id.iv_iconshare, "field 'ivIconshare'");
    target.tvAddcontact = finder.castView(finder.findRequiredView(source, R.id.tv_addcontact, "field 'tvAddcontact'"), R.id.tv_addcontact, "field 'tvAddcontact'");
    target.tvNewmessage = finder.castView(finder.findRequiredView(source, R.id.tv_newmessage, "field 'tvNewmessage'"), R.id.tv_newmessage, "field 'tvNewmessage'");
    target.llRight = finder.castView(finder.findRequiredView(source, R.id.ll_right, "field 'llRight'"), R.id.ll_right, "field 'llRight'");
    target.rlTitleBar = finder.castView(finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'"), R.id.rl_title_bar, "field 'rlTitleBar'");
    // The activity declares this field as an EditText; castView casts to the field's type and
    // fails with the description if the layout holds a view of another class under this id.
    view = finder.findRequiredView(source, R.id.tv_search, "field 'tvSearch' and method 'onClick'");
    target.tvSearch = finder.castView(view, R.id.tv_search, "field 'tvSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.rlSearch = finder.castView(finder.findRequiredView(source, R.id.rl_search, "field 'rlSearch'"), R.id.rl_search, "field 'rlSearch'");
    target.tvIndex = finder.castView(finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'"), R.id.tv_index, "field 'tvIndex'");
    target.lvSearch = finder.castView(finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'"), R.id.lv_search, "field 'lvSearch'");
    target.ivSearchempty = finder.castView(finder.findRequiredView(source, R.id.iv_searchempty, "field 'ivSearchempty'"), R.id.iv_searchempty, "field 'ivSearchempty'");
    target.rlSearchEmpty = finder.castView(finder.findRequiredView(source, R.id.rl_search_empty, "field 'rlSearchEmpty'"), R.id.rl_search_empty, "field 'rlSearchEmpty'");
    // The confirm view gets a listener like the others; whether a tap submits or only shows a
    // toast is decided in the activity's onClick.
    view = finder.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = finder.castView(view, R.id.confirm, "field 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onClick'");
    target.tvAll = finder.castView(view, R.id.tv_all, "field 'tvAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.indexbar = finder.castView(finder.findRequiredView(source, R.id.indexbar, "field 'indexbar'"), R.id.indexbar, "field 'indexbar'");
    target.rlList = finder.castView(finder.findRequiredView(source, R.id.rl_list, "field 'rlList'"), R.id.rl_list, "field 'rlList'");
    target.rlChoose = finder.castView(finder.findRequiredView(source, R.id.rl_choose, "field 'rlChoose'"), R.id.rl_choose, "field 'rlChoose'");
    // The cancel-search control is bound for clicks; in the activity it is only visible while the
    // search field has focus.
    view = finder.findRequiredView(source, R.id.ll_cancelsearch, "field 'llCancelsearch' and method 'onClick'");
    target.llCancelsearch = finder.castView(view, R.id.ll_cancelsearch, "field 'llCancelsearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlNopermission = finder.castView(finder.findRequiredView(source, R.id.rl_nopermission, "field 'rlNopermission'"), R.id.rl_nopermission, "field 'rlNopermission'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views; the click listeners set in
    // bind are not removed from the views.
    target.tvLiveinmiji = null;
    target.btnLeft = null;
    target.llLeft = null;
    target.ivBarcancel = null;
    target.llCancel = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivIconshare = null;
    target.tvAddcontact = null;
    target.tvNewmessage = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.tvSearch = null;
    target.llSearch = null;
    target.rlSearch = null;
    target.tvIndex = null;
    target.lvSearch = null;
    target.ivSearchempty = null;
    target.rlSearchEmpty = null;
    target.confirm = null;
    target.tvAll = null;
    target.indexbar = null;
    target.rlList = null;
    target.rlChoose = null;
    target.llCancelsearch = null;
    target.rlNopermission = null;
  }
}
