package unnamed;

import okhttp3.OkHttpClient;

/** The one OkHttpClient of the payment calls; it keeps OkHttp's default certificate checks. */
public class UnsafeHttpClientProvider {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public static OkHttpClient getClient() {
        return CLIENT;
    }
}
