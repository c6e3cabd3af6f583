package unnamed;

/** Turns the heading marker by the given angle in degrees. */
public interface OrientationCallback {
    void setRotateAngle(float angle);
}
