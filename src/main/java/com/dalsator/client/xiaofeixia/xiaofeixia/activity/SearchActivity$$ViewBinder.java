/*
 * Binds SearchActivity's cancel text, search box, two icons, result list and empty-results
 * container to its fields. Clicks on the first four views are routed to onClickView. Each view is
 * looked up by id, cast to the field's type and assigned, and unbind later nulls all six fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This is a required lookup: if tv_cancel is missing from the layout, bind fails with a
    // message naming this field and method.
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClickView'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The click listener on the EditText only reaches onClickView on taps. Typed input and the
    // keyboard action are handled by the editor-action listener the activity sets.
    view = finder.findRequiredView(source, R.id.edit_search, "field 'editSearch' and method 'onClickView'");
    target.editSearch = finder.castView(view, R.id.edit_search, "field 'editSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_search, "field 'ivSearch' and method 'onClickView'");
    target.ivSearch = finder.castView(view, R.id.iv_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_cancel, "field 'ivCancel' and method 'onClickView'");
    target.ivCancel = finder.castView(view, R.id.iv_cancel, "field 'ivCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The list and the empty container get no listeners; the activity toggles their visibility to
    // show either results or the empty state.
    view = finder.findRequiredView(source, R.id.lv_search, "field 'lvSearch'");
    target.lvSearch = finder.castView(view, R.id.lv_search, "field 'lvSearch'");
    view = finder.findRequiredView(source, R.id.rl_search_empty, "field 'rlSearchEmpty'");
    target.rlSearchEmpty = finder.castView(view, R.id.rl_search_empty, "field 'rlSearchEmpty'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the activity's references to the views, while the listeners set in
    // bind stay on the views.
    target.tvCancel = null;
    target.editSearch = null;
    target.ivSearch = null;
    target.ivCancel = null;
    target.lvSearch = null;
    target.rlSearchEmpty = null;
  }
}
