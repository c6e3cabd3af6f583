/*
 * Animatable drawable base whose subclasses report readiness and accept a frame index to show.
 */
package unnamed;

import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

public abstract class AnimatedDrawableBase extends Drawable implements Animatable {
    public abstract boolean isReady();

    public abstract void setFrame(int frame);
}
