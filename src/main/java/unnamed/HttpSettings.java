package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP helper's settings: getInstance() is the one instance, getConfig() its configuration, and
 * getCommonParams() a copy of the parameters that every request carries (UrlRequestBuilder).
 */
public final class HttpSettings {
    private static final HttpSettings INSTANCE = new HttpSettings();
    private final Map<String, String> params = new HashMap<>();

    public static HttpSettings getInstance() {
        return INSTANCE;
    }

    public HttpSettings getConfig() {
        return this;
    }

    public Map<String, String> getCommonParams() {
        return new HashMap<>(params);
    }
}
