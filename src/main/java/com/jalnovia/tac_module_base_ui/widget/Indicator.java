/*
 * Fills a marker shape: a bar along the bottom of the content area with a triangle rising from the
 * middle of its top edge. initView reads sizes, apex angle and colour from attributes with
 * fallback defaults, and creates the Paint and Path. onMeasure sizes the view to fit the shape
 * unless it is given an exact size. onDraw rebuilds the path from the current size on every draw.
 * The Checkable state is stored and returned, but drawing does not read it.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import com.jalnovia.tac_module_base_ui.R;

public class Indicator extends View implements Checkable {

    public boolean checked;
    public Paint paint;


    public int lineHeight;
    public int triangleHeight;
    public int angle;
    public Path path;

    public Indicator(Context context) {
        super(context);
        initView(null, 0, 0);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);


        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int w = 0;
        int h = 0;
        //处理容器宽度
        if (widthMode == MeasureSpec.EXACTLY) {
            w = widthSize;
        } else {
            w = getPaddingLeft() + getPaddingRight();
        }
        //处理容器高度
        if (heightMode == MeasureSpec.EXACTLY) {
            h = heightSize;
        } else {
            // Wrap height is the bar plus the triangle between the vertical paddings; with the
            // defaults and no padding, that is 6 + 12 = 18 px.
            h = getPaddingTop() + lineHeight + triangleHeight + getPaddingBottom();
        }
        //设置
        setMeasuredDimension(w, h);

    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawTriangle(canvas);

    }


    // 画三角形
    public final void drawTriangle(Canvas canvas) {
        canvas.save();
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();

        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();

        path.reset();

        // The outline starts at the bar's top-left corner, then runs down, across the bottom and
        // back up to its top-right corner.
        path.moveTo(left, top + triangleHeight);
        path.lineTo(left, bottom);

        path.lineTo(right, bottom);
        path.lineTo(right, top + triangleHeight);

        // Half of the triangle's base width. angle / 2 is integer division, so angle 100 gives
        // tan(50°) × 12 ≈ 14.3 px on each side of the centre.
        double v = (Math.tan(Math.toRadians(angle / 2)) * triangleHeight);


        path.lineTo(getPaddingLeft() + (float) ((right - left) / 2 + v), top + triangleHeight);


        // The apex sits at y 0 and the base at triangleHeight, both measured from the top padding.
        path.lineTo(getPaddingLeft() + (right - left) / 2, top);
        path.lineTo(getPaddingLeft() + (float) ((right - left) / 2 - v), top + triangleHeight);


        // The fill closes the path back to the start along the bar's top edge, so the filled area
        // is the bar plus the triangle.
        path.lineTo(right, top + triangleHeight);
        canvas.drawPath(path, paint);

        canvas.restore();
    }


    public final void initView(AttributeSet attrs, int defStyle, int defStyleRes) {
        paint = new Paint();

        Resources resources = getResources();

        // Used if the resource lookup throws; the indicatorColor attribute overrides whichever
        // value is held.
        int color = 0xFF0000;


        // These defaults are raw pixels, not dp; attribute values are converted to pixels by
        // getDimensionPixelSize.
        lineHeight = 6;
        triangleHeight = 12;
        angle = 100;
        try {
            color = resources.getColor(R.color.tacsdk_text_focus);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }


        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.Indicator, defStyle, defStyleRes);
        if (typedArray != null) {
            lineHeight = typedArray.getDimensionPixelSize(R.styleable.Indicator_line_Height, lineHeight);
            triangleHeight = typedArray.getDimensionPixelSize(R.styleable.Indicator_triangleHeight, triangleHeight);
            angle = typedArray.getInt(R.styleable.Indicator_angle, angle);
            color = typedArray.getColor(R.styleable.Indicator_indicatorColor, color);
            typedArray.recycle();
        }


        paint.setColor(color);
        paint.setAntiAlias(true);
        path = new Path();
    }

    /**
     * Change the checked state of this view.
     *
     * @param checked The new checked state
     */
    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * @return The current checked state of the view
     */
    @Override
    public boolean isChecked() {
        return checked;
    }

    /**
     * Change the checked state of the view to the inverse of its current state
     */
    @Override
    public void toggle() {
        // Goes through setChecked, so a subclass that overrides it also sees toggles.
        setChecked(!isChecked());
    }

    public Indicator(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        initView(attrs, 0, 0);
    }

    public Indicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs, defStyleAttr, 0);
    }


}
