/*
 * Request for a single URL that sends only a fixed User-Agent header and no extra parameters; `i`
 * and `p` both return that URL.
 */
package unnamed;

import com.amap.api.col._3sl.m;

import java.util.Hashtable;
import java.util.Map;

public final class UserAgentRequest extends m {
    public String url;

    public UserAgentRequest(String str) {
        this.url = str;
    }

    @Override
    public final Map<String, String> k() {
        return null;
    }

    @Override
    public final String i() {
        return p();
    }

    @Override
    public final Map<String, String> n() {
        // A new table is built on each call, so callers can change it without affecting later
        // requests.
        Map<String, String> hashtable = new Hashtable<>(32);
        hashtable.put("User-Agent", "MAC=channel:amapapi");
        return hashtable;
    }

    @Override
    public final String p() {
        return this.url;
    }
}
