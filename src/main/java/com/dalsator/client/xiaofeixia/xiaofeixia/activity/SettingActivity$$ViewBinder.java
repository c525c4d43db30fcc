/*
 * Binds SettingActivity's back container, title, notification-status text, and the about and
 * clear-cache rows to its fields, then nulls them again in unbind. No click listeners are attached
 * here; the activity registers itself as listener on three of these views.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain every listed id or binding fails with a
    // message naming the field.
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_msg, "field 'tvMsg'");
    target.tvMsg = finder.castView(view, R.id.tv_msg, "field 'tvMsg'");
    view = finder.findRequiredView(source, R.id.rl_settingsabout, "field 'rlSettingsabout'");
    target.rlSettingsabout = finder.castView(view, R.id.rl_settingsabout, "field 'rlSettingsabout'");
    view = finder.findRequiredView(source, R.id.rl_clearcache, "field 'rlClearcache'");
    target.rlClearcache = finder.castView(view, R.id.rl_clearcache, "field 'rlClearcache'");
  }

  @Override
  public void unbind(T target) {
    target.llLeft = null;
    target.tvTitleName = null;
    target.tvMsg = null;
    target.rlSettingsabout = null;
    target.rlClearcache = null;
  }
}
