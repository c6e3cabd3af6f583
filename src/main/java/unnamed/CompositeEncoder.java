/*
 * Delegates encoding to one of two Glide encoders fixed at construction, and reports one id built
 * from both.
 */
package unnamed;

import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.Bitmap;

import java.io.OutputStream;

/**
 * Encodes an {@link ImageResource} with the bitmap encoder when it holds a
 * bitmap resource, otherwise with the gif encoder.
 */
public class CompositeEncoder implements ResourceEncoder<ImageResource> {
    public final ResourceEncoder<Bitmap> bitmapEncoder;
    public final ResourceEncoder<GifDrawable> fileEncoder;
    public String cachedId;

    public CompositeEncoder(ResourceEncoder<Bitmap> bitmapEncoder,
    		ResourceEncoder<GifDrawable> fileEncoder) {
        this.bitmapEncoder = bitmapEncoder;
        this.fileEncoder = fileEncoder;
    }

    @Override
    public boolean encode(Resource<ImageResource> data, OutputStream os) {
        ImageResource wrapper = data.get();
        Resource<Bitmap> bitmapResource = wrapper.getBitmapResource();

        final boolean success;
        // A null bitmap resource sends the wrapper's gif resource to fileEncoder. Whichever
        // encoder runs, its result is returned unchanged.
        if (bitmapResource != null) {
            success = bitmapEncoder.encode(bitmapResource, os);
        }
        else {
            success = fileEncoder.encode(wrapper.getGifResource(), os);
        }
        return success;
    }

    @Override
    public String getId() {
        // Built on the first call by joining bitmapEncoder's id and then fileEncoder's id. Later
        // calls reuse cachedId, so id changes in the encoders after that are not seen.
        if (cachedId == null) {
            cachedId = bitmapEncoder.getId() + fileEncoder.getId();
        }
        return cachedId;
    }
}
