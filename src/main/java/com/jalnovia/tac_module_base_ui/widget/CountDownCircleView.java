/*
 * Draws a ring that fills clockwise from the top while a repeating timer runs, and reports each
 * finished lap. init builds one Paint and a ValueAnimator running from 0 to 360 over duration.
 * Each animation frame stores the value in sweepAngle and invalidates the view. onDraw then paints
 * a grey full ring and a progress arc of that many degrees. init sets up the animator but does not
 * start it; callers reach it through the public animator field.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * 类描述：  倒计时带动画的圆圈
 */

public class CountDownCircleView extends View {

    public Paint paint;

    public RectF arcRect;

    public float sweepAngle = 0;

    public int backgroundColor = Color.parseColor("#DBDDE1");

    public int primaryColor = Color.parseColor("#3683C7");
    public int secondaryColor = Color.parseColor("#E39B39");

    public int progressColor = Color.parseColor("#F09049");

    /**
     * Field initializers run after the View super constructor, so getContext() already works for
     * dpToPx here.
     */
    public int padding = dpToPx(10);


    public int strokeWidth = dpToPx(5);

    public ValueAnimator animator;


    /**
     * Milliseconds per lap; init reads it once, so later changes do not reach the animator.
     */
    public int duration = 60 * 1000;

    public OnTimeOutListener timeOutListener;

    public CountDownCircleView(Context context) {
        super(context);
        init();
    }


    /**
     * Scales by display density and truncates; at density 2.0, 10dp gives 20px.
     */
    public int dpToPx(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, getContext().getResources().getDisplayMetrics());
    }

    public void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // With a linear rate over 60000 ms, the value at 15 s is 90, a quarter ring.
        animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

                // With INFINITE repeats this fires at the end of every lap, once per duration,
                // rather than once overall.
                if (timeOutListener != null) {
                    timeOutListener.onTimeOut();
                }
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                sweepAngle = (float) animation.getAnimatedValue();
                invalidate();

            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Bounds are computed on the first draw and then kept. For a 200x120 view with 20px
        // padding, cx is 100, cy is 60 and radius is 60, giving (60, 20, 140, 100), a square that
        // keeps the ring circular.
        if (arcRect == null) {
            final int cx = getWidth() / 2;
            final int cy = getHeight() / 2;
            final int radius = Math.min(getWidth(), getHeight()) / 2;
            arcRect = new RectF(cx - radius + padding, cy - radius + padding, cx + radius - padding, cy + radius - padding);
        }

        paint.setColor(backgroundColor);
        paint.setShader(null);
        // -90 starts at the top and angles run clockwise; false leaves the arc open, with no lines
        // to the centre.
        canvas.drawArc(arcRect, -90, 360, false, paint);

        paint.setColor(progressColor);
        canvas.drawArc(arcRect, -90, sweepAngle, false, paint);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    public void setBgcolor(int bgcolor) {
        this.backgroundColor = bgcolor;
    }

    public void setOnTimeOutListener(OnTimeOutListener timeOutListener) {
        this.timeOutListener = timeOutListener;
    }

    public interface OnTimeOutListener {
        void onTimeOut();
    }


    public CountDownCircleView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CountDownCircleView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init();
    }
}
