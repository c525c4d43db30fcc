/*
 * Connects the push activity's layout to its view fields. bind looks up each required view by id
 * in source, casts it to the field's declared type and stores it on target. Six of the views
 * (close, rotate, beauty, comment, chat box and send) also get a click listener that forwards to
 * target.onClick. unbind nulls the same seventeen fields, so after it runs, any activity code that
 * touches them has to check for null.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

public class VideoLivePushActivity$$ViewBinder<T extends com.dalsator.client.xiaofeixia.xiaofeixia.activity.VideoLivePushActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to findRequiredView and castView only name the field or method
   * in the error ButterKnife raises when the id is absent from the layout or the view has the
   * wrong type. A missing view therefore fails binding instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The single local view is reused for each view that also gets a listener, so the listener is
    // attached to the view that was just found.
    view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
    target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
    // DebouncingOnClickListener drops rapid repeat clicks and calls doClick only for the first, so
    // a double tap does not open two popups or send twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_rotate, "field 'imgRotate' and method 'onClick'");
    target.imgRotate = finder.castView(view, R.id.img_rotate, "field 'imgRotate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Bound without a listener; initLiveViews hides this view right away.
    target.imgSharelive = finder.castView(finder.findRequiredView(source, R.id.img_sharelive, "field 'imgSharelive'"), R.id.img_sharelive, "field 'imgSharelive'");
    view = finder.findRequiredView(source, R.id.img_beauty, "field 'imgBeauty' and method 'onClick'");
    target.imgBeauty = finder.castView(view, R.id.img_beauty, "field 'imgBeauty'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onClick'");
    target.imgComment = finder.castView(view, R.id.img_comment, "field 'imgComment'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_chat, "field 'editChat' and method 'onClick'");
    target.editChat = finder.castView(view, R.id.edit_chat, "field 'editChat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
    target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The views from here on are only looked up and cast, with no click handling attached.
    target.llInput = finder.castView(finder.findRequiredView(source, R.id.ll_input, "field 'llInput'"), R.id.ll_input, "field 'llInput'");
    target.rlParent = finder.castView(finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'"), R.id.rl_parent, "field 'rlParent'");
    target.tvPushtime = finder.castView(finder.findRequiredView(source, R.id.tv_pushtime, "field 'tvPushtime'"), R.id.tv_pushtime, "field 'tvPushtime'");
    target.tvViewersCount = finder.castView(finder.findRequiredView(source, R.id.tv_viewers_count, "field 'tvViewersCount'"), R.id.tv_viewers_count, "field 'tvViewersCount'");
    target.rvIm = finder.castView(finder.findRequiredView(source, R.id.rv_im, "field 'rvIm'"), R.id.rv_im, "field 'rvIm'");
    target.rlPushtime = finder.castView(finder.findRequiredView(source, R.id.rl_pushtime, "field 'rlPushtime'"), R.id.rl_pushtime, "field 'rlPushtime'");
    target.rlFunc = finder.castView(finder.findRequiredView(source, R.id.rl_func, "field 'rlFunc'"), R.id.rl_func, "field 'rlFunc'");
    target.imgPushcount = finder.castView(finder.findRequiredView(source, R.id.img_pushcount, "field 'imgPushcount'"), R.id.img_pushcount, "field 'imgPushcount'");
    target.rlRvchat = finder.castView(finder.findRequiredView(source, R.id.rl_rvchat, "field 'rlRvchat'"), R.id.rl_rvchat, "field 'rlRvchat'");
    target.tvLivetitle = finder.castView(finder.findRequiredView(source, R.id.tv_livetitle, "field 'tvLivetitle'"), R.id.tv_livetitle, "field 'tvLivetitle'");
  }

  /**
   * Clears each bound field so the activity no longer points at views from a layout that is being
   * destroyed.
   */
  @Override public void unbind(T target) {
    target.imgClose = null;
    target.imgRotate = null;
    target.imgSharelive = null;
    target.imgBeauty = null;
    target.imgComment = null;
    target.editChat = null;
    target.tvSend = null;
    target.llInput = null;
    target.rlParent = null;
    target.tvPushtime = null;
    target.tvViewersCount = null;
    target.rvIm = null;
    target.rlPushtime = null;
    target.rlFunc = null;
    target.imgPushcount = null;
    target.rlRvchat = null;
    target.tvLivetitle = null;
  }
}
