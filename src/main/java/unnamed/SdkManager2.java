package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/** State of the running bank pay request: its activity and the JsonResultCallback ("listener") its outcome goes to. */
public class SdkManager2 {
    private static final SdkManager2 INSTANCE = new SdkManager2();
    private final Map<String, Object> params = new HashMap<>();

    public static SdkManager2 getInstance() {
        return INSTANCE;
    }

    public void putParam(String key, Object value) {
        params.put(key, value);
    }

    public void callbackResult(String result) {
        Object listener = params.get("listener");
        if (listener instanceof JsonResultCallback) {
            ((JsonResultCallback) listener).onResult(result);
        }
    }

    public void callbackError(String code, String message) {
        try {
            callbackResult(new JSONObject().put("ERRCODE", code).put("ERRMSG", message).toString());
        } catch (JSONException e) {
            callbackResult("{}");
        }
    }

    /** A bank reply succeeded when its ERRCODE is 000000. */
    public boolean isSuccess(JSONObject result) {
        return "000000".equals(result.optString("ERRCODE"));
    }
}
