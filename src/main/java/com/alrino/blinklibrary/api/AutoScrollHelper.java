/*
 * Scrolls a ListView by itself while a touch rests near or past its top or bottom edge. onTouch
 * turns each down or move event into a target velocity per axis, based on how far the finger is
 * into an edge region, and starts ScrollRunnable, the first time after a delay. The runnable then
 * scrolls the list once per animation frame and reposts itself. ClampedScroller holds the shared
 * timing state: a value that rises from 0 to 0.5 while the touch lasts and on to 1 after
 * requestStop, which shapes the speed. Scrolling ends when that ramp-down has passed, the list
 * can't move further, or animating is cleared.
 */
package com.alrino.blinklibrary.api;

import android.content.res.Resources;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.ListView;

public abstract class AutoScrollHelper implements View.OnTouchListener {

    /**
     * Default activation delay, so a short tap does not start scrolling.
     */
    public static final int tapTimeout = ViewConfiguration.getTapTimeout();
    public final View targetView;
    public final ClampedScroller scroller = new ClampedScroller();
    public final Interpolator interpolator = new AccelerateInterpolator();
    /**
     * enabled gates onTouch. animating marks a running scroll. needsReset makes the next run
     * restart the scroller's clock. alreadyDelayed limits the activation delay to one use per
     * gesture. needsCancel makes the first run send one ACTION_CANCEL.
     */
    public boolean enabled, animating, needsReset, alreadyDelayed, needsCancel;
    public int activationDelay;
    public int edgeType;
    public Runnable scrollRunnable;
    /**
     * Each pair is indexed 0 for horizontal and 1 for vertical, matching the direction argument of
     * computeTargetVelocity.
     */
    public float[] relativeEdges = {0.0f, 0.0f}, maximumEdges = {Float.MAX_VALUE, Float.MAX_VALUE},
        relativeVelocity = {0.0f, 0.0f}, minimumVelocity = {0.0f, 0.0f},
        maximumVelocity = {Float.MAX_VALUE, Float.MAX_VALUE};

    /**
     * Speeds are in pixels per millisecond. For example, at density 2 the maximum is
     * (int)(3150.5)/1000 = 3.15 and the minimum is (int)(630.5)/1000 = 0.63. Edge regions are 20%
     * of the touched view, the base speed is 0.001 of the target's size per millisecond, and both
     * ramps take 500 ms.
     */
    public AutoScrollHelper(View view) {
        targetView = view;
        final DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        float maxVelocityX = (int) (1575.0f * metrics.density + .5f);
        float minVelocityX = (int) (315.0f * metrics.density + .5f);

        maximumVelocity[0] = maximumVelocity[1] = maxVelocityX / 1000.0f;
        minimumVelocity[0] = minimumVelocity[1] = minVelocityX / 1000.0f;

        edgeType = 1;
        maximumEdges[0] = Float.MAX_VALUE;
        maximumEdges[1] = Float.MAX_VALUE;
        relativeEdges[0] = 0.2f;
        relativeEdges[1] = 0.2f;
        relativeVelocity[0] = 0.001f;
        relativeVelocity[1] = 0.001f;
        activationDelay = tapTimeout;
        scroller.rampUpDuration = 500;
        scroller.rampDownDuration = 500;
    }

    /**
     * Checks max before min; NaN passes through because both comparisons are false.
     */
    public static float constrain(float value, float min, float max) {
        if (value > max) {
            return max;
        } else if (value < min) {
            return min;
        } else {
            return value;
        }
    }

    /**
     * Example: srcSize 1000 gives edgeSize 200. At coordinate 900, lower is 0 and upper is 1 -
     * 100/200 = 0.5, so total is 0.5. The interpolator squares this to 0.25. With dstSize 1000 the
     * velocity is 1, and 0.25 × 1 is raised to the minimum 0.63, so the result is 0.63 px/ms
     * downward.
     */
    public final float computeTargetVelocity(int direction, float coordinate, float srcSize, float dstSize) {
        final float edgeSize = constrain(relativeEdges[direction] * srcSize, 0, maximumEdges[direction]);
        final float lower = computeEdgeValue(coordinate, edgeSize);
        final float upper = computeEdgeValue(srcSize - coordinate, edgeSize);
        // A positive total means the end edge dominates and the list scrolls forward; a negative
        // total scrolls back.
        final float total = upper - lower;
        float inc;
        if (total < 0) {
            inc = -interpolator.getInterpolation(-total);
            inc = constrain(inc, -1, 1);
        } else if (total > 0) {
            inc = interpolator.getInterpolation(total);
            inc = constrain(inc, -1, 1);
        } else {
            return 0;
        }

        if (inc == 0) {
            return 0;
        }

        final float velocity = relativeVelocity[direction] * dstSize;
        final float minimum = minimumVelocity[direction];
        final float maximum = maximumVelocity[direction];
        final float absoluteVelocity;
        // Any nonzero input is raised to at least the minimum speed, so scrolling never creeps.
        if (inc > 0) {
            absoluteVelocity = constrain(inc * velocity, minimum, maximum);
        } else {
            absoluteVelocity = -constrain(-inc * velocity, minimum, maximum);
        }
        return absoluteVelocity;
    }

