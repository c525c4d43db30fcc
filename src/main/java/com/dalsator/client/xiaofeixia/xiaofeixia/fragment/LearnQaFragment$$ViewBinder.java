/*
 * Assigns the three views LearnQaFragment binds by id from the inflated layout to its fields.
 * findRequiredView fails with the quoted field name if an id is absent from the layout.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LearnQaFragment$$ViewBinder<T extends LearnQaFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.llReplyempty = finder.castView(finder.findRequiredView(source, R.id.ll_replyempty, "field 'llReplyempty'"), R.id.ll_replyempty, "field 'llReplyempty'");
    target.refreshView = finder.castView(finder.findRequiredView(source, R.id.refresh_view, "field 'refreshView'"), R.id.refresh_view, "field 'refreshView'");
    target.tvEmpty = finder.castView(finder.findRequiredView(source, R.id.tv_empty, "field 'tvEmpty'"), R.id.tv_empty, "field 'tvEmpty'");
  }

  /**
   * Sets each field back to null so the fragment keeps no views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.llReplyempty = null;
    target.refreshView = null;
    target.tvEmpty = null;
  }
}
