package com.yzq.zxinglibrary.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.Gravity;
import android.widget.TextView;

import com.google.zxing.ResultPoint;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the zxing scanner library's viewfinder (library not served): shows the scan hint and
 * marks the possible result points the decoder found in the current frame as yellow dots.
 */
public class ViewfinderView extends TextView {
    private final List<ResultPoint> possibleResultPoints = new ArrayList<>();
    private final Paint pointPaint = new Paint();

    public ViewfinderView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText("将二维码放入框内，即可自动扫描");
        pointPaint.setColor(Color.YELLOW);
    }

    public void addPossibleResultPoint(ResultPoint point) {
        synchronized (possibleResultPoints) {
            possibleResultPoints.add(point);
        }
        postInvalidate();
    }

    /** A new frame is being decoded: the last frame's points are dropped. */
    public void drawViewfinder() {
        synchronized (possibleResultPoints) {
            possibleResultPoints.clear();
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (possibleResultPoints) {
            for (ResultPoint point : possibleResultPoints) {
                canvas.drawCircle(point.getX(), point.getY(), 6f, pointPaint);
            }
        }
    }
}
