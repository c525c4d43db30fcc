/*
 * Fills each view field of a LearnContentLvAdapter.ViewHolder from an inflated row and clears them
 * again. bind looks up every id as a required view, casts it to the field's declared type with
 * castView, and stores it in the holder. unbind sets the same twenty-two fields back to null.
 * ButterKnife.bind in the ViewHolder constructor drives bind, so the holder's fields are set by
 * the time that constructor returns.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * T is ViewHolder or a subclass, and the fields are assigned on it directly. This only compiles
 * while those fields are not private and the binder stays in the adapter's package.
 */
public class LearnContentLvAdapter$ViewHolder$$ViewBinder<T extends LearnContentLvAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the row view the holder was built with. Every lookup is required, so a layout
   * without one of these ids stops binding here with an error instead of leaving a null field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted text only names the field in that error message; it does not change which view is
    // found.
    view = finder.findRequiredView(source, R.id.tv_egentname, "field 'tvEgentname'");
    target.tvEgentname = finder.castView(view, R.id.tv_egentname, "field 'tvEgentname'");
    view = finder.findRequiredView(source, R.id.cimg_egent, "field 'cimgEgent'");
    target.cimgEgent = finder.castView(view, R.id.cimg_egent, "field 'cimgEgent'");
    view = finder.findRequiredView(source, R.id.img_answer, "field 'imgAnswer'");
    target.imgAnswer = finder.castView(view, R.id.img_answer, "field 'imgAnswer'");
    view = finder.findRequiredView(source, R.id.ll_egent, "field 'llEgent'");
    target.llEgent = finder.castView(view, R.id.ll_egent, "field 'llEgent'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = finder.findRequiredView(source, R.id.gv_pic, "field 'gvPic'");
    target.gvPic = finder.castView(view, R.id.gv_pic, "field 'gvPic'");
    view = finder.findRequiredView(source, R.id.iv_media, "field 'ivMedia'");
    target.ivMedia = finder.castView(view, R.id.iv_media, "field 'ivMedia'");
    view = finder.findRequiredView(source, R.id.fl_picormedia, "field 'flPicormedia'");
    target.flPicormedia = finder.castView(view, R.id.fl_picormedia, "field 'flPicormedia'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_reply_count, "field 'tvReplyCount'");
    target.tvReplyCount = finder.castView(view, R.id.tv_reply_count, "field 'tvReplyCount'");
    view = finder.findRequiredView(source, R.id.tv_read_count, "field 'tvReadCount'");
    target.tvReadCount = finder.castView(view, R.id.tv_read_count, "field 'tvReadCount'");
    view = finder.findRequiredView(source, R.id.iv_music, "field 'ivMusic'");
    target.ivMusic = finder.castView(view, R.id.iv_music, "field 'ivMusic'");
    view = finder.findRequiredView(source, R.id.tv_music_content, "field 'tvMusicContent'");
    target.tvMusicContent = finder.castView(view, R.id.tv_music_content, "field 'tvMusicContent'");
    view = finder.findRequiredView(source, R.id.tv_music_size, "field 'tvMusicSize'");
    target.tvMusicSize = finder.castView(view, R.id.tv_music_size, "field 'tvMusicSize'");
    view = finder.findRequiredView(source, R.id.rl_music, "field 'rlMusic'");
    target.rlMusic = finder.castView(view, R.id.rl_music, "field 'rlMusic'");
    // viewLine is declared as a plain View, so the found view is stored without castView and any
    // view type under R.id.view is accepted.
    view = finder.findRequiredView(source, R.id.view, "field 'viewLine'");
    target.viewLine = view;
    view = finder.findRequiredView(source, R.id.rl_iv_media, "field 'rlIvMedia'");
    target.rlIvMedia = finder.castView(view, R.id.rl_iv_media, "field 'rlIvMedia'");
    view = finder.findRequiredView(source, R.id.iv_isnew, "field 'ivIsnew'");
    target.ivIsnew = finder.castView(view, R.id.iv_isnew, "field 'ivIsnew'");
    view = finder.findRequiredView(source, R.id.rl_delete_collect, "field 'rlDeleteCollect'");
    target.rlDeleteCollect = finder.castView(view, R.id.rl_delete_collect, "field 'rlDeleteCollect'");
    // The field named content maps to R.id.ll_content; the adapter later sets this view's width to
    // the list's content width.
    view = finder.findRequiredView(source, R.id.ll_content, "field 'content'");
    target.content = finder.castView(view, R.id.ll_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.hsv, "field 'hSView'");
    target.hSView = finder.castView(view, R.id.hsv, "field 'hSView'");
  }

  /**
   * Drops the holder's references to the row's views. Any use of these fields after unbind meets
   * null.
   */
  @Override public void unbind(T target) {
    target.tvEgentname = null;
    target.cimgEgent = null;
    target.imgAnswer = null;
    target.llEgent = null;
    target.tvTitle = null;
    target.tvContent = null;
    target.gvPic = null;
    target.ivMedia = null;
    target.flPicormedia = null;
    target.tvTime = null;
    target.tvReplyCount = null;
    target.tvReadCount = null;
    target.ivMusic = null;
    target.tvMusicContent = null;
    target.tvMusicSize = null;
    target.rlMusic = null;
    target.viewLine = null;
    target.rlIvMedia = null;
    target.ivIsnew = null;
    target.rlDeleteCollect = null;
    target.content = null;
    target.hSView = null;
  }
}
