package unnamed;

import java.util.HashMap;
import java.util.Map;

/**
 * The HTTP helper's settings: e() is the one instance, d() its configuration, and a() a copy of
 * the parameters that every request carries (UrlRequestBuilder).
 */
public final class gj0 {
    private static final gj0 INSTANCE = new gj0();
    private final Map<String, String> params = new HashMap<>();

    public static gj0 e() {
        return INSTANCE;
    }

    public gj0 d() {
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<>(params);
    }
}
