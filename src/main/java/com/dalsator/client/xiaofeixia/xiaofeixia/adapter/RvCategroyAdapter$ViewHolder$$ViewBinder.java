/*
 * Fills a RvCategroyAdapter.ViewHolder's ivCategroy and tvCategroy from the views with ids
 * iv_categroy and tv_categroy inside source, and sets both back to null on unbind.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class RvCategroyAdapter$ViewHolder$$ViewBinder<T extends RvCategroyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from the item layout, and the quoted text
    // names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_categroy, "field 'ivCategroy'");
    target.ivCategroy = finder.castView(view, R.id.iv_categroy, "field 'ivCategroy'");
    view = finder.findRequiredView(source, R.id.tv_categroy, "field 'tvCategroy'");
    target.tvCategroy = finder.castView(view, R.id.tv_categroy, "field 'tvCategroy'");
  }

  @Override public void unbind(T target) {
    target.ivCategroy = null;
    target.tvCategroy = null;
  }
}
