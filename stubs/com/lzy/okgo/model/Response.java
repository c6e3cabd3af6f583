package com.lzy.okgo.model;

/** Stand-in for OkGo's response (not served): the converted body, or the failure, with the HTTP code. */
public class Response<T> {
    private final T body;
    private final int code;
    private final Throwable exception;

    public Response(T body, int code, Throwable exception) {
        this.body = body;
        this.code = code;
        this.exception = exception;
    }

    public T body() {
        return body;
    }

    public int code() {
        return code;
    }

    public Throwable getException() {
        return exception;
    }

    @Override
    public String toString() {
        return exception != null ? "Response{" + code + ", " + exception + "}" : "Response{" + code + ", " + body + "}";
    }
}
