package unnamed;

/**
 * A body holding a string, sent with the text/plain content type.
 */
public class StringBody implements Body<String> {
    public String text;
    /**
     * Filled from text on the first length or write call, using the platform default charset. It
     * is not refreshed if text changes afterwards, including through parse.
     */
    public byte[] bytes;

    @Override
    public String get() {
        // Returns text, which stays null until it is set or parsed.
        return toString();
    }

    @Override
    public int length() {
        if (bytes == null)
            bytes = text.getBytes();
        return bytes.length;
    }

    @Override
    public void parse(Request request, final CompletedCallback callback) {
        new StringLoader().setRequest(request).load(new ResultCallback<String>() {
            @Override
            public void onResult(Exception e, String result) {
                // text is set even on error, when the result may be null.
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
    public void write(DataEmitter sink, DataSink s, CompletedCallback completed) {
        if (bytes == null)
            bytes = text.getBytes();

        ByteSinkUtil.writeAll(s, bytes, completed);
    }

    @Override
    public String getContentType() {
        return "text/plain";
    }
}
