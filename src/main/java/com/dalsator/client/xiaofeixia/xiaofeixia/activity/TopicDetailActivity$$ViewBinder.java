/*
 * Wires the views of the topic-detail screen to the activity. bind looks up 21 views by resource
 * id in the given source, casts each one to the type of its field and stores it on the target. It
 * also attaches a debounced click listener to ten of those views. Every listener forwards to the
 * one target.onClick, which tells the views apart by id. unbind clears the same 21 fields.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

// Generated code from Butter Knife. Do not modify!
public class TopicDetailActivity$$ViewBinder<T extends com.dalsator.client.xiaofeixia.xiaofeixia.activity.TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required. findRequiredView fails with an error naming the quoted field when
   * the id is missing from the source. castView fails the same way when the view found is not of
   * the field's type. So a layout change that drops or retypes one of these views breaks at bind
   * time rather than leaving a null field for later code to trip over.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local holds whichever view was just looked up, so each setOnClickListener call must
    // directly follow the lookup of the view it belongs to.
    View view;
    view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
    target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
    view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
    target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
    // ButterKnife's DebouncingOnClickListener shares one enabled flag across all such listeners
    // and turns it back on only with the next posted main-thread message. A second tap on any of
    // these ten views before then is ignored.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // p0 is the tapped view. The target's onClick switches on its id, so a view whose id has
          // no case there does nothing when tapped.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title_name, "field 'tvTitleName'");
    target.tvTitleName = finder.castView(view, R.id.tv_title_name, "field 'tvTitleName'");
    view = finder.findRequiredView(source, R.id.tv_right, "field 'tvRight'");
    target.tvRight = finder.castView(view, R.id.tv_right, "field 'tvRight'");
    view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
    target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
    target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
    view = finder.findRequiredView(source, R.id.topProgressBar, "field 'topProgressBar'");
    target.topProgressBar = finder.castView(view, R.id.topProgressBar, "field 'topProgressBar'");
    view = finder.findRequiredView(source, R.id.myBaseWebview, "field 'myBaseWebview'");
    target.myBaseWebview = finder.castView(view, R.id.myBaseWebview, "field 'myBaseWebview'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    view = finder.findRequiredView(source, R.id.img_message, "field 'imgMessage'");
    target.imgMessage = finder.castView(view, R.id.img_message, "field 'imgMessage'");
    view = finder.findRequiredView(source, R.id.tv_input_remainder, "field 'tvInputRemainder' and method 'onClick'");
    target.tvInputRemainder = finder.castView(view, R.id.tv_input_remainder, "field 'tvInputRemainder'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput' and method 'onClick'");
    target.llInput = finder.castView(view, R.id.ll_input, "field 'llInput'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_iconshare, "field 'ivIconshare' and method 'onClick'");
    target.ivIconshare = finder.castView(view, R.id.iv_iconshare, "field 'ivIconshare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.rl_reply, "field 'rlReply' and method 'onClick'");
    target.rlReply = finder.castView(view, R.id.rl_reply, "field 'rlReply'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.et_replyfloor, "field 'etReplyfloor'");
    target.etReplyfloor = finder.castView(view, R.id.et_replyfloor, "field 'etReplyfloor'");
    view = finder.findRequiredView(source, R.id.tv_replysend, "field 'tvReplysend' and method 'onClick'");
    target.tvReplysend = finder.castView(view, R.id.tv_replysend, "field 'tvReplysend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_replyfloor, "field 'llReplyfloor'");
    target.llReplyfloor = finder.castView(view, R.id.ll_replyfloor, "field 'llReplyfloor'");
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = finder.castView(view, R.id.tv_cancel, "field 'tvCancel'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.icon_share, "field 'iconShare' and method 'onClick'");
    target.iconShare = finder.castView(view, R.id.icon_share, "field 'iconShare'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onClick'");
    target.llPraise = finder.castView(view, R.id.ll_praise, "field 'llPraise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // ll_parent gets no listener. The activity only passes it as the parent layout to its WebView
    // helper and web client.
    view = finder.findRequiredView(source, R.id.ll_parent, "field 'llParent'");
    target.llParent = finder.castView(view, R.id.ll_parent, "field 'llParent'");
  }

  /**
   * Only the target's references are cleared. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.btnLeft = null;
    target.llLeft = null;
    target.tvTitleName = null;
    target.tvRight = null;
    target.llRight = null;
    target.rlTitleBar = null;
    target.topProgressBar = null;
    target.myBaseWebview = null;
    target.tvText = null;
    target.imgMessage = null;
    target.tvInputRemainder = null;
    target.llInput = null;
    target.ivIconshare = null;
    target.rlReply = null;
    target.etReplyfloor = null;
    target.tvReplysend = null;
    target.llReplyfloor = null;
    target.tvCancel = null;
    target.iconShare = null;
    target.llPraise = null;
    target.llParent = null;
  }
}
