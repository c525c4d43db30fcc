/*
 * Connects LearnFragment's eighteen title bar, tab and badge views to its fields and routes clicks
 * on three of them to its onClick. bind finds each required view by ID on the source and casts it
 * to the field's type, failing with the quoted description when the layout lacks it. The live
 * label, the right-hand title area and the customer service row also get a
 * DebouncingOnClickListener, so repeat clicks in quick succession are ignored. unbind nulls all
 * eighteen fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class LearnFragment$$ViewBinder<T extends LearnFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    view = finder.findRequiredView(source, R.id.iv_barcancel, "field 'ivBarcancel'");
    target.ivBarcancel = finder.castView(view, R.id.iv_barcancel, "field 'ivBarcancel'");
    view = finder.findRequiredView(source, R.id.ll_cancel, "field 'llCancel'");
    target.llCancel = finder.castView(view, R.id.ll_cancel, "field 'llCancel'");
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.iv_iconshare, "field 'ivIconshare'");
    target.ivIconshare = finder.castView(view, R.id.iv_iconshare, "field 'ivIconshare'");
    // This description names both the field and the onClick method, so a missing view reports both
    // bindings.
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    // target is final so the listener can reach it. Every click goes to the same onClick, which
    // tells the views apart by their ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    // The tab strip and pager bound here are the ones LearnFragment links together in
    // setupViewPager.
    view = finder.findRequiredView(source, R.id.tl_jianghu, "field 'tlJianghu'");
    target.tlJianghu = finder.castView(view, R.id.tl_jianghu, "field 'tlJianghu'");
    // vpJianghu later receives the adapter of three content pages in setupViewPager.
    view = finder.findRequiredView(source, R.id.vp_jianghu, "field 'vpJianghu'");
    target.vpJianghu = finder.castView(view, R.id.vp_jianghu, "field 'vpJianghu'");
    view = finder.findRequiredView(source, R.id.ll_jianghu, "field 'llJianghu'");
    target.llJianghu = finder.castView(view, R.id.ll_jianghu, "field 'llJianghu'");
    view = finder.findRequiredView(source, R.id.tv_newmessage, "field 'tvNewmessage'");
    target.tvNewmessage = finder.castView(view, R.id.tv_newmessage, "field 'tvNewmessage'");
    // This is the second of the three click bindings; its onClick branch opens the live channel
    // screen.
    view = finder.findRequiredView(source, R.id.tv_liveinmiji, "field 'tvLiveinmiji' and method 'onClick'");
    target.tvLiveinmiji = finder.castView(view, R.id.tv_liveinmiji, "field 'tvLiveinmiji'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_addcontact, "field 'tvAddcontact'");
    target.tvAddcontact = finder.castView(view, R.id.tv_addcontact, "field 'tvAddcontact'");
    view = finder.findRequiredView(source, R.id.iv_customerservice, "field 'ivCustomerservice'");
    target.ivCustomerservice = finder.castView(view, R.id.iv_customerservice, "field 'ivCustomerservice'");
    view = finder.findRequiredView(source, R.id.tv_customerservice, "field 'tvCustomerservice'");
    target.tvCustomerservice = finder.castView(view, R.id.tv_customerservice, "field 'tvCustomerservice'");
    // This is the last click binding; onClick for this ID clears the stored customer service flag
    // and hides its label before opening OtherActivity.
    view = finder.findRequiredView(source, R.id.ll_customerservice, "field 'llCustomerservice' and method 'onClick'");
    target.llCustomerservice = finder.castView(view, R.id.ll_customerservice, "field 'llCustomerservice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Nulls the fields in the same order bind set them. The click listeners stay on the views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.btnLeft = null;
    target.llLeft = null;
    target.ivBarcancel = null;
    target.llCancel = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.ivIconshare = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.tlJianghu = null;
    target.vpJianghu = null;
    target.llJianghu = null;
    target.tvNewmessage = null;
    target.tvLiveinmiji = null;
    target.tvAddcontact = null;
    target.ivCustomerservice = null;
    target.tvCustomerservice = null;
    target.llCustomerservice = null;
  }
}
