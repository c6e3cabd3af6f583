/*
 * Zxing field decoder whose subclasses supply appendDigits and digitCount; appendPadded reads a
 * number from a bit range and appends both forms.
 */
package unnamed;

import com.google.zxing.common.BitArray;

public abstract class PaddedNumberFormat extends AbstractFieldDecoder {
    public PaddedNumberFormat(BitArray encodedBits) {
        super(encodedBits);
    }

    public abstract void appendDigits(StringBuilder sb, int value);

    public abstract int digitCount(int value);

    // appends the value left-padded with zeros to six digits
    public final void appendPadded(StringBuilder sb, int start, int size) {
        int f = getDecoder().extractNumericValue(start, size);
        appendDigits(sb, f);
        int digitCount = digitCount(f);
        // Each divisor from 100000 down to 10 above the count adds one '0'; a count of 42 yields
        // 000042.
        int divisor = 100000;
        for (int i = 0; i < 5; i++) {
            if (digitCount / divisor == 0) {
                sb.append('0');
            }
            divisor /= 10;
        }
        sb.append(digitCount);
    }
}
