/*
 * Wires the share popup's views for ButterKnife. bind looks up each view by id in source, casts it
 * to the field's declared type and stores it on the target. For the seven tappable entries it also
 * installs a listener that forwards to target.onClick. Every lookup is required, so a layout
 * missing any of the fourteen ids makes binding fail at once, with the quoted description in the
 * message. unbind clears every field that bind set.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * Can assign the target's fields directly because they are package-private and this class is in
 * the same package.
 */
public class ShareWeixinPopWin$$ViewBinder<T extends com.dalsator.client.xiaofeixia.xiaofeixia.widget.ShareWeixinPopWin> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each entry that needs both a field and a click listener.
    View view;
    // findRequiredView throws if the id is absent. The description names both the field and the
    // method, so the error points at the binding that failed.
    view = finder.findRequiredView(source, R.id.ll_weixin_friend, "field 'llWeixinFriend' and method 'onClick'");
    // castView converts the found view to the field's type and reports the same kind of
    // description if the view has another class.
    target.llWeixinFriend = finder.castView(view, R.id.ll_weixin_friend, "field 'llWeixinFriend'");
    // DebouncingOnClickListener drops a click that arrives before it has re-enabled itself after
    // the previous one, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_weixin_friends, "field 'llWeixinFriends' and method 'onClick'");
    target.llWeixinFriends = finder.castView(view, R.id.ll_weixin_friends, "field 'llWeixinFriends'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_copy_link, "field 'llCopyLink' and method 'onClick'");
    target.llCopyLink = finder.castView(view, R.id.ll_copy_link, "field 'llCopyLink'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_collect, "field 'llCollect' and method 'onClick'");
    target.llCollect = finder.castView(view, R.id.ll_collect, "field 'llCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // Display-only views are fetched and cast in one expression, with no click listener.
    target.imgShareopenoruncollect = finder.castView(finder.findRequiredView(source, R.id.img_shareopenoruncollect, "field 'imgShareopenoruncollect'"), R.id.img_shareopenoruncollect, "field 'imgShareopenoruncollect'");
    target.tvShareopenoruncollect = finder.castView(finder.findRequiredView(source, R.id.tv_shareopenoruncollect, "field 'tvShareopenoruncollect'"), R.id.tv_shareopenoruncollect, "field 'tvShareopenoruncollect'");
    view = finder.findRequiredView(source, R.id.ll_open, "field 'llOpen' and method 'onClick'");
    target.llOpen = finder.castView(view, R.id.ll_open, "field 'llOpen'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_inform, "field 'llInform' and method 'onClick'");
    target.llInform = finder.castView(view, R.id.ll_inform, "field 'llInform'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // btnCancel is declared as an AppCompatButton, so binding fails if the layout places a
    // different view class at this id.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onClick'");
    target.btnCancel = finder.castView(view, R.id.btn_cancel, "field 'btnCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View clicked
      ) {
        target.onClick(clicked);
      }
    });
    // These five views have their visibility, text or icon changed by the popup but are never
    // clicked, so they get fields only.
    target.rlShareDevide = finder.castView(finder.findRequiredView(source, R.id.rl_share_devide, "field 'rlShareDevide'"), R.id.rl_share_devide, "field 'rlShareDevide'");
    target.llShareCommon = finder.castView(finder.findRequiredView(source, R.id.ll_share_common, "field 'llShareCommon'"), R.id.ll_share_common, "field 'llShareCommon'");
    target.llSticky = finder.castView(finder.findRequiredView(source, R.id.ll_sticky, "field 'llSticky'"), R.id.ll_sticky, "field 'llSticky'");
    target.tvCollect = finder.castView(finder.findRequiredView(source, R.id.tv_collect, "field 'tvCollect'"), R.id.tv_collect, "field 'tvCollect'");
    target.ivCollect = finder.castView(finder.findRequiredView(source, R.id.iv_collect, "field 'ivCollect'"), R.id.iv_collect, "field 'ivCollect'");
  }

  @Override
  public void unbind(T target) {
    target.llWeixinFriend = null;
    target.llWeixinFriends = null;
    target.llCopyLink = null;
    target.llCollect = null;
    target.imgShareopenoruncollect = null;
    target.tvShareopenoruncollect = null;
    target.llOpen = null;
    target.llInform = null;
    target.btnCancel = null;
    target.rlShareDevide = null;
    target.llShareCommon = null;
    target.llSticky = null;
    target.tvCollect = null;
    target.ivCollect = null;
  }
}
