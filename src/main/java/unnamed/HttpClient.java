/*
 * Sends a form-encoded body by POST on the client from UnsafeHttpClientProvider. The outcome goes
 * to an HttpCallback on the main thread. The call runs asynchronously, so request returns at once.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The bank pay SDK's HTTP: POSTs a form-encoded body and answers on the main thread. */
public class HttpClient {
    private static final MediaType FORM = MediaType.parse("application/x-www-form-urlencoded; charset=utf-8");
    /**
     * OkHttp calls back on its own threads; posting through this handler lets the callbacks touch
     * views.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface HttpCallback {
        void onSuccess(String data);

        void onFailure(Exception e);
    }

    public static void request(String url, String body, final HttpCallback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(FORM, body)).build();
        UnsafeHttpClientProvider.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                MAIN.post(() -> callback.onFailure(e));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here, off the main thread, before posting. Any HTTP status, 404
                // included, ends in onSuccess with the body text.
                final String data = response.body().string();
                MAIN.post(() -> callback.onSuccess(data));
            }
        });
    }
}
