/*
 * Wraps a decoded image as either a bitmap resource or an animated gif resource, and reports its
 * size from whichever one is present.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import android.graphics.Bitmap;

/**
 * Holds exactly one of a bitmap resource or a gif resource.
 */
public class ImageResource {
    public final Resource<Bitmap> bitmapResource;
    public final Resource<GifDrawable> gifResource;

    public ImageResource(Resource<Bitmap> bitmapResource, Resource<GifDrawable> gifResource) {
        if(bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        } else if(bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        } else {
            this.bitmapResource = bitmapResource;
            this.gifResource = gifResource;
        }
    }

    public Resource<Bitmap> getBitmapResource() {
        return this.bitmapResource;
    }

    public Resource<GifDrawable> getGifResource() {
        return this.gifResource;
    }

    public int getSize() {
        // The constructor ensures exactly one field is non-null, so when the bitmap is null the
        // gif is read without a check; for example, a gif-only instance returns the gif's size.
        return this.bitmapResource != null?this.bitmapResource.getSize():this.gifResource.getSize();
    }
}
