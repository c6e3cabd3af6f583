package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;

public class BitmapDrawableTranscoder implements cr0<Bitmap, jy> {
    public final n8 bitmapPool;
    public final Resources resources;

    public BitmapDrawableTranscoder(Resources resources, n8 bitmapPool) {
        this.resources = resources;
        this.bitmapPool = bitmapPool;
    }

    @Override
    public wq0<jy> a(wq0<Bitmap> toTranscode) {
        // The drawable wraps the same bitmap held by the input resource, and the returned resource
        // is given the bitmap pool as well.
        jy drawable = new jy(this.resources, toTranscode.get());
        return new ky(drawable, this.bitmapPool);
    }

    @Override
    public String getId() {
        return "GlideBitmapDrawableTranscoder.com.bumptech.glide.load.resource.transcode";
    }
}
