package unnamed;

import java.util.Map;

/**
 * Base of the request builders (UrlRequestBuilder): a is the url, b the tag, c the headers, d the
 * parameters and e the id.
 */
public abstract class fj0<T extends fj0<T>> {
    public String a;
    public Object b;
    public Map<String, String> c;
    public Map<String, String> d;
    public int e;
}
