/*
 * Builds a BitMatrix by mapping the centre of each grid cell through a perspective transform into
 * the image and copying the pixel found there. The corner-coordinate overload builds the transform
 * from two quadrilaterals and delegates to the transform overload. That overload samples one row
 * at a time.
 */
package unnamed;

import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.PerspectiveTransform;

/**
 * Samples a square grid of bits from an image through a perspective transform.
 */
public final class TransformSampler extends GridSampler {

    @Override
    public BitMatrix sampleGrid(BitMatrix image,
                                  int dimensionX,
                                  int dimensionY,
                                  float p1ToX, float p1ToY,
                                  float p2ToX, float p2ToY,
                                  float p3ToX, float p3ToY,
                                  float p4ToX, float p4ToY,
                                  float p1FromX, float p1FromY,
                                  float p2FromX, float p2FromY,
                                  float p3FromX, float p3FromY,
                                  float p4FromX, float p4FromY) throws NotFoundException {

        // The transform maps the p*To corners onto the p*From corners, so transformPoints takes
        // grid coordinates in and gives image coordinates out.
        PerspectiveTransform transform =
                PerspectiveTransform.quadrilateralToQuadrilateral(
                        p1ToX, p1ToY,
                        p2ToX, p2ToY,
                        p3ToX, p3ToY,
                        p4ToX, p4ToY,
                        p1FromX, p1FromY,
                        p2FromX, p2FromY,
                        p3FromX, p3FromY,
                        p4FromX, p4FromY);

        return sampleGrid(image, dimensionX, dimensionY, transform);
    }

    @Override
    public BitMatrix sampleGrid(BitMatrix image,
                                                        int dimensionX,
                                                        int dimensionY,
                                                        PerspectiveTransform transform) throws NotFoundException {
        // A non-positive size fails as NotFoundException rather than returning an empty matrix.
        if (dimensionX <= 0 || dimensionY <= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        BitMatrix bits = new BitMatrix(dimensionX, dimensionY);
        // Interleaved x,y pairs for one row: 2 * dimensionX floats, reused for every row.
        float[] points = new float[2 * dimensionX];
        for (int y = 0; y < dimensionY; y++) {
            int max = points.length;
            float iValue = (float) y + 0.5f;
            for (int x = 0; x < max; x += 2) {
                // Cell centres: with dimensionX 3, row y=0 starts as (0.5,0.5), (1.5,0.5),
                // (2.5,0.5).
                points[x] = (float) (x / 2) + 0.5f;
                points[x + 1] = iValue;
            }
            // Overwrites points in place with image coordinates, which is why the array is
            // refilled for each row.
            transform.transformPoints(points);
            // Nudges points that fall just past an image edge back onto it, and throws
            // NotFoundException when points lie farther out.
            GridSampler.checkAndNudgePoints(image, points);
            try {
                for (int x = 0; x < max; x += 2) {
                    // The int casts truncate, so image point (12.7, 3.2) reads pixel (12, 3). x /
                    // 2 turns the pair index back into the grid column.
                    if (image.get((int) points[x], (int) points[x + 1])) {
                        // Black(-ish) pixel
                        bits.set(x / 2, y);
                    }
                }
            } catch (ArrayIndexOutOfBoundsException aioobe) {
                // A point mapped outside the image: the grid cannot be sampled.
                throw NotFoundException.getNotFoundInstance();
            }
        }
        return bits;
    }
}
