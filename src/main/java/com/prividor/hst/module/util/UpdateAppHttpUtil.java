/*
 * Implements FileDownloader2's three download methods with one shared OkHttp client. Each method
 * builds a request: a plain GET, a GET with a token header, or an empty-body POST with a token
 * header. fetch then runs the request asynchronously, streams the body into the target file, and
 * posts onStart, onProgress, onComplete or onError to the main thread.
 */
package com.prividor.hst.module.util;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import unnamed.FileDownloader2;

/**
 * 文件下载：保存到 path/param（文件名），进度与结果回到主线程
 */
public class UpdateAppHttpUtil implements FileDownloader2 {
    /**
     * A single client for all downloads, so its connection pool and threads are reused.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    @Override
    public void download(@NonNull String url, @NonNull String path, @NonNull String param, @NonNull DownloadListener listener) {
        // The file is saved as param inside the path directory.
        fetch(new Request.Builder().url(url), new File(path, param), listener);
    }

    @Override
    public void downloadWithToken(@NonNull String url, @NonNull String path, @NonNull String param, @NonNull DownloadListener listener) {
        fetch(new Request.Builder().url(url).header("token", String.valueOf(com.prividor.hst.module.base.BaseApplication.getToken())), new File(path, param), listener);
    }

    @Override
    public void downloadByPostWithToken(@NonNull String url, @NonNull String path, @NonNull String param, String token, @NonNull DownloadListener listener) {
        // POST needs a body, so an empty one with no media type is sent. String.valueOf makes a
        // null token the text "null", because OkHttp rejects a null header value.
        fetch(new Request.Builder().url(url).header("token", String.valueOf(token)).post(okhttp3.RequestBody.create(null, new byte[0])), new File(path, param), listener);
    }

    private void fetch(Request.Builder request, final File target, final DownloadListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        // Posted before the call is queued, so onStart reaches the listener ahead of any progress
        // or result.
        main.post(listener::onStart);
        CLIENT.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> listener.onError(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    // A non-2xx reply goes to onError, for example with "HTTP 404", and no file is
                    // written.
                    if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                    target.getParentFile().mkdirs();
                    // contentLength is -1 when the server gives no length; progress then stays 0
                    // all the way through.
                    long total = response.body().contentLength(), current = 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(target)) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0; ) {
                            out.write(buf, 0, n);
                            current += n;
                            // Fraction from 0 to 1. For example, 4096 of 16384 bytes gives 0.25;
                            // the total is passed along with it.
                            final float progress = total > 0 ? (float) current / total : 0;
                            // One main-thread post for each chunk read, and each chunk is at most
                            // 8192 bytes.
                            main.post(() -> listener.onProgress(progress, total));
                        }
                    }
                    // Reached only after try-with-resources has closed both streams, so the file
                    // is fully written when onComplete runs.
                    main.post(() -> listener.onComplete(target));
                } catch (IOException e) {
                    main.post(() -> listener.onError(e.getMessage()));
                } finally {
                    // Closes the response on success and on every failure, releasing its
                    // connection.
                    response.close();
                }
            }
        });
    }
}
