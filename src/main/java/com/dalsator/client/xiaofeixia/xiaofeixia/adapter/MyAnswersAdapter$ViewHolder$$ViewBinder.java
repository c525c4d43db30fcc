/*
 * Connects the eight views of one MyAnswersAdapter row layout to the matching ViewHolder fields by
 * resource id, and releases them all on unbind.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class MyAnswersAdapter$ViewHolder$$ViewBinder<T extends MyAnswersAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The view field is a plain View, so the found view is stored directly without castView.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.view, "field 'view'");
    target.view = view;
    // Each remaining pair of lines uses findRequiredView, which fails with the quoted field name
    // if the layout lacks the id, and castView, which converts the found View into the field's
    // declared type.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_myanswer, "field 'tvMyanswer'");
    target.tvMyanswer = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_myanswer, "field 'tvMyanswer'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_time, "field 'tvTime'");
    // The badge and the solved label bound here are the views that MyAnswersAdapter.getView shows,
    // hides and recolours for each row.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.iv_bestanswer, "field 'ivBestanswer'");
    target.ivBestanswer = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.iv_bestanswer, "field 'ivBestanswer'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_praise_count, "field 'tvPraiseCount'");
    target.tvPraiseCount = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_praise_count, "field 'tvPraiseCount'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_reply, "field 'imgReply'");
    target.imgReply = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.img_reply, "field 'imgReply'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_isanswer, "field 'tvIsanswer'");
    target.tvIsanswer = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_isanswer, "field 'tvIsanswer'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_posttitle, "field 'tvPosttitle'");
    target.tvPosttitle = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_posttitle, "field 'tvPosttitle'");
  }

  /**
   * Drops every reference set in bind, in the same order, so the holder no longer keeps the row's
   * views.
   */
  @Override public void unbind(T target) {
    target.view = null;
    target.tvMyanswer = null;
    target.tvTime = null;
    target.ivBestanswer = null;
    target.tvPraiseCount = null;
    target.imgReply = null;
    target.tvIsanswer = null;
    target.tvPosttitle = null;
  }
}
