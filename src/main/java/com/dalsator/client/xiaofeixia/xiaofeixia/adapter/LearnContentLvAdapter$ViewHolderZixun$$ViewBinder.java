/*
 * Fills the nine view fields of a LearnContentLvAdapter.ViewHolderZixun from its row layout and
 * clears them again: bind finds each id as a required view, casts it and stores it, and unbind
 * nulls the same fields. The ids tv_time, tv_reply_count, tv_read_count, iv_isnew,
 * rl_delete_collect, ll_content and hsv are the same as the other holder's. That is what lets the
 * adapter's touch code find R.id.hsv in a row of either layout.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LearnContentLvAdapter$ViewHolderZixun$$ViewBinder<T extends LearnContentLvAdapter.ViewHolderZixun> implements ButterKnife.ViewBinder<T> {
  /**
   * A compact row layout missing any of these ids fails during binding rather than producing a
   * holder with a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_zixun, "field 'ivZixun'");
    target.ivZixun = finder.castView(view, R.id.iv_zixun, "field 'ivZixun'");
    view = finder.findRequiredView(source, R.id.tv_zixuntitle, "field 'tvZixuntitle'");
    target.tvZixuntitle = finder.castView(view, R.id.tv_zixuntitle, "field 'tvZixuntitle'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_count, "field 'tvReplyCount'");
    target.tvReplyCount = finder.castView(view, R.id.tv_reply_count, "field 'tvReplyCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.iv_isnew, "field 'ivIsnew'");
    target.ivIsnew = finder.castView(view, R.id.iv_isnew, "field 'ivIsnew'");
    view = finder.findRequiredView(source, R.id.rl_delete_collect, "field 'rlDeleteCollect'");
    target.rlDeleteCollect = finder.castView(view, R.id.rl_delete_collect, "field 'rlDeleteCollect'");
    view = finder.findRequiredView(source, R.id.ll_content, "field 'content'");
    target.content = finder.castView(view, R.id.ll_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hSView'");
    target.hSView = finder.castView(view, R.id.hsv, "field 'hSView'");
  }

  /**
   * Leaves every field null, so a holder must not be used after unbind.
   */
  @Override public void unbind(T target) {
    target.ivZixun = null;
    target.tvZixuntitle = null;
    target.tvTime = null;
    target.tvReplyCount = null;
    target.tvReadCount = null;
    target.ivIsnew = null;
    target.rlDeleteCollect = null;
    target.content = null;
    target.hSView = null;
  }
}
