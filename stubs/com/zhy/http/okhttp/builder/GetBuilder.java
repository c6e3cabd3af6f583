package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import okhttp3.OkHttpClient;
import okhttp3.Request;

/** Stand-in for okhttp-utils' GET builder (library not served). */
public class GetBuilder {
    private final OkHttpClient client;
    private String url;

    public GetBuilder(OkHttpClient client) {
        this.client = client;
    }

    public GetBuilder url(String url) {
        this.url = url;
        return this;
    }

    /**
     * Sends the bare URL; the library also adds params and headers.
     */
    public RequestCall build() {
        return new RequestCall(client.newCall(new Request.Builder().url(url).get().build()));
    }
}
