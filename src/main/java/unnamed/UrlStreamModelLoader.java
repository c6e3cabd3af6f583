package unnamed;

import android.content.Context;

import java.io.InputStream;
import java.net.URL;

public class UrlStreamModelLoader extends d31<InputStream> {
    public UrlStreamModelLoader(ad0<qy, InputStream> urlLoader) {
        super(urlLoader);
    }

    public static class Factory implements bd0<URL, InputStream> {
        public Factory() {
        }

        @Override
        public ad0<URL, InputStream> b(Context context, ex factories) {
            // URL loading is handed to whatever loader the factories return for qy to InputStream.
            return new UrlStreamModelLoader(factories.a(qy.class, InputStream.class));
        }

        /**
         * Empty: this factory keeps no state of its own.
         */
        @Override
        public void a() {
        }
    }
}
