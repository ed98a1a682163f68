// Stand-in for LoopingViewPager (com.asksira.loopingviewpager), which the registry does not serve:
// a ViewPager over a LoopingPagerAdapter that wraps around at both ends, turns to the next page
// every few seconds, and reports the page of the list to an indicator.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * Pages through a LoopingPagerAdapter, starting on page 1 when it loops and jumping from the copy
 * at either end to the page it copies once scrolling stops; with 3 items, page 4 jumps to page 1.
 * Unlike the library, it reads no attributes, so auto-scroll always runs every 5 seconds while the
 * adapter loops.
 */
public class LoopingViewPager extends ViewPager {

    public interface IndicatorPageChangeListener {
        void onIndicatorProgress(int selectingPosition, float progress);

        void onIndicatorPageChange(int newIndicatorPosition);
    }

    private static final int INTERVAL = 5000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private IndicatorPageChangeListener indicatorListener;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            setCurrentItem(getCurrentItem() + 1, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public LoopingViewPager(Context context) {
        this(context, null);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (indicatorListener != null && loopingAdapter() != null)
                    indicatorListener.onIndicatorProgress(loopingAdapter().listPosition(position + Math.round(offset)), offset);
            }

            @Override
            public void onPageSelected(int position) {
                if (indicatorListener != null && loopingAdapter() != null)
                    indicatorListener.onIndicatorPageChange(loopingAdapter().listPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                LoopingPagerAdapter<?> adapter = loopingAdapter();
                // on a copy at either end, jump to the page it copies
                if (state == SCROLL_STATE_IDLE && adapter != null && adapter.loops()) {
                    if (getCurrentItem() == 0) setCurrentItem(adapter.getCount() - 2, false);
                    else if (getCurrentItem() == adapter.getCount() - 1) setCurrentItem(1, false);
                }
            }
        });
    }

    private LoopingPagerAdapter<?> loopingAdapter() {
        return getAdapter() instanceof LoopingPagerAdapter ? (LoopingPagerAdapter<?>) getAdapter() : null;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        if (loopingAdapter() != null && loopingAdapter().loops()) setCurrentItem(1, false);
        resumeAutoScroll();
    }

    /** The number of list pages, without the wrap-around copies. */
    public int getIndicatorCount() {
        return loopingAdapter() == null ? 0 : loopingAdapter().itemList.size();
    }

    public void pauseAutoScroll() {
        handler.removeCallbacks(autoScroll);
    }

    public void resumeAutoScroll() {
        handler.removeCallbacks(autoScroll);
        if (loopingAdapter() != null && loopingAdapter().loops()) handler.postDelayed(autoScroll, INTERVAL);
    }

    public void setIndicatorPageChangeListener(IndicatorPageChangeListener listener) {
        indicatorListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        pauseAutoScroll();
        super.onDetachedFromWindow();
    }
}
