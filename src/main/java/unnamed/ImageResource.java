package unnamed;

import android.graphics.Bitmap;

/**
 * Holds exactly one of a bitmap resource or a gif resource.
 */
public class ImageResource {
    public final wq0<Bitmap> bitmapResource;
    public final wq0<tx> gifResource;

    /**
     * Exactly one argument must be non-null; passing both or neither throws
     * IllegalArgumentException.
     */
    public ImageResource(wq0<Bitmap> bitmapResource, wq0<tx> gifResource) {
        if(bitmapResource != null && gifResource != null) {
            throw new IllegalArgumentException("Can only contain either a bitmap resource or a gif resource, not both");
        } else if(bitmapResource == null && gifResource == null) {
            throw new IllegalArgumentException("Must contain either a bitmap resource or a gif resource");
        } else {
            this.bitmapResource = bitmapResource;
            this.gifResource = gifResource;
        }
    }

    public wq0<Bitmap> getBitmapResource() {
        return this.bitmapResource;
    }

    public wq0<tx> getGifResource() {
        return this.gifResource;
    }

    /**
     * The constructor guarantees one resource is non-null, so the gif branch is reached only when
     * no bitmap is held.
     */
    public int getSize() {
        return this.bitmapResource != null?this.bitmapResource.getSize():this.gifResource.getSize();
    }
}
