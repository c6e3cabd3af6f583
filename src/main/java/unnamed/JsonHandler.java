/*
 * Callback that receives a JSONObject along with an Android Context to act on it.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

public interface JsonHandler {
    void handle(Context context, JSONObject data);
}
