/*
 * A counter widget that inflates its layout and starts showing only an add button, then reveals
 * the down button and the counter once the count rises above zero. The add, up and down clicks
 * never change the count themselves; they only notify the listener, and the count moves only
 * through countUp, countDown or setCount. Each change of the counter text is forwarded to the
 * listener. The inner SnackBar class shows coloured snack bars over an Activity's content view.
 */
package com.alrino.blinklibrary.customs;

import android.app.Activity;
import android.content.Context;
import android.os.Vibrator;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.alrino.blinklibrary.R;
import com.alrino.blinklibrary.utilities.Utility;

import java.util.Locale;

public class ValueSelector extends FrameLayout implements View.OnTouchListener {

    public ImageView countUp,countDown;
    public LinearLayout layout_add;
    public TextView mCounter;
    public int count = 0;
    public CounterChangeListener mListener;
    public Vibrator vibrator;

    public ValueSelector(Context context) {
        super(context);
        init();
    }
    public ValueSelector(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    public ValueSelector(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }
    public ValueSelector(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        // Clears any existing children so that the value_selector layout attached by the inflate
        // call is the only content of this frame.
        removeAllViews();
        LayoutInflater.from(getContext()).inflate(R.layout.value_selector, this, true);
        mCounter = (TextView) findViewById(R.id.counter);
        mCounter.setText("0");

        layout_add = findViewById(R.id.layout_add);
        layout_add.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click handlers call the listener without a null check, so setOnCountListener
                // must run before any button is clicked. Unlike the up button, this one has no
                // bound check.
                mListener.onClickButton(true);
            }
        });

        countUp = findViewById(R.id.up);
        countUp.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Up is only reported while the count is below 100, and down only while it is
                // above 0. Nothing else enforces these limits.
                if (count < 100)
                mListener.onClickButton(true);
            }
        });


        countDown =findViewById(R.id.down);
        countDown.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (count > 0)
                mListener.onClickButton(false);

            }
        });

        countUp.setOnTouchListener(this);
        countDown.setOnTouchListener(this);

        mCounter.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Strips every non-digit character, so "1,2a" is reported as "12" and empty text
                // is reported as "0". The parameter named count shadows the field.
                String newText = charSequence.toString().replaceAll("[^\\d]", "");
                if (mListener != null) {
                    if (newText.isEmpty()) mListener.onCounterChanged("0");
                    else
                        mListener.onCounterChanged(newText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }


        });
        // Sets the starting state with only the add button showing. INVISIBLE keeps the space of
        // the hidden views, while countUp later uses GONE for the add button.
        layout_add.setVisibility(VISIBLE);
        countDown.setVisibility(INVISIBLE);
        mCounter.setVisibility(INVISIBLE);

    }

    /**
     * Decrements the count, and if the result is still positive it shows the new value. Otherwise
     * it resets to 0 and restores the add-only state, so 1 becomes 0 and 0 becomes -1, which is
     * then clamped to 0.
     */
    public void countDown() {
        count = count - 1;
        if (count  > 0) {
            mCounter.setText(String.valueOf(count));
        } else {
            layout_add.setVisibility(VISIBLE);
            countDown.setVisibility(INVISIBLE);
            mCounter.setVisibility(INVISIBLE);
            mCounter.setText(String.valueOf(0));
            count = 0;
        }
    }

    /**
     * Increments the count with no upper limit and switches to counter mode, with the add button
     * removed from the layout.
     */
    public void countUp() {
        count = count + 1;
        if ( count  > 0) {

            layout_add.setVisibility(GONE);
            countDown.setVisibility(VISIBLE);
            mCounter.setVisibility(VISIBLE);
        }

        mCounter.setText(String.valueOf(count));
    }

    /**
     * Get the integer count of the view
     */
    public int getCount() {
        return count;
    }


    /**
     * Set an external listener for count change
     */
    public void setOnCountListener(CounterChangeListener mListener) {
        this.mListener = mListener;
    }

    /**
     * Callback for changes of the counter text and for clicks on the
     * add, up and down buttons.
     */
    public interface CounterChangeListener {

        public void onCounterChanged(String count);
        public void onClickButton(boolean isPls);

    }

    public String getQuantity(){
        return String.format(Locale.getDefault(),"%d",count);
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        Utility.animateTouchEvent(view,motionEvent);
        // Returning false leaves the event unconsumed, so the click listeners still fire after the
        // touch animation.
        return false;
    }

    /**
     * Offsets the field by one and then calls countUp or countDown, which store the target and
     * update visibility. From 2, setCount(5) stores 4 and countUp gives 5. An equal value takes
     * the else branch, and any target of 0 or below ends in the zero reset.
     */
    public void setCount(int count) {
        if (count > this.count){
            this.count = count -1;
            countUp();
        }
        else{
            this.count = count + 1;
            countDown();
        }

    }

    /**
     * This is an inner class, so it needs a ValueSelector instance. The context passed in must be
     * an Activity, or the cast throws.
     */
    public class SnackBar {

        // method to display plain snack bar
        public void makeCustomSnack(Context context, String msg) {

            // Get the Snackbar
            Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(
                    android.R.id.content), msg, Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            // change background color of the Snackbar
            sbView.setBackgroundColor(0xFF40A300);

            // show
            snackbar.show();
        }
        /**
         * Same as makeCustomSnack, but the background comes from the colorPrimaryDark resource.
         */
        public void makeCustomErrorSnack(Context context, String msg) {

            // Get the Snackbar
            Snackbar snackbar = Snackbar.make(((Activity) context).getWindow().getDecorView().findViewById(
                    android.R.id.content), msg, Snackbar.LENGTH_LONG);

            View sbView = snackbar.getView();
            // change background color of the Snackbar
            sbView.setBackgroundColor(context.getColor(R.color.colorPrimaryDark));

            // show
            snackbar.show();
        }

    }
}
