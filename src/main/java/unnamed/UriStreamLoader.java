package unnamed;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriStreamLoader extends ar0<InputStream> {

    public UriStreamLoader(Context context, ad0<Uri, InputStream> uriLoader) {
        super(context, uriLoader);
    }

    /**
     * The default factory for {@link  UriStreamLoader}.
     */
    public static class UriStreamLoaderFactory implements bd0<Integer, InputStream> {

        /**
         * Wraps the Uri-to-InputStream loader taken from multiFactory.
         */
        @Override
        public ad0<Integer, InputStream> b(Context context, ex multiFactory) {
            return new UriStreamLoader(context, multiFactory.a(Uri.class, InputStream.class));
        }

        @Override
        public void a() {
            // Do nothing.
        }
    }
}
