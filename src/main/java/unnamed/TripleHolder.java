/*
 * Holds three ZXing FinderPattern objects, exposed through final fields and matching getters.
 */
package unnamed;

import com.google.zxing.qrcode.detector.FinderPattern;

public final class TripleHolder {

    public final FinderPattern first;
    public final FinderPattern second;
    public final FinderPattern third;

    /**
     * Takes items 0-2 in order, so the array must hold at least three elements.
     */
    public TripleHolder(FinderPattern[] items) {
        this.first = items[0];
        this.second = items[1];
        this.third = items[2];
    }

    public FinderPattern getFirst() {
        return first;
    }

    public FinderPattern getSecond() {
        return second;
    }

    public FinderPattern getThird() {
        return third;
    }
}
