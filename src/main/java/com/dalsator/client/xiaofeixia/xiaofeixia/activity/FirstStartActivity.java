/*
 * Decides at launch whether to show the intro pages. If the stored "start" value is below
 * Device.getVersionCode(), it shows a four-page ViewPager with dot indicators and stores the new
 * value; otherwise it goes straight to WelcomeActivity with no animation. DotPageListener
 * recolours the dots on page changes, and StartPagerAdapter serves pages from the fragments list
 * built in initPager.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.fragment.StartFragment;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Device;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.Spf;

import java.util.ArrayList;
import java.util.List;

public class FirstStartActivity extends BaseActivity implements View.OnTouchListener {
    @Bind(R.id.vp_startpage)
    ViewPager vpStartpage;
    @Bind(R.id.iv_dot1)
    ImageView ivDot1;
    @Bind(R.id.iv_dot2)
    ImageView ivDot2;
    @Bind(R.id.iv_dot3)
    ImageView ivDot3;
    @Bind(R.id.iv_dot4)
    ImageView ivDot4;
    @Bind(R.id.ll_pagedot)
    LinearLayout llPagedot;
    private List<StartFragment> fragments;
    private List<ImageView> dotViews;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //判断进入历史启动页面还是新启动
        if (Spf.getAsInt("start", 0) < Device.getVersionCode()) {
            setContentView(R.layout.activity_firststart);
            ButterKnife.bind(this);
            setupPlaceholder();
            initPager();
        } else {
            // The views are never bound on this branch, so this path must not touch them.
            launchWelcome();
        }
    }

    /**
     * 从新版第一次进入页进入欢迎页
     */
    private void launchWelcome() {
        Intent intent = new Intent();
        intent.setClass(this, WelcomeActivity.class);
        //禁止动画
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(intent);
        // Finishing removes this screen, so going back from the welcome screen does not return
        // here.
        finish();
        overridePendingTransition(0, 0);//取消动画
    }

    private void initPager() {
        // The version is stored as soon as the intro is built, so leaving the app partway through
        // the intro still skips it on the next launch.
        Spf.put("start", Device.getVersionCode());
        fragments = new ArrayList<StartFragment>();
        dotViews = new ArrayList<ImageView>();
        // Four pages, matching the four dots and the last-page index 3 checked in onTouch;
        // changing the page count means changing all three.
        for (int i = 0; i < 4; i++) {
            fragments.add(StartFragment.newInstance("" + i));
        }
        dotViews.add(ivDot1);
        dotViews.add(ivDot2);
        dotViews.add(ivDot3);
        dotViews.add(ivDot4);
        vpStartpage.setAdapter(new StartPagerAdapter(getSupportFragmentManager()));
        vpStartpage.setOffscreenPageLimit(0);
        vpStartpage.addOnPageChangeListener(new DotPageListener());
        // Adding a listener does not report the initial page, so a fresh listener is called by
        // hand to light the first dot.
        new DotPageListener().onPageSelected(0);
        vpStartpage.setOnTouchListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true on the last page consumes every touch, so the pager cannot be swiped away
        // from it; on other pages the touch passes through to the pager.
        if (vpStartpage.getCurrentItem() == 3) {//滑到最后一个
            return true;
        }
        return false;

    }

    private void setupPlaceholder() {

    }


    class DotPageListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Lights only the dot whose index equals position and resets the rest; dotViews must
            // already be filled, which initPager does before the first call.
            for (int i = 0; i < dotViews.size(); i++) {
                if (i == position) {
                    dotViews.get(i).setImageResource(R.drawable.bg_dot_banner_ennable);
                } else {
                    dotViews.get(i).setImageResource(R.drawable.bg_dot_banner_normal);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }


    private class StartPagerAdapter extends FragmentPagerAdapter {
        public StartPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the fragment instance built in initPager for this position instead of
            // creating a new one.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }
    }
}
