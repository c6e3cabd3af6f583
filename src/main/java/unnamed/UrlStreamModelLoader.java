/*
 * Loads input streams for java.net.URL models by delegating to a loader for GlideUrl models; the
 * nested factory builds this loader.
 */
package unnamed;

import com.bumptech.glide.load.model.GenericLoaderFactory;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.UrlLoader;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamModelLoader extends UrlLoader<InputStream> {
    public UrlStreamModelLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
        // The UrlLoader base wraps each URL in a GlideUrl and asks this delegate for the fetcher.
        super(urlLoader);
    }

    public static class Factory implements ModelLoaderFactory<URL, InputStream> {
        public Factory() {
        }

        @Override
        public ModelLoader<URL, InputStream> build(Context context, GenericLoaderFactory factories) {
            // URL loading is handed to whatever loader the factories return for GlideUrl to InputStream.
            return new UrlStreamModelLoader(factories.buildModelLoader(GlideUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
        }
    }
}
