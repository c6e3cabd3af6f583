/*
 * Sends JSON bodies by POST through one shared OkHttpClient and hands the reply text to the
 * caller's callback, which runs on OkHttp's background thread, not the main thread.
 */
package com.prividor.hst.module.http;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class baseRequest {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public interface GetCallBack {
        void returnData(String data);
    }

    /**
     * POST JSON，返回内容（失败时为错误信息）交给回调
     */
    public static void postRequest(String url, JSONObject json, final GetCallBack callBack) {
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json.toString());
        CLIENT.newCall(new Request.Builder().url(url).post(body).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A network failure reaches the callback as a plain string: the exception message,
                // or the text "null" when there is none.
                callBack.returnData(String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read whatever the status code, so a 500 reply's text reaches
                // returnData just like a success. string() reads the whole body into memory.
                callBack.returnData(response.body().string());
            }
        });
    }
}
