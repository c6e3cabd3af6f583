package com.lzy.okgo.request;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.RequestBody;

/** Stand-in for OkGo's POST request (not served): a JSON body when one is given, else the parameters as a form. */
public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private String json;

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        if (json != null) {
            return builder.url(urlWithParams().build()).post(RequestBody.create(MediaType.parse("application/json;charset=utf-8"), json)).build();
        }
        FormBody.Builder form = new FormBody.Builder();
        for (java.util.Map.Entry<String, String> e : params.urlParamsMap.entrySet()) form.add(e.getKey(), e.getValue());
        return builder.url(url).post(form.build()).build();
    }
}
