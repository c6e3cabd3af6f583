package com.zhy.http.okhttp.request;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** Stand-in for okhttp-utils' call (library not served): runs it and reports on the main thread; a non-2xx answer is an error. */
public class RequestCall {
    private final Call call;

    public RequestCall(Call call) {
        this.call = call;
    }

    /**
     * The id handed to the callback is always 0; the library passes the builder's id and also
     * calls onBefore and onAfter.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                main.post(() -> callback.onError(c, null, e, 0));
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                final String body = response.body().string();
                main.post(() -> {
                    if (response.isSuccessful()) callback.onResponse(body, 0);
                    else callback.onError(c, response, new IOException("HTTP " + response.code()), 0);
                });
            }
        });
    }
}
