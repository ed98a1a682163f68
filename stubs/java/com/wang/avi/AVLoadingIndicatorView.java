// Stand-in for the AVLoadingIndicatorView library (com.wang.avi), which the registry does not
// serve: an indeterminate spinner that layouts place and the app shows and hides.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void show() {
        // The view shows at once here; the library's show waits a moment before the spinner
        // appears.
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }
}
