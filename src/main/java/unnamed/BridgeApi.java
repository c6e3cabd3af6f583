/*
 * Two handlers the page can call. Each takes the WebView, the call's JSON params and a callback,
 * and answers through the callback with a JSON object whose code is 0 on success and -1 on
 * failure.
 */
package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.Toast;

import org.json.JSONException;
import org.json.JSONObject;

/** The methods the asset page reaches through the "bridge" name of JsBridgeRegistry. */
public class BridgeApi {

    public static void showToast(WebView view, JSONObject params, JsBridgeRegistry.Callback callback) throws JSONException {
        // optString does not throw when msg is missing, so the toast still shows.
        Toast.makeText(view.getContext(), params.optString("msg"), Toast.LENGTH_SHORT).show();
        callback.apply(new JSONObject().put("code", 0));
    }

    /** Answers the last known position, or code -1 when there is none or the permission is missing. */
    public static void getLocation(WebView view, JSONObject params, JsBridgeRegistry.Callback callback) throws JSONException {
        LocationManager manager = (LocationManager) view.getContext().getSystemService(Context.LOCATION_SERVICE);
        Location location = null;
        try {
            // Only enabled providers are asked. Of their cached fixes the newest by getTime wins,
            // e.g. a fix at time 2000 replaces one at 1000.
            for (String provider : manager.getProviders(true)) {
                Location last = manager.getLastKnownLocation(provider);
                if (last != null && (location == null || last.getTime() > location.getTime())) {
                    location = last;
                }
            }
        } catch (SecurityException e) {
            callback.apply(new JSONObject().put("code", -1).put("msg", "没有定位权限"));
            return;
        }
        // Null here means no enabled provider, or none with a cached fix.
        if (location == null) {
            callback.apply(new JSONObject().put("code", -1).put("msg", "暂无定位信息"));
        } else {
            callback.apply(new JSONObject().put("code", 0).put("latitude", location.getLatitude()).put("longitude", location.getLongitude()));
        }
    }
}
