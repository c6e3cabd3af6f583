/*
 * Encodes a wrapper by delegating to the stream encoder when the wrapper has a stream, otherwise
 * to the file-descriptor encoder. Its id is the two encoders' ids joined.
 */
package unnamed;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.model.ImageVideoWrapper;

import android.os.ParcelFileDescriptor;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Encodes a {@link ImageVideoWrapper} using its stream when present, otherwise its file descriptor.
 */
public class ModelStreamEncoder implements Encoder<ImageVideoWrapper> {
  public final Encoder<InputStream> streamEncoder;
  public final Encoder<ParcelFileDescriptor> fileDescriptorEncoder;
  public String cachedId;

  public ModelStreamEncoder(Encoder<InputStream> streamEncoder,
      Encoder<ParcelFileDescriptor> fileDescriptorEncoder) {
    this.streamEncoder = streamEncoder;
    this.fileDescriptorEncoder = fileDescriptorEncoder;
  }

  @Override
  public boolean encode(ImageVideoWrapper data, OutputStream os) {
    // The stream is preferred even when a descriptor is also present; getStream() is read once to
    // test and once to pass.
    if (data.getStream() != null) {
      return streamEncoder.encode(data.getStream(), os);
    } else {
      return fileDescriptorEncoder.encode(data.getFileDescriptor(), os);
    }
  }

  @Override
  public String getId() {
    if (cachedId == null) {
      // Built on the first call and reused afterwards; for example, ids "A" and "B" give "AB".
      cachedId = streamEncoder.getId() + fileDescriptorEncoder.getId();
    }
    return cachedId;
  }
}
