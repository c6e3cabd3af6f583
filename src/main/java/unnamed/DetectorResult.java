/*
 * Holds a detector's sampled bit grid and its located image points. Both are exposed as public
 * final fields and through getters that return the same references the constructor stored.
 */
package unnamed;

import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;

public class DetectorResult {
    public final BitMatrix bits;

    public final ResultPoint[] points;

    public DetectorResult(BitMatrix bits, ResultPoint[] points) {
        this.bits = bits;
        this.points = points;
    }

    public final BitMatrix getBits() {
        return bits;
    }

    public final ResultPoint[] getPoints() {
        return points;
    }
}
