/*
 * Binds the thumbnail view iv_jianghu_gv and the count label tv_piccount of one
 * LearnPicGridAdapter grid cell into its ViewHolder, and nulls both on unbind.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;

import butterknife.ButterKnife;

public class LearnPicGridAdapter$ViewHolder$$ViewBinder<T extends LearnPicGridAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.iv_jianghu_gv, "field 'ivJianghuGv'");
    // castView converts the View found by id into the field's declared type; a missing id fails
    // with the quoted field name.
    target.ivJianghuGv = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.iv_jianghu_gv, "field 'ivJianghuGv'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_piccount, "field 'tvPiccount'");
    target.tvPiccount = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_piccount, "field 'tvPiccount'");
  }

  @Override public void unbind(T target) {
    target.ivJianghuGv = null;
    target.tvPiccount = null;
  }
}
