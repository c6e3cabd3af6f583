/*
 * Moves the button by setting its translation while a finger drags it. DOWN records where the
 * finger sits relative to the current translation. MOVE starts dragging once the finger strays
 * more than 10 px. UP swallows the release after a drag so that no click fires.
 */
package renvevex.ccb.llbt.ccbpaylibrary.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/** A floating button the user can drag out of the way; a touch that doesn't move is a click. */
public class DragFloatActionButton extends Button {
    private float downX, downY;
    private boolean dragged;

    public DragFloatActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stores the offset so the same point of the button stays under the finger instead
                // of jumping to it.
                downX = event.getRawX() - getTranslationX();
                downY = event.getRawY() - getTranslationY();
                dragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float x = event.getRawX() - downX, y = event.getRawY() - downY;
                // The distance stays measured from the starting position until dragging begins;
                // for example, an 8 px move does not start a drag but 11 px does. The |= keeps a
                // started drag going through small later moves.
                dragged |= Math.hypot(x - getTranslationX(), y - getTranslationY()) > 10;
                if (dragged) {
                    setTranslationX(x);
                    setTranslationY(y);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragged) {
                    setPressed(false);
                    // Returning true without calling super means no click is performed;
                    // setPressed(false) clears the pressed look that super set on DOWN.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }
}
