package unnamed;

import android.net.Uri;
import android.webkit.WebView;

import org.json.JSONObject;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * The prompt-based JS bridge: the page calls prompt("JsBridge://name:callbackId/method?{json}");
 * the public static method(WebView, JSONObject, Callback) of the class registered under name runs,
 * and its Callback answers the page through JSBridge.onFinish(callbackId, json).
 */
public class JsBridgeRegistry {
    private static final Map<String, Map<String, Method>> REGISTRY = new HashMap<>();

    public static void register(String name, Class<?> api) {
        Map<String, Method> methods = new HashMap<>();
        for (Method method : api.getDeclaredMethods()) {
            Class<?>[] types = method.getParameterTypes();
            if (Modifier.isStatic(method.getModifiers()) && Modifier.isPublic(method.getModifiers()) && types.length == 3
                    && types[0] == WebView.class && types[1] == JSONObject.class && types[2] == Callback.class) {
                methods.put(method.getName(), method);
            }
        }
        REGISTRY.put(name, methods);
    }

    /** Runs one prompt message; returns what the prompt() call itself gives back ("" when not a bridge call). */
    public static String call(WebView view, String message) {
        if (message == null || !message.startsWith("JsBridge://")) {
            return "";
        }
        Uri uri = Uri.parse(message);
        Map<String, Method> methods = REGISTRY.get(uri.getHost());
        String path = uri.getPath();
        Method method = methods == null || path == null ? null : methods.get(path.substring(1));
        if (method == null) {
            return "no such method: " + message;
        }
        try {
            String query = uri.getQuery();
            JSONObject params = new JSONObject(query == null || query.isEmpty() ? "{}" : query);
            method.invoke(null, view, params, new Callback(view, String.valueOf(uri.getPort())));
            return "";
        } catch (Exception e) {
            return String.valueOf(e.getMessage());
        }
    }

    /** Answers one bridge call on the page. */
    public static class Callback {
        private final WebView view;
        private final String callbackId;

        Callback(WebView view, String callbackId) {
            this.view = view;
            this.callbackId = callbackId;
        }

        public void apply(final JSONObject result) {
            view.post(new Runnable() {
                @Override
                public void run() {
                    view.evaluateJavascript("JSBridge.onFinish('" + callbackId + "', " + result + ")", null);
                }
            });
        }
    }
}
