package unnamed;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.ResultMetadataType;
import com.google.zxing.ResultPoint;

import java.util.EnumMap;
import java.util.Map;

/**
 * <p>Encapsulates the result of decoding a barcode within an image.</p>
 */
public final class ScanResult {

  public final String text;
  public final byte[] rawBytes;
  public final int numBits;
  public ResultPoint[] resultPoints;
  public final BarcodeFormat format;
  public Map<ResultMetadataType,Object> metadata;
  public final long timestamp;

  public ScanResult(String text,
                    byte[] rawBytes,
                    ResultPoint[] resultPoints,
                    BarcodeFormat format) {
    // The timestamp defaults to the time of construction.
    this(text, rawBytes, resultPoints, format, System.currentTimeMillis());
  }

  public ScanResult(String text,
                    byte[] rawBytes,
                    ResultPoint[] resultPoints,
                    BarcodeFormat format,
                    long timestamp) {
    // numBits defaults to whole bytes, so 3 raw bytes give 24 bits and null rawBytes give 0.
    this(text, rawBytes, rawBytes == null ? 0 : 8 * rawBytes.length, resultPoints, format, timestamp);
  }

  public ScanResult(String text,
                    byte[] rawBytes,
                    int numBits,
                    ResultPoint[] resultPoints,
                    BarcodeFormat format,
                    long timestamp) {
    this.text = text;
    this.rawBytes = rawBytes;
    this.numBits = numBits;
    this.resultPoints = resultPoints;
    this.format = format;
    this.metadata = null;
    this.timestamp = timestamp;
  }

  /**
   * @return raw text encoded by the barcode
   */
  public String getText() {
    return text;
  }

  /**
   * @return raw bytes encoded by the barcode, if applicable, otherwise {@code null}
   */
  public byte[] getRawBytes() {
    return rawBytes;
  }

  /**
   * @return points related to the barcode in the image. These are typically points
   *         identifying finder patterns or the corners of the barcode. The exact meaning is
   *         specific to the type of barcode that was decoded.
   */
  public ResultPoint[] getResultPoints() {
    return resultPoints;
  }

  /**
   * @return {@link BarcodeFormat} representing the format of the barcode that was decoded
   */
  public BarcodeFormat getFormat() {
    return format;
  }

  /**
   * @return {@link Map} mapping {@link ResultMetadataType} types to implementation-specific data values, or {@code null}
   * @see ResultMetadataType
   */
  public Map<ResultMetadataType,Object> getMetadata() {
    return metadata;
  }

  /**
   * Adds value to an implementation-specific metadata map if one is set. Otherwise a new metadata map is created.
   * Maps the key to its corresponding value, even if the map was null before.
   * 
   * @param key {@link ResultMetadataType} to set property for
   * @param value data to store
   * @see ResultMetadataType
   */
  public void putMetadata(ResultMetadataType key, Object value) {
    if (metadata == null) {
    	// The EnumMap is created lazily, so metadata stays null until the first put.
    	metadata = new EnumMap<>(ResultMetadataType.class);
    }
    metadata.put(key, value);
  }

  /**
   * Adds all entries of the given map to the metadata map. If no metadata map is set yet,
   * the given map becomes the metadata map.
   * 
   *@param newMetadata {@link ResultMetadataType}, {@link Object} map
   */
  public void putAllMetadata(Map<ResultMetadataType,Object> newMetadata) {
    if (newMetadata != null) {
      if (metadata == null) {
        // The caller's map is adopted, not copied, so later puts write into that same map.
        metadata = newMetadata;
      } else {
        metadata.putAll(newMetadata);
      }
    }
  }

  /**
   * Add one more {@link ResultPoint}[] array to the scanner result. Add all the points of result to the resultPoints
   * 
   * @param newResultPoints {@link ResultPoint}[] array 
   */
  public void addResultPoints(ResultPoint[] newResultPoints) {
    ResultPoint[] oldResultPoints = resultPoints;
    // With no existing points the new array is adopted as is, even when it is null or empty.
    if (oldResultPoints == null) {
      resultPoints = newResultPoints;
    } else if (newResultPoints != null && newResultPoints.length > 0) {
      ResultPoint[] allPoints = new ResultPoint[oldResultPoints.length + newResultPoints.length];
      System.arraycopy(oldResultPoints, 0, allPoints, 0, oldResultPoints.length);
      System.arraycopy(newResultPoints, 0, allPoints, oldResultPoints.length, newResultPoints.length);
      resultPoints = allPoints;
    }
  }

  @Override
  public String toString() {
    return text;
  }

}
