package unnamed;

/**
 * Base of PointAnimator: progress runs from start (0) to end (1); computed tells that the values
 * are computed, moving that there is a move to animate, startSet and endSet that start and end are
 * set.
 */
public abstract class AnimatorBase {
    public double progress;
    public boolean computed;
    public boolean moving;
    public boolean startSet;
    public boolean endSet;

    public abstract void compute();

    public void reset() {
        progress = 0;
        computed = false;
        moving = false;
        startSet = false;
        endSet = false;
    }
}
