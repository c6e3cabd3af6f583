package unnamed;

import java.util.Map;

/**
 * A GET request with its url, tag, parameters, headers and id; b() makes the call for it
 * (UrlRequestBuilder).
 */
public class jx {
    public final String url;
    public final Object tag;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final int id;

    public jx(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public jq0 b() {
        return new jq0(this);
    }
}
