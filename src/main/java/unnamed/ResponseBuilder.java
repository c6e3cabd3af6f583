/*
 * Every reply is one JSON object with a code, a message, an optional data value and an optional
 * callback id, all built by build. Success replies use code "0" and errors "-1", unless the caller
 * gives its own code. The helpers differ only in what goes into data and whether a callback id is
 * attached.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON text the auth H5 page receives: code "0" is success, msg the text, data the payload. */
public class ResponseBuilder {

    /**
     * put and putOpt drop null values, so a null msg, data or callbackId leaves that key out of
     * the text.
     */
    private static String build(String code, String msg, Object data, String callbackId) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code);
            json.put("msg", msg);
            json.putOpt("data", data);
            json.putOpt("callbackId", callbackId);
        } catch (JSONException e) {
            // keys are fixed and non-null
        }
        return json.toString();
    }

    private static JSONObject fields(String[] keys, Object[] values) {
        JSONObject data = new JSONObject();
        // Pairs keys and values by index up to the shorter array, so extras are dropped; for
        // example keys {"a","b"} with values {"1"} yields {"a":"1"}.
        for (int i = 0; i < keys.length && i < values.length; i++) {
            try {
                data.put(keys[i], values[i]);
            } catch (JSONException e) {
                // keys are non-null
            }
        }
        return data;
    }

    public static String error(String msg) {
        return build("-1", msg, null, null);
    }

    public static String success(String msg) {
        return build("0", msg, null, null);
    }

    public static String successWithField(String msg, String key, String value) {
        return build("0", msg, fields(new String[]{key}, new Object[]{value}), null);
    }

    public static String successWithFields(String msg, String[] keys, String[] values) {
        return build("0", msg, fields(keys, values), null);
    }

    public static String successWithArray(String msg, String key, String[] values) {
        // The values become a JSON array under the single key, for example {"list":["x","y"]}.
        return build("0", msg, fields(new String[]{key}, new Object[]{new JSONArray(java.util.Arrays.asList(values))}), null);
    }

    public static String callbackSuccess(String content, String callbackId) {
        return build("0", content, null, callbackId);
    }

    public static String callbackFailure(String content, String callbackId, String code) {
        return build(code, content, null, callbackId);
    }

    public static String aliPayAuthSuccess(String content, String callbackId, String tokenId) {
        return build("0", content, fields(new String[]{"tokenId"}, new Object[]{tokenId}), callbackId);
    }

    public static String livingDetectionSuccess(String msg, String data, String callbackId) {
        // data is a String here, so it is stored as a JSON string value and not as a nested
        // object.
        return build("0", msg, data, callbackId);
    }

    public static String livingDetectionFailure(String content, String callbackId, int code) {
        // The numeric code becomes its decimal text, so the code field is always a string.
        return build(String.valueOf(code), content, null, callbackId);
    }

    public static String localMobileAuthSuccess(String content, String callbackId, String redirectUri) {
        return build("0", content, fields(new String[]{"redirectUri"}, new Object[]{redirectUri}), callbackId);
    }
}
