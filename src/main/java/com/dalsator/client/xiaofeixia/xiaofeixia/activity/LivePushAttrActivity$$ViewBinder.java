/*
 * Connects a LivePushAttrActivity's layout views to its fields and forwards clicks on the back
 * area and the play button to its onClick. bind looks up each id in source, casts the view into
 * the matching target field and, for the two clickable ids, attaches a listener; unbind sets the
 * same seven fields back to null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LivePushAttrActivity$$ViewBinder<T extends LivePushAttrActivity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the id is absent from the layout, so
    // every id listed here must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so rapid
    // taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_begintime, "field 'tvBegintime'");
    target.tvBegintime = finder.castView(view, R.id.tv_begintime, "field 'tvBegintime'");
    view = finder.findRequiredView(source, R.id.tv_comment, "field 'tvComment'");
    target.tvComment = finder.castView(view, R.id.tv_comment, "field 'tvComment'");
    view = finder.findRequiredView(source, R.id.btn_playorstop, "field 'btnPlayorstop' and method 'onClick'");
    target.btnPlayorstop = finder.castView(view, R.id.btn_playorstop, "field 'btnPlayorstop'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_h, "field 'tvH'");
    target.tvH = finder.castView(view, R.id.tv_h, "field 'tvH'");
  }

  /**
   * Clearing the fields drops the activity's references to its views once binding ends.
   */
  @Override public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleName = null;
    target.tvTitle = null;
    target.tvBegintime = null;
    target.tvComment = null;
    target.btnPlayorstop = null;
    target.tvH = null;
  }
}
