package com.github.lzyzsd.jsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for jsbridge's BridgeWebView (library not served), over WebView: the page's
 * {@code WebViewJavascriptBridge.callHandler(name, data, cb)} reaches the handler registered under
 * that name through a JavaScript interface, and the handler's answer goes back to {@code cb};
 * {@link #callHandler} / {@link #send} call the page's handlers the other way round.
 */
public class BridgeWebView extends WebView {
    static final String BRIDGE_JS = "javascript:(function(){if(window.WebViewJavascriptBridge)return;"
            + "var h={},c={},n=0;window.WebViewJavascriptBridge={"
            + "registerHandler:function(a,f){h[a]=f},"
            + "init:function(f){h._default=f},"
            + "callHandler:function(a,d,f){var id='cb_'+(++n);if(f)c[id]=f;AndroidBridge.callHandler(a,typeof d==='string'?d:JSON.stringify(d),id)},"
            + "send:function(d,f){this.callHandler('',d,f)},"
            + "_handleMessageFromNative:function(m){if(m.responseId){var f=c[m.responseId];delete c[m.responseId];if(f)f(m.responseData);return}"
            + "var f=h[m.handlerName||'_default'];if(f)f(m.data,function(r){AndroidBridge.response(m.callbackId||'',typeof r==='string'?r:JSON.stringify(r))})}};"
            + "document.dispatchEvent(new Event('WebViewJavascriptBridgeReady'))})()";

    public final Map<String, BridgeHandler> messageHandlers = new HashMap<>();
    private final Map<String, CallBackFunction> responseCallbacks = new HashMap<>();
    private BridgeHandler defaultHandler;
    private long uniqueId;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BridgeWebView(Context context) {
        super(context);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new PageSide(), "AndroidBridge");
        setWebViewClient(new BridgeWebViewClient(this));
    }

    void injectBridge() {
        loadUrl(BRIDGE_JS);
    }

    public void registerHandler(String handlerName, BridgeHandler handler) {
        if (handler != null) messageHandlers.put(handlerName, handler);
    }

    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    public void send(String data) {
        send(data, null);
    }

    public void send(String data, CallBackFunction responseCallback) {
        callHandler(null, data, responseCallback);
    }

    public void callHandler(String handlerName, String data, CallBackFunction callBack) {
        JSONObject m = new JSONObject();
        try {
            if (handlerName != null) m.put("handlerName", handlerName);
            m.put("data", data);
            if (callBack != null) {
                String id = "java_cb_" + (++uniqueId);
                responseCallbacks.put(id, callBack);
                m.put("callbackId", id);
            }
        } catch (org.json.JSONException ignored) {
        }
        toPage(m);
    }

    /**
     * Messages are sent to the page at once, with no queue for the time before the bridge script
     * is injected, unlike the library, which holds startup messages until the page has finished
     * loading.
     */
    private void toPage(JSONObject message) {
        String js = "javascript:WebViewJavascriptBridge._handleMessageFromNative(" + message + ");";
        if (Looper.myLooper() == Looper.getMainLooper()) loadUrl(js);
        else main.post(() -> loadUrl(js));
    }

    /** The object the page calls, on a WebView thread; the calls are handed to the main thread. */
    class PageSide {
        @JavascriptInterface
        public void callHandler(String handlerName, String data, String callbackId) {
            main.post(() -> {
                BridgeHandler handler = handlerName == null || handlerName.isEmpty() ? defaultHandler : messageHandlers.get(handlerName);
                if (handler == null) return;
                handler.handler(data, reply -> {
                    JSONObject m = new JSONObject();
                    try {
                        m.put("responseId", callbackId);
                        m.put("responseData", reply);
                    } catch (org.json.JSONException ignored) {
                    }
                    toPage(m);
                });
            });
        }

        @JavascriptInterface
        public void response(String callbackId, String data) {
            main.post(() -> {
                CallBackFunction f = responseCallbacks.remove(callbackId);
                if (f != null) f.onCallBack(data);
            });
        }
    }
}
