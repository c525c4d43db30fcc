/*
 * Looks up the intro pager, its four dot indicators and their container in the given source, casts
 * each to its field type and stores it on the activity; unbind clears the same six fields, and no
 * click listeners are bound.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class FirstStartActivity$$ViewBinder<T extends com.dalsator.client.xiaofeixia.xiaofeixia.activity.FirstStartActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws instead of returning null when an id is missing, so bind only works
    // after the intro layout has been set.
    target.vpStartpage = finder.castView(finder.findRequiredView(source, R.id.vp_startpage, "field 'vpStartpage'"), R.id.vp_startpage, "field 'vpStartpage'");
    target.ivDot1 = finder.castView(finder.findRequiredView(source, R.id.iv_dot1, "field 'ivDot1'"), R.id.iv_dot1, "field 'ivDot1'");
    target.ivDot2 = finder.castView(finder.findRequiredView(source, R.id.iv_dot2, "field 'ivDot2'"), R.id.iv_dot2, "field 'ivDot2'");
    target.ivDot3 = finder.castView(finder.findRequiredView(source, R.id.iv_dot3, "field 'ivDot3'"), R.id.iv_dot3, "field 'ivDot3'");
    target.ivDot4 = finder.castView(finder.findRequiredView(source, R.id.iv_dot4, "field 'ivDot4'"), R.id.iv_dot4, "field 'ivDot4'");
    target.llPagedot = finder.castView(finder.findRequiredView(source, R.id.ll_pagedot, "field 'llPagedot'"), R.id.ll_pagedot, "field 'llPagedot'");
  }

  @Override
  public void unbind(T target) {
    target.vpStartpage = null;
    target.ivDot1 = null;
    target.ivDot2 = null;
    target.ivDot3 = null;
    target.ivDot4 = null;
    target.llPagedot = null;
  }
}
