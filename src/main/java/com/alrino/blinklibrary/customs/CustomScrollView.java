package com.alrino.blinklibrary.customs;

import android.content.Context;
import android.util.AttributeSet;
import androidx.core.widget.NestedScrollView;

/**
 * A NestedScrollView that reports every scroll to its listener, which can then load more content
 * near the bottom. It measures its child unbounded, so a wrap_content list inside lays out every row.
 */
public class CustomScrollView extends NestedScrollView {

    public ScrollViewListener scrollViewListener;

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        // Super runs first, so the view has scrolled before the listener reads its position.
        super.onScrollChanged(x, y, oldX, oldY);
        // With no listener set, scrolls simply go unreported.
        if (scrollViewListener != null) {
            // Runs on every scroll change, so the work done in the listener should stay light.
            scrollViewListener.onScrollChanged(this, x, y, oldX, oldY);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(CustomScrollView scrollView, int x, int y, int oldX, int oldY);
    }
}
