package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;

/**
 * Stand-in for OkGo's request base (not served): runs the call on the shared OkHttp client,
 * retries a failed call up to OkGo's retry count, and reports on the main thread.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final HttpParams params = new HttpParams();

    Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R params(HttpParams params) {
        this.params.urlParamsMap.putAll(params.urlParamsMap);
        return (R) this;
    }

    protected abstract okhttp3.Request build(okhttp3.Request.Builder builder);

    protected HttpUrl.Builder urlWithParams() {
        HttpUrl.Builder b = HttpUrl.get(url).newBuilder();
        for (java.util.Map.Entry<String, String> e : params.urlParamsMap.entrySet()) b.addQueryParameter(e.getKey(), e.getValue());
        return b;
    }

    /**
     * Only onSuccess or onError is ever called here; OkGo's own request also calls the callback's
     * onStart before sending and onFinish afterwards.
     */
    public void execute(final StringCallback callback) {
        final Handler main = new Handler(Looper.getMainLooper());
        final okhttp3.Request request;
        try {
            request = build(new okhttp3.Request.Builder().tag(tag));
        } catch (RuntimeException e) {
            main.post(() -> callback.onError(new Response<>(null, -1, e)));
            return;
        }
        enqueue(request, OkGo.getInstance().getRetryCount(), callback, main);
    }

    private void enqueue(final okhttp3.Request request, final int retries, final StringCallback callback, final Handler main) {
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (retries > 0 && !call.isCanceled()) {
                    enqueue(request, retries - 1, callback, main);
                } else {
                    main.post(() -> callback.onError(new Response<>(null, -1, e)));
                }
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                final int code = response.code();
                final String body = response.body() == null ? null : response.body().string();
                main.post(() -> {
                    if (code >= 200 && code < 300) {
                        callback.onSuccess(new Response<>(body, code, null));
                    } else {
                        callback.onError(new Response<>(body, code, new IOException("HTTP " + code)));
                    }
                });
            }
        });
    }
}
