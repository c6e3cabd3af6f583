/*
 * Glide model loader for Integer models that yields InputStreams. Through ResourceLoader, it hands
 * each model to the Uri-to-InputStream loader Glide has registered; the nested factory builds it
 * from the GenericLoaderFactory it is given.
 */
package unnamed;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ResourceLoader;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader extends ResourceLoader<InputStream> {

    public UriStreamLoader(Context context, ModelLoader<Uri, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    /**
     * The default factory for {@link  UriStreamLoader}.
     */
    public static class UriStreamLoaderFactory implements ModelLoaderFactory<Integer, InputStream> {

        @Override
        public ModelLoader<Integer, InputStream> build(Context context, GenericLoaderFactory multiFactory) {
            return new UriStreamLoader(context, multiFactory.buildModelLoader(Uri.class, InputStream.class));
        }

        /**
         * The factory keeps no state, so there is nothing to release.
         */
        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
