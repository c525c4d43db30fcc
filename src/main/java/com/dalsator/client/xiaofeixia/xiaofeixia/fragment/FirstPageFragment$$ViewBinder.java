/*
 * Attaches the three views of FirstPageFragment's layout to its fields and later detaches them.
 * bind looks up each view by ID on the source, fails with the quoted field description if the
 * layout lacks it, and casts it to the field's type; unbind sets every field back to null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class FirstPageFragment$$ViewBinder<T extends FirstPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description strings only feed the error raised when an ID is missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_loading, "field 'ivLoading'");
    target.ivLoading = finder.castView(view, R.id.iv_loading, "field 'ivLoading'");
    view = finder.findRequiredView(source, R.id.xiao_fei_xia_home_view, "field 'xiaoFeiXiaHomeView'");
    target.xiaoFeiXiaHomeView = finder.castView(view, R.id.xiao_fei_xia_home_view, "field 'xiaoFeiXiaHomeView'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'rlLoading'");
    target.rlLoading = finder.castView(view, R.id.rl_loading, "field 'rlLoading'");
  }

  @Override public void unbind(T target) {
    // After this, access sees null, which setUserVisibleHint checks for the WebView.
    target.ivLoading = null;
    target.xiaoFeiXiaHomeView = null;
    target.rlLoading = null;
  }
}
