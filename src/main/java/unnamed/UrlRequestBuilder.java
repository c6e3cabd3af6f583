package unnamed;

import android.net.Uri;

import java.util.Map;

public class UrlRequestBuilder extends fj0<UrlRequestBuilder> {

    /**
     * Returns urlString unchanged when it is null or the map is null or empty. Otherwise each
     * entry is appended as a query parameter, and parameters already in the URL are kept.
     */
    public String appendQuery(String urlString, Map<String, String> map) {
        if (urlString == null || null == map || map.isEmpty()) {
            return urlString;
        }
        Uri uri = Uri.parse(urlString);
        Uri.Builder builder = uri.buildUpon();
        for (String key : map.keySet()) {
            builder.appendQueryParameter(key, map.get(key));
        }
        return builder.build().toString();
    }

    public jq0 build() {
        Map<String, String> headers = gj0.e().d().a();
        // Entries added with addParams override global ones with the same key, and all of them end
        // up in the URL query.
        if (this.d != null) {
            headers.putAll(this.d);
        }
        if (headers != null) {
            this.a = appendQuery(this.a, headers);
        }
        jx getRequest = new jx(this.a, this.b, headers, this.c, this.e);
        return getRequest.b();
    }

    /**
     * Adds parameters that are appended to the url query.
     *
     * @param headers parameters to add
     */
    public UrlRequestBuilder addParams(Map<String, String> headers) {
        // The first map is kept by reference, so later calls write into the caller's map.
        if (this.d == null) {
            this.d = headers;
        } else {
            this.d.putAll(headers);
        }
        return this;
    }
}
