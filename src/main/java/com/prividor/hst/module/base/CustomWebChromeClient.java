/*
 * Receives a WebView's chrome events and passes them to a WebChromeCallback supplied by the host
 * screen. JS alerts are cancelled and shown through the callback, and file-chooser requests are
 * handed to the callback together with the WebView's result channel. Fullscreen custom views and
 * page titles are forwarded after the default handling, while progress and confirm dialogs are
 * only logged and left to the platform.
 */
package com.prividor.hst.module.base;

import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public class CustomWebChromeClient extends WebChromeClient {

    /**
     * Set once in the constructor; the event methods below call it.
     */
    public final WebChromeCallback callback;

    /**
     * Implemented by the host screen to show the events this client forwards in its own UI.
     */
    public interface WebChromeCallback {
        void showAlert(String message);

        boolean showFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                FileChooserParams fileChooserParams);

        void showCustomView(View view, CustomViewCallback customViewCallback);

        void onHideCustomView();

        void setTitle(String title);
    }

    public CustomWebChromeClient(WebChromeCallback webChromeCallback) {
        this.callback = webChromeCallback;
    }

    @Override
    public void onHideCustomView() {
        super.onHideCustomView();
        if (callback != null) {
            callback.onHideCustomView();
        }
    }

    @Override
    public boolean onJsAlert(WebView webView, String url, String message, final JsResult result) {
        Log.i("chrome", "onJsAlert");
        // Cancelling makes the page's alert() return at once without the native dialog; returning
        // true below tells the WebView the alert was handled.
        result.cancel();// 屏蔽Webview原生提示框

        callback.showAlert(message);
        return true;
    }

    @Override
    public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
        Log.i("chrome", "onJsConfirm");
        // Keeps the platform's default confirm handling and only adds the log line.
        return super.onJsConfirm(webView, url, message, result);
    }


    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        Log.i("chrome", "newProgress: " + newProgress);
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        if (callback != null) {
            callback.setTitle(title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
        // The default handling runs first, then the callback receives the fullscreen view and the
        // callback to use when leaving it.
        super.onShowCustomView(view, customViewCallback);
        if (callback != null) {
            callback.showCustomView(view, customViewCallback);
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        Log.i("chrome", "onShowFileChooser");
        // These come from the page's input accept attribute and are only logged here; filtering is
        // left to the callback.
        String[] acceptTypes = fileChooserParams.getAcceptTypes();
        Log.i("chrome", "size: " + acceptTypes.length);
        for (String type : acceptTypes) {
            Log.i("chrome", "type: " + type);
        }
        // If this returns true, the Android contract requires filePathCallback.onReceiveValue to
        // be called later, with null on cancel, or the WebView will not open another chooser.
        return callback.showFileChooser(webView, filePathCallback, fileChooserParams);
    }
}
