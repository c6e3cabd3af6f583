package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A request named by service and method, sent with the version of its subclass (SdkConfigInfo).
 */
public abstract class BaseRequest {
    public abstract JSONObject buildRequestBody() throws JSONException;

    public abstract String getVersion();

    public JSONObject buildRequest(String service, String method) throws JSONException {
        JSONObject body = new JSONObject();
        body.put("service", service);
        body.put("method", method);
        body.put("version", getVersion());
        return body;
    }
}
