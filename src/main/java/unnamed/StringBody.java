/*
 * A request body that writes its text as one byte array and, when parsing, reads the whole emitter
 * into text through StringParser. length and write encode text once with String.getBytes() and
 * cache the array in bytes.
 */
package unnamed;

import com.koushikdutta.async.DataEmitter;
import com.koushikdutta.async.DataSink;
import com.koushikdutta.async.Util;
import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.body.AsyncHttpRequestBody;
import com.koushikdutta.async.parser.StringParser;

/**
 * A body holding a string, sent with the text/plain content type.
 */
public class StringBody implements AsyncHttpRequestBody<String> {
    public String text;
    public byte[] bytes;

    @Override
    public String get() {
        return toString();
    }

    @Override
    public int length() {
        // getBytes() uses the platform default charset. write sends this same cached array.
        if (bytes == null)
            bytes = text.getBytes();
        return bytes.length;
    }

    @Override
    public void parse(DataEmitter emitter, final CompletedCallback callback) {
        new StringParser().parse(emitter).setCallback(new FutureCallback<String>() {
            @Override
            public void onCompleted(Exception e, String result) {
                // text is set before the callback runs, so get() inside the callback returns the
                // parsed string. The exception, which may be null, is passed on unchanged.
                text = result;
                callback.onCompleted(e);
            }
        });
    }

    @Override
    public String toString() {
        return text;
    }

    @Override
    public boolean readFullyOnRequest() {
        return true;
    }

    @Override
    public void write(AsyncHttpRequest request, DataSink s, CompletedCallback completed) {
        if (bytes == null)
            bytes = text.getBytes();

        Util.writeAll(s, bytes, completed);
    }

    @Override
    public String getContentType() {
        return "text/plain";
    }
}
