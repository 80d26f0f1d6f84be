/*
 * Shows an adapter's pages in a ViewPager2 and moves the indicator with the page; while it is
 * attached and autoplaying with two or more pages, it turns a page every mAutoTurningTime ms.
 */
package com.to.aboomy.pager2banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/* Stand-in for pager2banner (not served by the Maven registry): pages in a ViewPager2, turned on a timer, with a dot indicator. */
public class Banner extends android.widget.RelativeLayout {

    private final ViewPager2 mPager;
    private IndicatorView mIndicator;
    private boolean mAutoPlay;
    private long mAutoTurningTime = 2500;
    private final Runnable mTurn = this::turn;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager2(context);
        addView(mPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                if (mIndicator != null) {
                    mIndicator.select(position);
                }
                schedule();
            }
        });
    }

    public void setIndicator(IndicatorView indicator) {
        if (mIndicator != null) {
            removeView(mIndicator);
        }
        mIndicator = indicator;
        addView(indicator, indicator.getParams());
    }

    public void setAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
        schedule();
    }

    public void setAutoTurningTime(long autoTurningTime) {
        mAutoTurningTime = autoTurningTime;
        schedule();
    }

    public void setOuterPageChangeListener(ViewPager2.OnPageChangeCallback callback) {
        mPager.registerOnPageChangeCallback(callback);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                onCountChanged(adapter.getItemCount());
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                onChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                onChanged();
            }
        });
        mPager.setAdapter(adapter);
        onCountChanged(adapter.getItemCount());
    }

    private void onCountChanged(int count) {
        if (mIndicator != null) {
            mIndicator.setCount(count, mPager.getCurrentItem());
        }
        schedule();
    }

    /** Restarts the wait for the next page; pages turn only while autoplaying with more than one page. */
    private void schedule() {
        removeCallbacks(mTurn);
        RecyclerView.Adapter<?> adapter = mPager.getAdapter();
        if (mAutoPlay && adapter != null && adapter.getItemCount() > 1 && isAttachedToWindow()) {
            postDelayed(mTurn, mAutoTurningTime);
        }
    }

    private void turn() {
        int count = mPager.getAdapter().getItemCount();
        if (count > 1) {
            // From the last page it jumps back to page 0 without animation (with 3 pages, page 2
            // goes to 0), whereas pager2banner loops on through extra pages at the edges.
            mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, mPager.getCurrentItem() + 1 < count);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
