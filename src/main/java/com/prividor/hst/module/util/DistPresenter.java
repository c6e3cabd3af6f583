/*
 * A single shared instance handles two kinds of request from web pages. Key-value pairs are stored
 * in the private "h5_cache" preferences. Bridge calls are passed, on the UI thread, to a handler
 * registered on a BridgeWebView, and the handler's result goes back to a named page function.
 */
package com.prividor.hst.module.util;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.prividor.hst.module.base.BaseActivity;
import com.prividor.hst.module.base.BaseApplication;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 页面经代理发来的原生调用：
 * setCacheData 的 JSON 键值存入本地；
 * jsBridge 的 {"handlerName","data","callback"} 交给页面已注册的桥处理器，结果回调页面函数 callback；
 * 请求本身答"操作成功"，数据格式错误时答错误
 */
public class DistPresenter {
    /**
     * Created eagerly; getInstance always returns this one object.
     */
    private static final DistPresenter INSTANCE = new DistPresenter();

    public static DistPresenter getInstance() {
        return INSTANCE;
    }

    public void saveCacheData(String body) {
        try {
            JSONObject json = new JSONObject(body);
            // All keys go through one editor and are applied together in a single asynchronous
            // write. optString stores non-string values as text, so {"a":1} stores "1".
            android.content.SharedPreferences.Editor editor = BaseApplication.getInstance()
                    .getSharedPreferences("h5_cache", Context.MODE_PRIVATE).edit();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, json.optString(key));
            }
            editor.apply();
        } catch (JSONException e) {
            Log.i("DistPresenter", "缓存数据格式错误: " + body);
        }
    }

    public void H5Mutually(String body, AsyncHttpServerResponse response, Activity activity, BridgeWebView givenView) {
        final JSONObject json;
        try {
            json = new JSONObject(body);
        } catch (JSONException e) {
            Log.i("DistPresenter", "交互数据格式错误: " + body);
            response.send("交互数据格式错误");
            return;
        }
        // The reply is sent before any handler runs, so it only confirms that the body parsed, not
        // that the call succeeded.
        response.send("操作成功");
        // optString gives "" for a missing key, so a body without "callback" never gets an answer
        // sent back to the page.
        final String handlerName = json.optString("handlerName");
        final String callback = json.optString("callback");
        // Bridge handlers and WebView calls must run on the UI thread, while this request arrives
        // on the server's thread.
        activity.runOnUiThread(() -> {
            // 首页代理创建时页面尚未设置 WebView，此时取该页面当前的 WebView
            BridgeWebView webView = givenView == null && activity instanceof BaseActivity ? ((BaseActivity) activity).webView : givenView;
            BridgeHandler handler = webView == null ? null : webView.messageHandlers.get(handlerName);
            // If no WebView or no handler with that name is found, a 404 result goes to the
            // callback, but only when a callback was named.
            if (handler == null) {
                if (!callback.isEmpty()) {
                    BaseActivity.callWebFunction(webView, callback, BaseActivity.buildJsonResult(404, "未找到处理方法: " + handlerName, null).toString());
                }
                return;
            }
            handler.handler(json.optString("data"), data -> {
                if (!callback.isEmpty()) {
                    // quote turns the handler's data into a JSON string literal, so the page
                    // function receives it as one string argument.
                    BaseActivity.callWebFunction(webView, callback, JSONObject.quote(data));
                }
            });
        });
    }
}
