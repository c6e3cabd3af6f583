package unnamed;

import android.graphics.Bitmap;

import java.io.File;
import java.io.InputStream;

public class InputStreamBitmapLoader implements ui<InputStream, Bitmap> {

    public final cx0 rewinder;
    public final ax0 streamDecoder;
    public final k8 encoder;
    public final rt<Bitmap> fileLoader;

    /**
     * fileLoader wraps this same streamDecoder, so file and stream decoding share one bitmap pool
     * and one decode format.
     */
    public InputStreamBitmapLoader(n8 bitmapPool, pj decodeFormat) {
        rewinder = new cx0();
        streamDecoder = new ax0(bitmapPool, decodeFormat);
        encoder = new k8();
        fileLoader = new rt<>(streamDecoder);
    }

    /**
     * Always returns the single rewinder built in the constructor, never a new instance per call.
     */
    @Override
    public jo<InputStream> a() {
        return rewinder;
    }

    @Override
    public FetcherProvider<Bitmap> c() {
        return encoder;
    }

    @Override
    public ResourceLoader2<InputStream, Bitmap> d() {
        return streamDecoder;
    }

    @Override
    public ResourceLoader2<File, Bitmap> e() {
        return fileLoader;
    }
}
