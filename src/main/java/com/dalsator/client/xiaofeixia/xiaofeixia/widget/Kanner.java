/*
 * Image carousel with page dots and timed autoplay. setImagesUrl builds imageCount dots and
 * imageCount + 2 pages: page 0 copies the last image and the final page copies the first, so
 * paging past either end can wrap. A Handler runnable steps currentPosition forward while autoPlay
 * is true. The page listener keeps the dots and currentPosition in step with the pager, and swaps
 * a copy page for its real page once scrolling stops. onAttachedToWindow and onDetachedFromWindow
 * start and stop the runnable chain.
 */
package com.dalsator.client.xiaofeixia.xiaofeixia.widget;

import android.content.Context;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dalsator.client.xiaofeixia.xiaofeixia.R;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyOwnClickListener;
import com.dalsator.client.xiaofeixia.xiaofeixia.utils.MyUniversalImageLoaderUtil;

import java.util.ArrayList;
import java.util.List;

public class Kanner extends FrameLayout {

    private Context context;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private ViewPager viewPager;
    private List<ImageView> images;
    private List<ImageView> dotViews;
    private LinearLayout dotContainer;
    private BannerAdapter adapter;
    private int imageCount;
    /**
     * Pager index that autoplay moved to last, from 1 to imageCount + 1; index 0 and imageCount +
     * 1 are the copy pages.
     */
    private int currentPosition;
    private Handler handler = new Handler();
    private boolean autoPlay;
    private int interval;
    private MyOwnClickListener onClickListener;

    public MyOwnClickListener getMyOwnClickListener() {
        return onClickListener;
    }

    public void setMyOwnClickListener(MyOwnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    public Kanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
        initData();
    }

    public Kanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Kanner(Context context) {
        this(context, null);
    }

    /**
     * 设置图片控件数据源
     *
     */
    private void initData() {
        images = new ArrayList<>();
        dotViews = new ArrayList<>();
        interval = 2000;
        // The chain already starts in the constructor; onAttachedToWindow removes this pending
        // post and starts a fresh one, so only one chain runs.
        startAutoPlay();
    }

    /**
     * Dots and lists are emptied first and loadBanners fills them; initViewPager must come last
     * because the adapter's count is images.size(). Expects at least one URL, since loadBanners
     * marks dotViews.get(0) as selected.
     */
    public void setImagesUrl(List<String> imagesUrl) {
        images.clear();
        dotContainer.removeAllViews();
        dotViews.clear();
        loadBanners(imagesUrl);
        initViewPager();
    }

    /**
     * 加载布局，初始化ui
     */
    private void initView() {
        View view = LayoutInflater.from(context).inflate(R.layout.view_banner, this, true);
        viewPager = (ViewPager) view.findViewById(R.id.vp);
        dotContainer = (LinearLayout) view.findViewById(R.id.ll_dot);
    }

