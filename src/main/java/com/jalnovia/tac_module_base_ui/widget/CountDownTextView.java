/*
 * Shows the hint with a seconds countdown and keeps the view disabled until the countdown ends.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;

public class CountDownTextView extends TextView {

    public int millisInFuture;

    public CountDownTimer timer;

    public boolean counting;


    public CountDownTextView(Context context) {
        super(context);
        initAttrs(null);
    }


    /**
     * Each call builds a new timer over millisInFuture that ticks every 1000 ms; onFinish
     * re-enables the view and restores the hint.
     */
    public void startCountDown() {
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Seconds are truncated: with 59400 ms left, the text is the hint followed by
                // "(59s)".
                String s = getHint() + String.format("(%ss)", millisUntilFinished / 1000);
                setText(s);
            }

            @Override
            public void onFinish() {
                counting = false;
                setEnabled(true);
                setText(getHint());
            }
        };


        // Set here and cleared in onFinish, so it is true while a countdown is running.
        counting = true;
        timer.start();
        setEnabled(false);
    }

    public final void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownTextView);
        // Falls back to 60000 ms when the attribute is absent, including when attrs is null.
        millisInFuture = typedArray.getInt(R.styleable.CountDownTextView_millisInFuture, 60 * 1000);
        typedArray.recycle();
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttrs(attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(attrs);
    }
}
