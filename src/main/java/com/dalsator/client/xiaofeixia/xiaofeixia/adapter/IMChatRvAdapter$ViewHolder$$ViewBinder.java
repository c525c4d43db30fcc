/*
 * Wires the two TextViews of an IMChatRvAdapter.ViewHolder to the views with ids tv_chatname and
 * tv_imcontent in an inflated chat row, and clears them again on unbind.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

public class IMChatRvAdapter$ViewHolder$$ViewBinder<T extends IMChatRvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field if the row layout has no such
    // id, and castView turns the found View into the TextView field type.
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_chatname, "field 'tvChatname'");
    target.tvChatname = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_chatname, "field 'tvChatname'");
    view = finder.findRequiredView(source, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_imcontent, "field 'tvImcontent'");
    target.tvImcontent = finder.castView(view, com.dalsator.client.xiaofeixia.xiaofeixia.R.id.tv_imcontent, "field 'tvImcontent'");
  }

  /**
   * Nulls both references so the holder keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tvChatname = null;
    target.tvImcontent = null;
  }
}
