/*
 * ButterKnife binder for PopRvShareWin: bind finds the RecyclerView and cancel button by id in the
 * inflated popup layout and casts them into the window's fields; unbind sets both back to null.
 * Neither view gets a click listener here.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class PopRvShareWin$$ViewBinder<T extends PopRvShareWin> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_share, "field 'rvShare'");
    target.rvShare = finder.<RecyclerView>castView(view, R.id.rv_share, "field 'rvShare'");
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel'");
    target.btnCancel = finder.<AppCompatButton>castView(view, R.id.btn_cancel, "field 'btnCancel'");
  }

  @Override public void unbind(T target) {
    target.rvShare = null;
    target.btnCancel = null;
  }
}
