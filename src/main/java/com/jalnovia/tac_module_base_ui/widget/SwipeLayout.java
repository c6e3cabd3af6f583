/*
 * Places its children side by side, with the first child forced to the row's full size, so the
 * second child starts just past the right edge. The action is revealed by scrolling the layout
 * itself. Touch handling records where the finger went down; once horizontal movement passes the
 * touch slop, the row takes over the gesture and snaps either fully open or fully closed.
 */
package com.jalnovia.tac_module_base_ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A list row whose first child fills the row and whose second child (the action) waits to its
 * right: a swipe to the left reveals the action, a swipe to the right or close() hides it again.
 */
public class SwipeLayout extends LinearLayout {
    private final int touchSlop;
    private float downX;
    private boolean dragging;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View content = getChildAt(0);
        if (content != null) {
            // The first child is measured again at exactly the row's width and height, which
            // pushes the action view off-screen to the right.
            content.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            // Each child is placed at its measured width directly after the previous one; children
            // marked GONE take no space.
            child.layout(x, 0, x + child.getMeasuredWidth(), b - t);
            x += child.getMeasuredWidth();
        }
    }

    private int actionWidth() {
        View action = getChildAt(1);
        return action == null || action.getVisibility() == GONE ? 0 : action.getMeasuredWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            dragging = false;
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE || ev.getAction() == MotionEvent.ACTION_UP) {
            // The row opens when the finger has moved left by more than half the action width. For
            // example, with an 80px action, a 41px leftward drag snaps open to scrollX 80, while a
            // drag of 40px or less snaps shut. There is no in-between position.
            boolean open = downX - ev.getX() > actionWidth() / 2f;
            scrollTo(open ? actionWidth() : 0, 0);
            // While the finger moves, the parent is asked not to steal the gesture; on ACTION_UP
            // that request is released.
            if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(ev.getAction() == MotionEvent.ACTION_MOVE);
        }
        return true;
    }

    public void close() {
        scrollTo(0, 0);
    }
}
