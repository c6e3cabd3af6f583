package unnamed;

import java.util.Map;

/**
 * A GET request with its url, tag, parameters, headers and id; build() makes the call for it
 * (UrlRequestBuilder).
 */
public class GetRequest {
    public final String url;
    public final Object tag;
    public final Map<String, String> params;
    public final Map<String, String> headers;
    public final int id;

    public GetRequest(String url, Object tag, Map<String, String> params, Map<String, String> headers, int id) {
        this.url = url;
        this.tag = tag;
        this.params = params;
        this.headers = headers;
        this.id = id;
    }

    public RequestCall build() {
        return new RequestCall(this);
    }
}
