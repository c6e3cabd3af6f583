/*
 * Supplies the coders Glide needs to load bitmaps from input streams. The source encoder writes
 * the raw stream to the cache, and the stream decoder turns the stream into a Bitmap using the
 * given pool and format. The bitmap encoder writes decoded results, and the cache decoder reads a
 * cached file back. All four objects are built once in the constructor and returned by the
 * getters.
 */
package unnamed;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.model.StreamEncoder;
import com.bumptech.glide.load.resource.bitmap.BitmapEncoder;
import com.bumptech.glide.load.resource.bitmap.StreamBitmapDecoder;
import com.bumptech.glide.load.resource.file.FileToStreamDecoder;
import com.bumptech.glide.provider.DataLoadProvider;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

public class InputStreamBitmapLoader implements DataLoadProvider<InputStream, Bitmap> {

    public final StreamEncoder rewinder;
    public final StreamBitmapDecoder streamDecoder;
    public final BitmapEncoder encoder;
    public final FileToStreamDecoder<Bitmap> fileLoader;

    public InputStreamBitmapLoader(BitmapPool bitmapPool, DecodeFormat decodeFormat) {
        rewinder = new StreamEncoder();
        streamDecoder = new StreamBitmapDecoder(bitmapPool, decodeFormat);
        encoder = new BitmapEncoder();
        // The cache decoder opens a cached file as a stream and reuses the same stream decoder.
        // Cached files are therefore decoded with the same pool and format as the original source.
        fileLoader = new FileToStreamDecoder<>(streamDecoder);
    }

    @Override
    public Encoder<InputStream> getSourceEncoder() {
        return rewinder;
    }

    @Override
    public ResourceEncoder<Bitmap> getEncoder() {
        return encoder;
    }

    @Override
    public ResourceDecoder<InputStream, Bitmap> getSourceDecoder() {
        return streamDecoder;
    }

    @Override
    public ResourceDecoder<File, Bitmap> getCacheDecoder() {
        return fileLoader;
    }
}
