package unnamed;

/**
 * The call for one built request (UrlRequestBuilder).
 */
public class jq0 {
    public final jx request;

    public jq0(jx request) {
        this.request = request;
    }
}
