/*
 * Request whose body comes from buildRequest with sdkConfig and obtain, and which reports version
 * 5.0.0.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public class SdkConfigInfo extends BaseRequest {
    @Override
    public JSONObject buildRequestBody() throws JSONException {
        return buildRequest("sdkConfig", "obtain");
    }

    @Override
    public String getVersion() {
        return "5.0.0";
    }
}
