/*
 * Binds the views of a MyLearnArticleActivity to its fields, wires click handling, and clears
 * those fields again. bind looks up each view by resource id in the source, casts it to the
 * field's type and assigns it. The ll_left and ll_cancel containers also get a listener that
 * forwards clicks to the target's onClick. unbind nulls the same thirteen fields, so any use of
 * them after unbind sees null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class MyLearnArticleActivity$$ViewBinder<T extends MyLearnArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is not in the
    // layout, so every id listed here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // The debouncing listener drops repeat clicks that arrive while an earlier click is still
    // being dispatched. It then calls doClick, which hands the view to target.onClick so the
    // activity can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_barcancel, "field 'ivBarcancel'");
    target.ivBarcancel = finder.castView(view, R.id.iv_barcancel, "field 'ivBarcancel'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel' and method 'onClick'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    // This is the same forwarding as for ll_left; the activity decides by view id what the click
    // does.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_iconshare, "field 'ivIconshare'");
    target.ivIconshare = finder.castView(view, R.id.iv_iconshare, "field 'ivIconshare'");
    view = finder.findRequiredView(source, R.id.tv_newmessage, "field 'tvNewmessage'");
    target.tvNewmessage = finder.castView(view, R.id.tv_newmessage, "field 'tvNewmessage'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    // The tab and pager fields bound here are used later, when the activity attaches its page
    // adapter and links the tabs to the pager.
    view = finder.findRequiredView(source, R.id.tl_jianghu, "field 'tlJianghu'");
    target.tlJianghu = finder.castView(view, R.id.tl_jianghu, "field 'tlJianghu'");
    view = finder.findRequiredView(source, R.id.vp_jianghu, "field 'vpJianghu'");
    target.vpJianghu = finder.castView(view, R.id.vp_jianghu, "field 'vpJianghu'");
    view = finder.findRequiredView(source, R.id.ll_jianghu, "field 'llJianghu'");
    target.llJianghu = finder.castView(view, R.id.ll_jianghu, "field 'llJianghu'");
  }

  @Override
  public void unbind(T target) {
    // unbind leaves the click listeners on the views and only drops the target's references to
    // them.
    target.btnLeft = null;
    target.llLeft = null;
    target.ivBarcancel = null;
    target.llCancel = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivIconshare = null;
    target.tvNewmessage = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.tlJianghu = null;
    target.vpJianghu = null;
    target.llJianghu = null;
  }
}
