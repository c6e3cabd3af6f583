package unnamed;

/**
 * A point on a plane (NearestPointUtil: x is the latitude, y the longitude).
 */
public final class PlanarPoint {
    public final double x;
    public final double y;

    public PlanarPoint(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public static PlanarPoint of(double x, double y) {
        return new PlanarPoint(x, y);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PlanarPoint && ((PlanarPoint) o).x == x && ((PlanarPoint) o).y == y;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(x) * 31 + Double.hashCode(y);
    }
}