    /**
     * Returns a strength in [0, 1] for a distance from one edge. Example: edgeSize 200 and
     * coordinate 50 give 1 - 50/200 = 0.75. Under type 2, coordinate -50 gives 0.25.
     */
    public final float computeEdgeValue(float coordinate, float edgeSize) {
        // Avoids dividing by a zero edge size.
        if (edgeSize == 0) {
            return 0;
        }

        // edge types 0 and 1 react inside the edge, type 2 outside of it
        switch (edgeType) {
            case 0:
            case 1:
                if (coordinate < edgeSize) {
                    if (coordinate >= 0) {
                        return 1 - coordinate / edgeSize;
                    } else if (animating && edgeType == 1) {
                        return 1;
                    }
                }
                break;
            case 2:
                if (coordinate < 0) {
                    return coordinate / -edgeSize;
                }
                break;
        }

        return 0;
    }

    /**
     * Switches the scroller into ramp-down instead of stopping at once.
     */
    public final void requestStop() {
        // The runnable has not yet reset the scroller, so clearing animating is enough; its next
        // run returns at once.
        if (needsReset) {
            animating = false;
        } else {
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            final int elapsedSinceStart = (int) (currentTime - scroller.startTime);
            final int rampDownDuration = scroller.rampDownDuration;
            int rampDown = 0;
            // The ramp-down lasts as long as the ramp-up has run, capped at the full duration: 300
            // ms elapsed gives 300, 800 ms gives 500.
            if (elapsedSinceStart > rampDownDuration) {
                rampDown = rampDownDuration;
            } else if (elapsedSinceStart >= 0) {
                rampDown = elapsedSinceStart;
            }
            scroller.effectiveRampDown = rampDown;
            scroller.stopValue = scroller.getValueAt(currentTime);
            scroller.stopTime = currentTime;
        }
    }

    /**
     * Looks only at vertical movement. It requires this helper to be a ListViewScrollHelper,
     * because the cast throws otherwise.
     */
    public boolean shouldAnimate() {
        // v/|v| gives ±1; a zero velocity gives 0/0 = NaN, which the int cast turns into 0.
        final int verticalDirection = (int) (scroller.targetVelocityY / Math.abs(scroller.targetVelocityY));
        final int horizontalDirection = (int) (scroller.targetVelocityX / Math.abs(scroller.targetVelocityX));
        if (verticalDirection != 0) {
            final ListView target = ((ListViewScrollHelper) this).listView;
            final int itemCount = target.getCount();
            final boolean canScroll;
            if (itemCount != 0) {
                final int childCount = target.getChildCount();
                final int firstPosition = target.getFirstVisiblePosition();
                if (verticalDirection > 0) {
                    // Downward is possible while items lie past the last visible child, or while
                    // the last child's bottom extends below the list.
                    canScroll = firstPosition + childCount < itemCount
                            || target.getChildAt(childCount - 1).getBottom() > target.getHeight();
                } else {
                    // Upward is possible when the first item is off screen or the top child starts
                    // above the list.
                    canScroll = verticalDirection < 0
                            && (firstPosition > 0 || target.getChildAt(0).getTop() < 0);
                }
            } else {
                canScroll = false;
            }
            if (canScroll) {
                return true;
            }
        }
        return false;
    }

