/*
 * Contract for a controller that exposes a ViewGroup, its RefreshState and status flags; the three
 * setters return a LayoutController so calls can be chained.
 */
package unnamed;

import android.view.ViewGroup;

public interface LayoutController {
    boolean canScroll();

    ViewGroup getLayout();

    RefreshState getState();

    boolean isAnimating();

    boolean isCollapsed();

    boolean isDragging();

    boolean isEnabled();

    boolean isExpanded();

    boolean isLocked();

    boolean isReversed();

    boolean isVisible();

    boolean setProgress(int index, float fraction);

    LayoutController setClosable(boolean closable);

    LayoutController setDuration(int duration);

    LayoutController setOffset(int offset);
}
