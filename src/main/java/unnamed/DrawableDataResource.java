/*
 * Wraps a non-null ImageResource as a Glide resource: get returns it, getSize reports its size,
 * and recycle releases whichever bitmap and GIF resources it holds.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.Bitmap;

import java.util.Objects;

public class DrawableDataResource implements Resource<ImageResource> {
    public final ImageResource data;

    public DrawableDataResource(ImageResource drawable) {
        data = Objects.requireNonNull(drawable, "Data must not be null");
    }

    @Override
    public void recycle() {
        // Either part may be null, so each is checked and recycled on its own; an image holding
        // both releases both.
        Resource<Bitmap> bitmapResource = data.getBitmapResource();
        if (bitmapResource != null) {
            bitmapResource.recycle();
        }

        Resource<GifDrawable> gifResource = data.getGifResource();
        if (gifResource != null) {
            gifResource.recycle();
        }
    }

    @Override
    public ImageResource get() {
        return this.data;
    }

    @Override
    public int getSize() {
        return data.getSize();
    }
}
