package unnamed;

/**
 * Base of PointAnimator: d is the progress from start (0) to end (1); e tells that the values
 * are computed, f that there is a move to animate, g and h that start and end are set.
 */
public abstract class k0 {
    public double d;
    public boolean e;
    public boolean f;
    public boolean g;
    public boolean h;

    public abstract void b();

    public void e() {
        d = 0;
        e = false;
        f = false;
        g = false;
        h = false;
    }
}
