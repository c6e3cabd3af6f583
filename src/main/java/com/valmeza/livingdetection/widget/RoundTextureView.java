/*
 * A TextureView clipped to a rounded square whose corner radius comes from setRadius.
 * refreshOutline asks the framework to rebuild the outline from the current radius.
 */
package com.valmeza.livingdetection.widget;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewOutlineProvider;

public class RoundTextureView extends TextureView {

    public int radius = 0; // 圆角半径
    public int cornerFlag = 0;
    public int cornerMode = 0;


    public RoundTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);

        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Both sides use the measured width, so the outline is always a square. With a
                // radius of half that width, as CameraView sets, the clip becomes a circle.
                Rect rect = new Rect(0, 0, view.getMeasuredWidth(), view.getMeasuredWidth());
                outline.setRoundRect(rect, radius); }
        });
        setClipToOutline(true);
    }

    public void refreshOutline() {
        invalidateOutline();
    }

    public int getRadius() {
        return radius;
    }

    /**
     * The new radius has no visible effect until refreshOutline invalidates the outline.
     */
    public void setRadius(int radius) {
        this.radius = radius;
    }
}
