package com.valmeza.livingdetection.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * One dot per action of the sequence (its decimal digits). Dots of passed actions and the current
 * one are filled; reset() is called when an action has passed and moves on to the next one.
 */
public class StepIndicatorView extends View {
    public final int stepCount;
    public int currentStep;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepIndicatorView(Context context, int sequence) {
        super(context);
        stepCount = String.valueOf(sequence).length();
        setMinimumHeight((int) (24 * getResources().getDisplayMetrics().density));
    }

    public int getCurrentStep() {
        return currentStep;
    }

    public void reset() {
        if (currentStep < stepCount - 1) {
            currentStep++;
        }
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = getWidth() / (stepCount + 1f);
        float radius = getHeight() / 4f;
        for (int i = 0; i < stepCount; i++) {
            paint.setColor(i <= currentStep ? Color.parseColor("#1E88E5") : Color.LTGRAY);
            canvas.drawCircle(gap * (i + 1), getHeight() / 2f, radius, paint);
        }
    }
}
