package com.google.zxing.oned.rss.expanded.decoders;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

public final class Gs1Formatter extends AI01decoder {

  public Gs1Formatter(BitArray image) {
    super(image);
  }

  // Decodes the "(01)" GTIN followed by the remaining application identifiers
  @Override
  public String parseInformation() throws NotFoundException, FormatException {
    StringBuilder result = new StringBuilder();
    result.append("(01)");
    // Length after the "(01)" prefix, passed to encodeCompressedGtinWithoutAI as the offset of the appended digits.
    int initialLength = result.length();
    result.append(getGeneralDecoder().extractNumericValueFromBitArray(4, 4));
    encodeCompressedGtinWithoutAI(result, 8, initialLength);
    return getGeneralDecoder().decodeAllCodes(result, 48);
  }
}
