package unnamed;

/**
 * Compass heading between two points whose x is the latitude and y the longitude.
 */
public final class HeadingUtil {
    /**
     * Degrees clockwise from north, from 0 up to 360, of the way from one point to the other.
     */
    public static float heading(PlanarPoint from, PlanarPoint to) {
        double degrees = Math.toDegrees(Math.atan2(to.y - from.y, to.x - from.x));
        return (float) ((degrees + 360) % 360);
    }
}
