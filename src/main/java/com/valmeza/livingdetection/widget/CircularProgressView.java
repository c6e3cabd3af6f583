/*
 * setProgress cancels any running animation and animates the value from where it is now to the
 * target, redrawing on each frame. onDraw sweeps a clockwise arc from the top in proportion to
 * that value. ringPaint also gives XCRoundImageView its stroke.
 */
package com.valmeza.livingdetection.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/** Ring around the preview showing progress 0..100, moving to a new value over the given time. */
public class CircularProgressView extends View {
    /**
     * The value currently drawn, on a 0 to 100 scale; it changes on every animation frame.
     */
    public float progress;
    public ValueAnimator animator;
    public final Paint paint = ringPaint(this, "#1E88E5");

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The stroke the module's rings are drawn with. */
    public static Paint ringPaint(View view, String color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        // The stroke is 8 dp, converted to pixels.
        paint.setStrokeWidth(8 * view.getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor(color));
        return paint;
    }

    public void setProgress(int value, int duration) {
        if (animator != null) {
            // Cancelled so that two animators never write progress at once. The new animation
            // starts from the value the old one reached.
            animator.cancel();
        }
        // Targets above 100 are capped at 100.
        animator = ValueAnimator.ofFloat(progress, Math.min(value, 100));
        animator.setDuration(duration);
        animator.addUpdateListener(a -> {
            progress = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by half the stroke width so the ring's stroke stays inside the view's bounds.
        float inset = paint.getStrokeWidth() / 2;
        // The arc starts at -90 degrees, which is 12 o'clock. For example, progress 25 sweeps 90
        // degrees to 3 o'clock.
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * progress / 100, false, paint);
    }
}
