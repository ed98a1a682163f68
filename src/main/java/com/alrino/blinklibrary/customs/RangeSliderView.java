package com.alrino.blinklibrary.customs;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.alrino.blinklibrary.R;

/**
 * An order's progress as a row of steps on a line: sent, confirmed, on the way (ready for a pick-up)
 * and delivered; three steps leave out "on the way". Steps up to the current index are filled, and
 * a rejection marks step 1 as rejected.
 */
public class RangeSliderView extends View {

    /**
     * Must be positive, because onDraw divides the width by it.
     */
    public int rangeCount = 4;
    /**
     * Zero-based; every step at or below it is filled.
     */
    public int currentIndex = 0;
    public boolean rejection, pickUp;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float density;

    public RangeSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density);
        paint.setStrokeWidth(3 * density);
    }

    /**
     * Does not redraw on its own, so call updateView afterwards.
     */
    public void setRangeCount(int rangeCount) {
        this.rangeCount = rangeCount;
    }

    public int getRangeCount() {
        return rangeCount;
    }

    public void updateView() {
        invalidate();
    }

    public void setInitialIndex(int index) {
        currentIndex = index;
        invalidate();
    }

    public void setRejection(boolean rejection) {
        this.rejection = rejection;
        invalidate();
    }

    public void setPickUp(boolean pickUp) {
        this.pickUp = pickUp;
        invalidate();
    }

    /** The label of a step: index into order_steps (sent, confirmed, on the way, delivered, ready, rejected). */
    public String getStepLabel(int step) {
        // With three steps, step 2 takes label 3, skipping "on the way". Rejection is checked
        // first. For example, four steps with pickUp give labels 0, 1, 4, 3.
        int label = rangeCount == 3 && step == 2 ? 3 : step;
        if (rejection && step == 1) label = 5;
        else if (pickUp && label == 2) label = 4;
        return getResources().getStringArray(R.array.order_steps)[label];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Defaults to 48dp of height: the dot sits at 14dp and its text 26dp below that.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (48 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Each step gets an equal slot with its dot centred. At width 400 with 4 steps, slots are
        // 100 wide and dots sit at 50, 150, 250 and 350.
        float y = 14 * density, slot = getWidth() / (float) rangeCount;
        paint.setColor(0xffbdbdbd);
        // The grey track is drawn first, then the green progress over it up to the current dot.
        canvas.drawLine(slot / 2, y, getWidth() - slot / 2, y, paint);
        paint.setColor(0xff2e7d32);
        canvas.drawLine(slot / 2, y, slot / 2 + slot * currentIndex, y, paint);
        for (int i = 0; i < rangeCount; i++) {
            float x = slot / 2 + slot * i;
            // Dots past the current index are grey; with a rejection, the current dot is red.
            paint.setColor(i > currentIndex ? 0xffbdbdbd : rejection && i == currentIndex ? 0xffc62828 : 0xff2e7d32);
            canvas.drawCircle(x, y, 8 * density, paint);
            paint.setColor(0xff424242);
            canvas.drawText(getStepLabel(i), x, y + 26 * density, paint);
        }
    }
}
