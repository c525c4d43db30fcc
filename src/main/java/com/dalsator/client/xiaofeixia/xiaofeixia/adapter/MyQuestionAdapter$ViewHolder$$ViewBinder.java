/*
 * Connects the ten views of one MyQuestionAdapter row layout to the matching ViewHolder fields by
 * resource id, and releases them all on unbind. MyQuestionAdapter.getView then fills the title,
 * excerpt, time, reply count and overlay image, and hides the read count.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MyQuestionAdapter$ViewHolder$$ViewBinder<T extends MyQuestionAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view field is a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.view, "field 'view'");
    target.view = view;
    // From here each pair uses findRequiredView, which fails with the quoted field name if the
    // layout lacks the id, and castView, which converts the result into the field's declared type.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_answer, "field 'imgAnswer'");
    target.imgAnswer = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_answer, "field 'imgAnswer'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.iv_isnew, "field 'ivIsnew'");
    target.ivIsnew = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.iv_isnew, "field 'ivIsnew'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_reply_count, "field 'tvReplyCount'");
    target.tvReplyCount = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_reply_count, "field 'tvReplyCount'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_reply, "field 'imgReply'");
    target.imgReply = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_reply, "field 'imgReply'");
    // The read count and its icon are still located and bound even though getView hides both on
    // every row.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_read, "field 'imgRead'");
    target.imgRead = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_read, "field 'imgRead'");
  }

  /**
   * Drops every reference set in bind, in the same order, so the holder no longer keeps the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.imgAnswer = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.ivIsnew = null;
    target.tvTime = null;
    target.tvReplyCount = null;
    target.imgReply = null;
    target.tvReadCount = null;
    target.imgRead = null;
  }
}
