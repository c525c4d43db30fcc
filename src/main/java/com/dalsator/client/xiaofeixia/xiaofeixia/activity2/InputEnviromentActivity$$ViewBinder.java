/*
 * Connects InputEnviromentActivity to its layout. bind looks up seven views by id and casts each
 * into the matching activity field. It gives the test, settings and confirm buttons listeners that
 * all call the same target.onClick, which tells them apart by view id. unbind nulls all seven
 * fields so the activity drops its view references.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity2;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class InputEnviromentActivity$$ViewBinder<T extends InputEnviromentActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is missing from the
    // inflated layout, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.btn_test, "field 'btnTest' and method 'onClick'");
    target.btnTest = finder.castView(view, R.id.btn_test, "field 'btnTest'");
    // The debouncing base class lets only one click through per main-thread pass, so a quick
    // double tap on a navigation button does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_setting, "field 'btnSetting' and method 'onClick'");
    target.btnSetting = finder.castView(view, R.id.btn_setting, "field 'btnSetting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_enviroment, "field 'editEnviroment'");
    target.editEnviroment = finder.castView(view, R.id.edit_enviroment, "field 'editEnviroment'");
    view = finder.findRequiredView(source, R.id.edit_enviromentweb, "field 'editEnviromentweb'");
    target.editEnviromentweb = finder.castView(view, R.id.edit_enviromentweb, "field 'editEnviromentweb'");
    view = finder.findRequiredView(source, R.id.edit_enviromentwebv, "field 'editEnviromentwebv'");
    target.editEnviromentwebv = finder.castView(view, R.id.edit_enviromentwebv, "field 'editEnviromentwebv'");
    view = finder.findRequiredView(source, R.id.rl_settings, "field 'rlSettings'");
    target.rlSettings = finder.castView(view, R.id.rl_settings, "field 'rlSettings'");
    view = finder.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClick'");
    target.btnConfirm = finder.castView(view, R.id.btn_confirm, "field 'btnConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.btnTest = null;
    target.btnSetting = null;
    target.editEnviroment = null;
    target.editEnviromentweb = null;
    target.editEnviromentwebv = null;
    target.rlSettings = null;
    target.btnConfirm = null;
  }
}
