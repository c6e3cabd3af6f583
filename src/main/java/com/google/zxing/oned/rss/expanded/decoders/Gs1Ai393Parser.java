/*
 * Decodes the AI 393 form of an expanded RSS payload into bracketed text: the compressed GTIN from
 * bit 8, then "(393" plus a 2-bit value read at bit 48, then a 10-bit value from bit 50 padded to
 * three digits, then a general-purpose field from bit 60. Payloads under 48 bits are rejected as
 * not found.
 */
package com.google.zxing.oned.rss.expanded.decoders;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

/**
 * Parses strings of digits that represent a GS1 Application Identifier (AI).
 *
 */
public final class Gs1Ai393Parser extends AI01decoder {

    public Gs1Ai393Parser(BitArray information) {
        super(information);
    }

    @Override
    public String parseInformation() throws NotFoundException, FormatException {

        if (getInformation().getSize() < 48) {
            throw NotFoundException.getNotFoundInstance();
        }

        StringBuilder buf = new StringBuilder();

        encodeCompressedGtin(buf, 8);

        int postalCode = getGeneralDecoder().extractNumericValueFromBitArray(48, 2);
        buf.append("(393");
        buf.append(postalCode);
        buf.append(')');

        int initialPosition = 50;
        int currentPosition = initialPosition;

        int threeDigits = getGeneralDecoder().extractNumericValueFromBitArray(currentPosition, 10);
        // Pads to three digits: 7 gives "007" and 42 gives "042".
        if (threeDigits / 100 == 0) {
            buf.append('0');
        }
        if (threeDigits / 10 == 0) {
            buf.append('0');
        }
        buf.append(threeDigits);

        buf.append(getGeneralDecoder().decodeGeneralPurposeField(60, null).getNewString());

        return buf.toString();
    }

}
