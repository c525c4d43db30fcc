/*
 * Runs a ViewPager image carousel that advances one page every scrollTimeOffset milliseconds and
 * keeps a row of dot indicators in sync. The constructor stores the pager, images and dot
 * container, then calls initData. initData starts a background thread and adds one dot per image.
 * The thread posts to myHandler, which moves the pager forward by one page. PageChangeListener
 * maps each page to an image index and enables only that dot. The scrolling stops only after
 * setStop(true) ends the thread's loop.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;

import java.util.List;

//主页banner轮播
public class MyBanner {
    private Context context;
    private ViewPager viewPager;
    private List<ImageView> datas;
    private LinearLayout llDotGroup;
    /**
     * Index of the dot that is currently enabled, so the next page change can disable it.
     */
    private int preDotPosition = 0;

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    public List<ImageView> getDatas() {
        return datas;
    }

    public void setDatas(List<ImageView> datas) {
        this.datas = datas;
    }

    /**
     * Field initializers, including myHandler and isStop, run before this body, so both exist
     * before initData starts the thread.
     */
    public MyBanner(Context context, ViewPager viewPager, List<ImageView> datas, LinearLayout llDotGroup) {
        this.context = context;
        this.viewPager = viewPager;
        this.datas = datas;
        this.llDotGroup = llDotGroup;

        initData();
    }

    private boolean isStop = false;
    /**
     * Delay between automatic page advances, in milliseconds.
     */
    private long scrollTimeOffset = 3000;

    public boolean isStop() {
        return isStop;
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    private void initData() {
        //子线程 定时发送handler消息
        startBannerScrollThread();

        for (int i = 0; i < datas.size(); i++) {
            View dotView = new View(context);
            //设置背景选择器
            dotView.setBackgroundResource(R.drawable.bg_dot_banner_selector);

            // LinearLayout.LayoutParams sizes and margins are in pixels, not dp.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(10, 10);
            layoutParams.leftMargin = 20;
            //默认设置为不可用
            dotView.setEnabled(false);

            dotView.setLayoutParams(layoutParams);
            llDotGroup.addView(dotView);

            //设置当前位置的点为选中
            llDotGroup.getChildAt(preDotPosition).setEnabled(true);
            viewPager.setOnPageChangeListener(new PageChangeListener());//滑动监听
            viewPager.setAdapter(new BannerAdapter());
        }
    }

    private void startBannerScrollThread() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // isStop is read before each sleep, so a stop requested during a sleep still lets
                // one more page advance through.
                while (!isStop) {

                    SystemClock.sleep(scrollTimeOffset);
                    myHandler.sendEmptyMessage(0);
                }
            }
        }).start();
    }

    class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // Reports an effectively endless page count so that swiping can continue past the last
            // image.
            return Integer.MAX_VALUE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * 销毁item
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Uses the same modulo index as instantiateItem. With 3 images, position 7 maps to
            // image 1.
            container.removeView(datas.get(position % datas.size()));
        }

        /**
         * 创建item
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            //添加到容器并返回
            View addView = datas.get(position % datas.size());
            container.addView(addView);
            return addView;
        }
    }

    /**
     * Built with no explicit Looper, so it runs on the looper of the thread that constructs
     * MyBanner.
     */
    private Handler myHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Each message moves the pager to the next position.
            int currentItem = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(currentItem);

            return true;
        }
    });

    private class PageChangeListener implements ViewPager.OnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * 滑动事件监听
         *
         * @param dotPosition
         */
        @Override
        public void onPageSelected(int dotPosition) {
            //引导小点对应的位置
            dotPosition = dotPosition % datas.size();
            llDotGroup.getChildAt(preDotPosition).setEnabled(false);
            llDotGroup.getChildAt(dotPosition).setEnabled(true);
            preDotPosition = dotPosition;
        }

        @Override
        public void onPageScrollStateChanged(int position) {

        }
    }
}
