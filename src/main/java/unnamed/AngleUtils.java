package unnamed;

public class AngleUtils {
    /** The angle in degrees brought into 0..360. */
    public static float normalize(float degrees) {
        float value = degrees % 360.0F;
        return value < 0 ? value + 360.0F : value;
    }
}
