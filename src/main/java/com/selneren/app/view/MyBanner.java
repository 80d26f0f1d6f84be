/*
 * Wraps the ViewPager from the banner_details binding. The setters only store values; start()
 * applies them. It shows the default image when the list is empty, installs a fresh adapter,
 * rebuilds the dot row and reschedules autoPlay. autoPlay advances pages, wrapping at the end, and
 * re-posts itself. A page-change listener lights the dot of the current page, and attach and
 * detach re-arm and cancel the timer.
 */
package com.selneren.app.view;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.selneren.app.databinding.BannerDetailsBinding;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * An image banner on the banner_details layout: pages made by the ImageLoader, dots for the
 * current page, a page turn every 3s, taps reported with the page's position.
 */
public class MyBanner extends FrameLayout {
    private static final long DELAY = 3000;
    private final BannerDetailsBinding binding;
    /**
     * Copy of the items passed to setImages; the adapter, the dots and the timer all read this
     * list.
     */
    private final List<Object> images = new ArrayList<>();
    /**
     * Must be set before start() when there are images, because instantiateItem calls it without a
     * null check.
     */
    private ImageLoader imageLoader;
    private OnBannerListener onBannerListener;
    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            ViewPager pager = binding.bannerViewPager;
            // Wraps to the first page after the last; with 3 images, page 2 goes to 0. The timer
            // is scheduled only when more than one image is present.
            pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
            postDelayed(this, DELAY);
        }
    };

    public MyBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing true adds the inflated layout as a child of this FrameLayout.
        binding = BannerDetailsBinding.inflate(LayoutInflater.from(context), this, true);
        binding.bannerViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Dot i belongs to page i. The current dot is fully opaque and the others are at
                // 0.4; with one image there are no dots, so the loop does nothing.
                LinearLayout dots = binding.circleIndicator;
                for (int i = 0; i < dots.getChildCount(); i++) {
                    dots.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public void setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    /**
     * Takes effect only at the next start().
     */
    public void setImages(List<?> list) {
        images.clear();
        images.addAll(list);
    }

    public void setOnBannerListener(OnBannerListener listener) {
        onBannerListener = listener;
    }

    public void start() {
        binding.bannerDefaultImage.setVisibility(images.isEmpty() ? VISIBLE : GONE);
        // Each call installs a new adapter, so pages are built again from the current list.
        binding.bannerViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // The page object is the ImageView itself, as returned by instantiateItem.
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, final int position) {
                ImageView page = imageLoader.createImageView(getContext());
                page.setScaleType(ImageView.ScaleType.CENTER_CROP);
                imageLoader.displayImage(getContext(), images.get(position), page);
                // position is captured for each page, so the listener gets the page's index in the
                // images list.
                page.setOnClickListener(v -> {
                    if (onBannerListener != null) {
                        onBannerListener.OnBannerClick(position);
                    }
                });
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        LinearLayout dots = binding.circleIndicator;
        dots.removeAllViews();
        // Dots are 6dp with 3dp margins on each side, 12dp per slot; at density 3 that is an 18px
        // dot with 9px margins.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        // The size > 1 test in the loop condition means zero or one image gets no dots.
        for (int i = 0; images.size() > 1 && i < images.size(); i++) {
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(0xFFFFFFFF);
            View view = new View(getContext());
            view.setBackground(dot);
            view.setAlpha(i == 0 ? 1f : 0.4f);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(size, size);
            lp.leftMargin = lp.rightMargin = size / 2;
            dots.addView(view, lp);
        }
        // Removing the pending callback first keeps repeated start() calls from stacking timers.
        removeCallbacks(autoPlay);
        if (images.size() > 1) {
            postDelayed(autoPlay, DELAY);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-arms the timer that detach cancelled; removing it first avoids a double schedule when
        // start() already posted before attach.
        removeCallbacks(autoPlay);
        if (images.size() > 1) {
            postDelayed(autoPlay, DELAY);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels paging while the banner is off its window.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }
}
