package com.valmeza.livingdetection.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** The waiting sign over the preview: a quarter arc, turned by the caller's animator. */
public class XCRoundImageView extends ImageView {
    public final Paint paint = CircularProgressView.ringPaint(this, "#FFA000");

    public XCRoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Redraws for the view's new size. */
    public void refreshImage() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, 0, 90, false, paint);
    }
}
