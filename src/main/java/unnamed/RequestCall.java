package unnamed;

/**
 * The call for one built request (UrlRequestBuilder).
 */
public class RequestCall {
    public final GetRequest request;

    public RequestCall(GetRequest request) {
        this.request = request;
    }
}
