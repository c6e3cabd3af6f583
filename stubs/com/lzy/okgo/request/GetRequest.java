package com.lzy.okgo.request;

/** Stand-in for OkGo's GET request (not served): parameters go in the query. */
public class GetRequest<T> extends Request<T, GetRequest<T>> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected okhttp3.Request build(okhttp3.Request.Builder builder) {
        return builder.url(urlWithParams().build()).get().build();
    }
}
