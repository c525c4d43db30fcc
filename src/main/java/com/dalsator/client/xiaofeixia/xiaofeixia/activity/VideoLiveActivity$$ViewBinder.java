/*
 * Copies views out of the inflated activity layout into the activity's package-visible fields, and
 * sends taps on five of them to the activity's single onClick method. bind runs once, when the
 * activity calls ButterKnife.bind(this) after setContentView. unbind runs from onDestroy through
 * ButterKnife.unbind and sets the same sixteen fields to null. Code that can run after onDestroy
 * must therefore check these fields for null, as several of the activity's callbacks do.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

/**
 * Binds the layout views to the activity's fields and routes clicks to onClick(). Every view is
 * required: findRequiredView throws if an id is missing from the layout, and its message names the
 * field. videoView is not bound here; initPlayer() looks it up by hand.
 */
public class VideoLiveActivity$$ViewBinder<T extends VideoLiveActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each lookup is followed at once by its cast, and then by its listener where there is one.
     * The shared view variable is overwritten by the next lookup, so a listener has to be attached
     * before that happens.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is used only to build the exception message when the id or the
        // cast fails. It names both the field and the method that depend on this view.
        view = finder.findRequiredView(source, R.id.img_close, "field 'imgClose' and method 'onClick'");
        target.imgClose = finder.castView(view, R.id.img_close, "field 'imgClose'");
        // DebouncingOnClickListener ignores further clicks until its reset runs on the main
        // thread. A fast double tap on close therefore calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All five listeners call the same target.onClick(v), and that method branches on
                // v.getId().
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.img_sharelive, "field 'imgSharelive' and method 'onClick'");
        target.imgSharelive = finder.castView(view, R.id.img_sharelive, "field 'imgSharelive'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlParent has no click handler. The activity uses it only as the anchor for its popups.
        view = finder.findRequiredView(source, R.id.rl_parent, "field 'rlParent'");
        target.rlParent = finder.castView(view, R.id.rl_parent, "field 'rlParent'");
        view = finder.findRequiredView(source, R.id.img_rotate, "field 'imgRotate'");
        target.imgRotate = finder.castView(view, R.id.img_rotate, "field 'imgRotate'");
        view = finder.findRequiredView(source, R.id.img_beauty, "field 'imgBeauty'");
        target.imgBeauty = finder.castView(view, R.id.img_beauty, "field 'imgBeauty'");
        view = finder.findRequiredView(source, R.id.img_comment, "field 'imgComment' and method 'onClick'");
        target.imgComment = finder.castView(view, R.id.img_comment, "field 'imgComment'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_func, "field 'rlFunc'");
        target.rlFunc = finder.castView(view, R.id.rl_func, "field 'rlFunc'");
        // onClick has no case for R.id.edit_chat, so this click reaches the switch and matches no
        // branch.
        view = finder.findRequiredView(source, R.id.edit_chat, "field 'editChat' and method 'onClick'");
        target.editChat = finder.castView(view, R.id.edit_chat, "field 'editChat'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_send, "field 'tvSend' and method 'onClick'");
        target.tvSend = finder.castView(view, R.id.tv_send, "field 'tvSend'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.ll_input, "field 'llInput'");
        target.llInput = finder.castView(view, R.id.ll_input, "field 'llInput'");
        view = finder.findRequiredView(source, R.id.tv_pushtime, "field 'tvPushtime'");
        target.tvPushtime = finder.castView(view, R.id.tv_pushtime, "field 'tvPushtime'");
        view = finder.findRequiredView(source, R.id.tv_viewers_count, "field 'tvViewersCount'");
        target.tvViewersCount = finder.castView(view, R.id.tv_viewers_count, "field 'tvViewersCount'");
        // Only the field is bound here. The activity sets its layout manager and adapter later, in
        // initViews.
        view = finder.findRequiredView(source, R.id.rv_im, "field 'rvIm'");
        target.rvIm = finder.castView(view, R.id.rv_im, "field 'rvIm'");
        view = finder.findRequiredView(source, R.id.rl_pushtime, "field 'rlPushtime'");
        target.rlPushtime = finder.castView(view, R.id.rl_pushtime, "field 'rlPushtime'");
        view = finder.findRequiredView(source, R.id.rl_rvchat, "field 'rlRvchat'");
        target.rlRvchat = finder.castView(view, R.id.rl_rvchat, "field 'rlRvchat'");
        view = finder.findRequiredView(source, R.id.tv_livetitle, "field 'tvLivetitle'");
        target.tvLivetitle = finder.castView(view, R.id.tv_livetitle, "field 'tvLivetitle'");
    }
    @Override
    public void unbind(T target) {
        target.imgClose = null;
        target.imgSharelive = null;
        target.rlParent = null;
        target.imgRotate = null;
        target.imgBeauty = null;
        target.imgComment = null;
        target.rlFunc = null;
        target.editChat = null;
        target.tvSend = null;
        target.llInput = null;
        target.tvPushtime = null;
        target.tvViewersCount = null;
        target.rvIm = null;
        target.rlPushtime = null;
        target.rlRvchat = null;
        target.tvLivetitle = null;
    }
}
