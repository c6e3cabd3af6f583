package unnamed;

import java.util.Map;

/**
 * Base of the request builders (UrlRequestBuilder): the url, tag, headers, parameters and id.
 */
public abstract class RequestBuilderBase<T extends RequestBuilderBase<T>> {
    public String url;
    public Object tag;
    public Map<String, String> headers;
    public Map<String, String> params;
    public int id;
}