    private void loadBanners(List<String> imagesUrl) {
        imageCount = imagesUrl.size();
        for (int i = 0; i < imageCount; i++) {
            ImageView dotView = new ImageView(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.leftMargin = 5;
            lp.rightMargin = 5;
            lp.width = 20;
            lp.height = 20;
            dotView.setImageResource(R.drawable.bg_dot_banner_normal);
            dotContainer.addView(dotView, lp);
            dotViews.add(dotView);
        }
        // The first dot starts selected because the pager opens on page 1, the first real image.
        dotViews.get(0).setImageResource(R.drawable.bg_dot_banner_ennable);
        // With 3 URLs, page 0 shows URL 2 (the last), pages 1 to 3 show URLs 0 to 2, and page 4
        // shows URL 0 again.
        for (int i = 0; i <= imageCount + 1; i++) {
            ImageView imageView = new ImageView(context);
            imageView.setBackgroundResource(R.color.bannerdefault);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            if (i == 0) {
                MyUniversalImageLoaderUtil.initImage(imagesUrl.get(imageCount - 1), imageView);
            } else if (i == imageCount + 1) {
                MyUniversalImageLoaderUtil.initImage(imagesUrl.get(0), imageView);
            } else {
                MyUniversalImageLoaderUtil.initImage(imagesUrl.get(i - 1), imageView);
            }
            images.add(imageView);
        }
        // Clears the pager's old page views, whose ImageViews are no longer in images, before the
        // adapter lays out the new ones.
        viewPager.removeAllViews();
    }

    private void initViewPager() {
        // On a later load the existing adapter is refreshed; its pendingRemovals count makes the
        // pager drop the pages it holds and create them again from the new images.
        if (viewPager.getAdapter()!= null){
            adapter.notifyDataSetChanged();
        }else{
            adapter = new BannerAdapter();
            viewPager.setAdapter(adapter);
        }
        viewPager.setFocusable(true);
        // Opens on page 1, the first real image, and currentPosition is set to match so autoplay
        // steps on from there.
        viewPager.setCurrentItem(1);
        currentPosition = 1;
        viewPager.addOnPageChangeListener(new PageChangeListener());
    }

    /**
     * 开始轮播
     */
    private void startAutoPlay() {
        autoPlay = true;
        // The first step runs 2 s after start; later steps are 3 s apart.
        handler.postDelayed(autoPlayRunnable, 2000);
    }

    /**
     * The autoplay runs only while the banner is on screen: a detached banner stops reposting,
     * and one attached again starts over.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.removeCallbacks(autoPlayRunnable);
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(autoPlayRunnable);
        super.onDetachedFromWindow();
    }

    private final Runnable autoPlayRunnable = new Runnable() {

        @Override
        public void run() {
            if (autoPlay && imageCount > 0) {
                // Steps through 1 to imageCount + 1 and wraps. With imageCount 3: 1 gives 2, 2
                // gives 3, 3 gives 4 (the copy of the first image), and 4 gives 4 % 4 + 1 = 1.
                currentPosition = currentPosition % (imageCount + 1) + 1;
                // Coming from the trailing copy, the jump to page 1 has no animation because both
                // pages show the same image, and the next step is posted at once so the banner
                // moves straight on to page 2.
                if (currentPosition == 1) {
                    viewPager.setCurrentItem(currentPosition, false);
                    handler.post(autoPlayRunnable);
                } else {
                    viewPager.setCurrentItem(currentPosition);
                    handler.postDelayed(autoPlayRunnable, 3000);
                }
            } else {
                // Paused, or no banners yet: recheck in 5 s.
                handler.postDelayed(autoPlayRunnable, 5000);
            }
        }
    };

    class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
                // Dot i lights for page i + 1. On copy page 0 or imageCount + 1 no dot index
                // matches, so every dot shows normal until the idle swap selects the real page and
                // this runs again.
                for (int i = 0; i < dotViews.size(); i++) {
                    if (i == position - 1) {
                        dotViews.get(i).setImageResource(R.drawable.bg_dot_banner_ennable);
                    } else {
                        dotViews.get(i).setImageResource(R.drawable.bg_dot_banner_normal);
                    }
                }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            switch (state) {
                // Idle swaps a copy page for its real page and resyncs autoplay, and a drag pauses
                // autoplay.
                case ViewPager.SCROLL_STATE_IDLE:
                    if (viewPager.getCurrentItem() == 0) {
                        viewPager.setCurrentItem(imageCount, false);
                    } else if (viewPager.getCurrentItem() == imageCount + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                    // Resyncs so the next autoplay step continues from the page the user left, not
                    // from where the timer last moved it.
                    currentPosition = viewPager.getCurrentItem();
                    autoPlay = true;
                    break;
                case ViewPager.SCROLL_STATE_DRAGGING:
                    autoPlay = false;
                    break;
                case ViewPager.SCROLL_STATE_SETTLING:
                    autoPlay = true;
                    break;
            }
        }

    }

    class BannerAdapter extends PagerAdapter {

        /**
         * Number of upcoming getItemPosition calls that report POSITION_NONE; set to the new page
         * count on each refresh.
         */
        private int pendingRemovals = 0;

        @Override
        public void notifyDataSetChanged() {
            // The default getItemPosition keeps existing pages, so without this count the pager
            // would keep showing the old ImageViews after the image list changed.
            pendingRemovals = getCount();
            super.notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(Object object) {
            if (pendingRemovals > 0) {
                pendingRemovals--;
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        @Override
        public int getCount() {

            return images.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // The click reports the pager position, which counts copy pages: position 1 is the
            // first URL, and 0 and imageCount + 1 are copies.
            container.addView(images.get(position));
            images.get(position).setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (onClickListener != null)
                        onClickListener.onClick(position);
                }
            });
            return images.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Guarded because images may have been rebuilt with fewer entries than when this page
            // was created; for such a page nothing is removed.
            if (position < images.size()) {
                container.removeView(images.get(position));
            }
        }

    }

}
