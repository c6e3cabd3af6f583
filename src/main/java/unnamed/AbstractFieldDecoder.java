package unnamed;

import com.google.zxing.common.BitArray;

/**
 * Base of the decoders of one layout of encoded GS1 fields (PaddedNumberFormat): its decoder reads
 * numbers out of the bits.
 */
public abstract class AbstractFieldDecoder {
    private final Decoder decoder;

    public AbstractFieldDecoder(BitArray bits) {
        this.decoder = new Decoder(bits);
    }

    public final Decoder getDecoder() {
        return decoder;
    }

    /**
     * Reads unsigned numbers, most significant bit first.
     */
    public static final class Decoder {
        private final BitArray bits;

        Decoder(BitArray bits) {
            this.bits = bits;
        }

        public int extractNumericValue(int start, int size) {
            int value = 0;
            for (int i = start; i < start + size; i++) {
                value = (value << 1) | (bits.get(i) ? 1 : 0);
            }
            return value;
        }
    }
}
