/*
 * Connects LearnActivity's @Bind fields and its @OnClick handler to the inflated layout. bind
 * looks up each id in source through the finder, casts the view to the field's declared type and
 * stores it on target. Four of the views (tv_liveinmiji, ll_left, ll_right and ll_customerservice)
 * also get a listener that forwards to target.onClick. unbind clears the same eighteen fields, so
 * the activity stops referencing its views after ButterKnife.unbind. The field list here mirrors
 * LearnActivity's @Bind fields one for one.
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

public class LearnActivity$$ViewBinder<T extends LearnActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused for each lookup. Each listener registration acts on the view found just before
        // it.
        View view;
        // findRequiredView fails with the quoted description when the id is absent from the
        // layout, so a missing view stops binding instead of leaving a null field behind.
        view = finder.findRequiredView(source, R.id.tv_liveinmiji, "field 'tvLiveinmiji' and method 'onClick'");
        target.tvLiveinmiji = finder.castView(view, R.id.tv_liveinmiji, "field 'tvLiveinmiji'");
        // DebouncingOnClickListener ignores further clicks until a re-enable step it posts to the
        // main thread has run, so a quick double tap reaches onClick once. The anonymous class
        // captures target, which is why the parameters are final.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // btn_left gets no listener here; of the left-side views, only ll_left forwards clicks to
        // onClick.
        view = finder.findRequiredView(source, R.id.btn_left, "field 'btnLeft'");
        target.btnLeft = finder.castView(view, R.id.btn_left, "field 'btnLeft'");
        view = finder.findRequiredView(source, R.id.ll_left, "field 'llLeft' and method 'onClick'");
        target.llLeft = finder.castView(view, R.id.ll_left, "field 'llLeft'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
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
        view = finder.findRequiredView(source, R.id.tv_addcontact, "field 'tvAddcontact'");
        target.tvAddcontact = finder.castView(view, R.id.tv_addcontact, "field 'tvAddcontact'");
        view = finder.findRequiredView(source, R.id.tv_newmessage, "field 'tvNewmessage'");
        target.tvNewmessage = finder.castView(view, R.id.tv_newmessage, "field 'tvNewmessage'");
        // This is the view whose click LearnActivity routes to its check between login and the
        // message center.
        view = finder.findRequiredView(source, R.id.ll_right, "field 'llRight' and method 'onClick'");
        target.llRight = finder.castView(view, R.id.ll_right, "field 'llRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_customerservice, "field 'ivCustomerservice'");
        target.ivCustomerservice = finder.castView(view, R.id.iv_customerservice, "field 'ivCustomerservice'");
        view = finder.findRequiredView(source, R.id.tv_customerservice, "field 'tvCustomerservice'");
        target.tvCustomerservice = finder.castView(view, R.id.tv_customerservice, "field 'tvCustomerservice'");
        // The customer-service icon and label found above get no listener; only this view reports
        // customer-service clicks.
        view = finder.findRequiredView(source, R.id.ll_customerservice, "field 'llCustomerservice' and method 'onClick'");
        target.llCustomerservice = finder.castView(view, R.id.ll_customerservice, "field 'llCustomerservice'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = finder.findRequiredView(source, R.id.rl_title_bar, "field 'rlTitleBar'");
        target.rlTitleBar = finder.castView(view, R.id.rl_title_bar, "field 'rlTitleBar'");
        // castView casts to the field types, so tl_learn and vp_learn must be a TabLayout and a
        // ViewPager. LearnActivity links the two in setupViewPager.
        view = finder.findRequiredView(source, R.id.tl_learn, "field 'tlLearn'");
        target.tlLearn = finder.castView(view, R.id.tl_learn, "field 'tlLearn'");
        view = finder.findRequiredView(source, R.id.vp_learn, "field 'vpLearn'");
        target.vpLearn = finder.castView(view, R.id.vp_learn, "field 'vpLearn'");
        view = finder.findRequiredView(source, R.id.ll_learn, "field 'llLearn'");
        target.llLearn = finder.castView(view, R.id.ll_learn, "field 'llLearn'");
    }

    /**
     * Nulls every field that bind assigned. The click listeners set in bind stay attached to their
     * views.
     */
    @Override
    public void unbind(T target) {
        target.tvLiveinmiji = null;
        target.btnLeft = null;
        target.llLeft = null;
        target.ivBarcancel = null;
        target.llCancel = null;
        target.tvTitleName = null;
        target.tvRight = null;
        target.ivIconshare = null;
        target.tvAddcontact = null;
        target.tvNewmessage = null;
        target.llRight = null;
        target.ivCustomerservice = null;
        target.tvCustomerservice = null;
        target.llCustomerservice = null;
        target.rlTitleBar = null;
        target.tlLearn = null;
        target.vpLearn = null;
        target.llLearn = null;
    }
}