    /**
     * Always returns false, so the events still reach the view itself.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        switch (event.getActionMasked()) {
            // A new gesture re-arms the one-shot cancel and the activation delay before the move
            // handling runs.
            case MotionEvent.ACTION_DOWN:
                needsCancel = true;
                alreadyDelayed = false;
                // fall through
            case MotionEvent.ACTION_MOVE:
                // The touched view's size sets the edge regions, and the target view's size sets
                // the base speed.
                final float xTargetVelocity = computeTargetVelocity(0, event.getX(), view.getWidth(), targetView.getWidth());
                final float yTargetVelocity = computeTargetVelocity(1, event.getY(), view.getHeight(), targetView.getHeight());
                scroller.targetVelocityX = xTargetVelocity;
                scroller.targetVelocityY = yTargetVelocity;
                // Starts only when idle and the list can move that way. Later moves only update
                // the target velocities, which the running runnable reads.
                if (!animating && shouldAnimate()) {
                    if (scrollRunnable == null) {
                        scrollRunnable = new ScrollRunnable();
                    }
                    animating = true;
                    needsReset = true;
                    // Only the first start of a gesture waits; restarts within the same gesture
                    // run immediately.
                    if (!alreadyDelayed && activationDelay > 0) {
                        targetView.postOnAnimationDelayed(scrollRunnable, activationDelay);
                    } else {
                        scrollRunnable.run();
                    }
                    alreadyDelayed = true;
                }
                break;
            // Lifting or cancelling the touch begins the ramp-down; the runnable stops itself when
            // the ramp-down ends.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                requestStop();
                break;
        }
        return false;
    }

    /**
     * Timing and velocity state shared by onTouch, requestStop and ScrollRunnable.
     */
    public static class ClampedScroller {
        public int rampUpDuration;
        public int rampDownDuration;
        public float targetVelocityX;
        public float targetVelocityY;
        public float stopValue;
        public int effectiveRampDown;
        public long startTime = Long.MIN_VALUE;
        /**
         * -1 means no stop has been requested.
         */
        public long stopTime = -1;
        public long deltaTime = 0;
        public int deltaX = 0;
        public int deltaY = 0;

        /**
         * Ramps up to 0.5 over rampUpDuration; 250 ms into 500 gives 0.25. After a stop it rises
         * from 1 - stopValue toward 1. With stopValue 0.5 and a 500 ms ramp-down, 250 ms after the
         * stop gives 0.5 × 0.5 + 0.5 = 0.75.
         */
        public final float getValueAt(long currentTime) {
            if (currentTime < startTime) {
                return 0;
            }
            if (stopTime >= 0 && currentTime >= stopTime) {
                final float value = stopValue;
                return constrain((float) (currentTime - stopTime) / effectiveRampDown, 0, 1) * value + (1 - value);
            }
            return constrain((float) (currentTime - startTime) / rampUpDuration, 0, 1) * 0.5f;
        }
    }

    /**
     * Runs once per animation frame while animating is true.
     */
    public class ScrollRunnable implements Runnable {
        @Override
        public void run() {
            if (!animating) {
                return;
            }

            // On the first run after a start, it restarts the clock and clears any stop so the
            // ramp-up begins at 0.
            if (needsReset) {
                needsReset = false;
                final long startTime = scroller.startTime = AnimationUtils.currentAnimationTimeMillis();
                scroller.stopTime = -1;
                scroller.deltaTime = startTime;
                scroller.stopValue = 0.5f;
                scroller.deltaX = 0;
                scroller.deltaY = 0;
            }

            // Done once the whole ramp-down window has passed.
            final boolean finished = scroller.stopTime > 0
                    && AnimationUtils.currentAnimationTimeMillis() > scroller.stopTime + scroller.effectiveRampDown;
            if (finished || !shouldAnimate()) {
                animating = false;
                return;
            }

            // On the first run only, the target view receives ACTION_CANCEL so it ends its own
            // handling of the gesture.
            if (needsCancel) {
                needsCancel = false;
                final long eventTime = SystemClock.uptimeMillis();
                final MotionEvent cancel = MotionEvent.obtain(eventTime, eventTime, MotionEvent.ACTION_CANCEL, 0, 0, 0);
                targetView.onTouchEvent(cancel);
                cancel.recycle();
            }

            // Zero means the scroller was never started by the reset step above.
            if (scroller.deltaTime == 0) {
                throw new RuntimeException("Cannot compute scroll delta before calling start()");
            }
            final long currentTime = AnimationUtils.currentAnimationTimeMillis();
            final float value = scroller.getValueAt(currentTime);
            final long elapsedSinceDelta = currentTime - scroller.deltaTime;
            scroller.deltaTime = currentTime;
            // Scales by 4v(1-v), which grows 0→1 during the ramp-up and falls back to 0 during the
            // ramp-down. Example: 16 ms at v = 0.5 gives scale 16; at 0.63 px/ms that is 10.08,
            // truncated to 10 px.
            final float scale = elapsedSinceDelta * (value * 4 + -4 * value * value);
            scroller.deltaX = (int) (scroller.targetVelocityX * scale);
            final int deltaY = scroller.deltaY = (int) (scale * scroller.targetVelocityY);
            ((ListViewScrollHelper) AutoScrollHelper.this).listView.scrollListBy(deltaY);

            // Reposts itself for the next frame; it ends only through the early returns above.
            targetView.postOnAnimation(this);
        }
    }
}
