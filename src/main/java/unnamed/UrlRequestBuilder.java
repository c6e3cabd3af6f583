/*
 * Builds a GET request whose parameters are written into the URL query, merging common parameters
 * from HttpSettings with those added on this builder.
 */
package unnamed;

import android.net.Uri;

import java.util.Map;

public class UrlRequestBuilder extends RequestBuilderBase<UrlRequestBuilder> {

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

    public RequestCall build() {
        Map<String, String> params = HttpSettings.getInstance().getConfig().getCommonParams();
        if (this.params != null) {
            params.putAll(this.params);
        }
        if (params != null) {
            this.url = appendQuery(this.url, params);
        }
        return new GetRequest(this.url, this.tag, params, this.headers, this.id).build();
    }

    /**
     * Adds parameters that are appended to the url query.
     *
     * @param params parameters to add
     */
    public UrlRequestBuilder addParams(Map<String, String> params) {
        // The first map passed in is kept itself, not copied, so later calls write into the
        // caller's map.
        if (this.params == null) {
            this.params = params;
        } else {
            this.params.putAll(params);
        }
        return this;
    }
}
