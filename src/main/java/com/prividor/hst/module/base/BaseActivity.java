/*
 * Base activity for screens that host a BridgeWebView. setupWebView enables JavaScript and DOM
 * storage, installs a chrome client that calls back into this activity for titles, file choosers
 * and full-screen video, and registers the getLocation and scanTestH5 JS handlers. Results of the
 * activities it starts come back through onActivityResult: request 101 for the file chooser and
 * AppConfig.resultCodeNine for the scanner. It also follows TacSdk login changes by storing or
 * clearing the token in BaseApplication and reloading the page on logout.
 */
package com.prividor.hst.module.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.UpdateAppHttpUtil;
import com.prividor.hst.module.util.WebMsgLog;
import com.yzq.zxinglibrary.common.Constant;

import gov.valbenix.iam.tacsdk.TacSdk;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.FileDownloader2;
import unnamed.PayResultCallback;

/**
 * 网页基类：配置 BridgeWebView（本地代理页面、JS 桥、全屏视频、文件选择、标题），
 * 处理扫码结果、定位权限与登录状态变化
 */
public class BaseActivity extends AppCompatActivity implements TacSdk.OnStatusChangedListener, CustomWebChromeClient.WebChromeCallback, PayResultCallback {
    private static final String[] LOCATION_PERMISSIONS = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    /**
     * Holds the page most recently set up or handed over by callRequestLocation. Scan results and
     * logout reloads act on this view, so a second setupWebView call replaces it.
     */
    public BridgeWebView webView;
    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;
    /**
     * Held between showFileChooser and the matching onActivityResult, then cleared once it has
     * been answered.
     */
    private ValueCallback<Uri[]> filePathCallback;

    public void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    /**
     * 加载本地代理服务上的模块页面
     */
    public void loadLocalPage(BridgeWebView bridgeWebView, Activity activity, int port) {
        setupWebView(bridgeWebView, "http://localhost:" + port + "/", activity, null);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public void setupWebView(BridgeWebView bridgeWebView, String url, Activity activity, ImageView loadingImage) {
        webView = bridgeWebView;
        WebSettings settings = bridgeWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        bridgeWebView.setWebChromeClient(new CustomWebChromeClient(this));
        // super is called first, so the bridge client's own page-finished handling still runs
        // before the optional loading image is hidden.
        bridgeWebView.setWebViewClient(new BridgeWebViewClient(bridgeWebView) {
            @Override
            public void onPageFinished(WebView view, String pageUrl) {
                super.onPageFinished(view, pageUrl);
                if (loadingImage != null) {
                    loadingImage.setVisibility(View.GONE);
                }
            }
        });
        bridgeWebView.registerHandler("getLocation", new LocationJsHandler(this, this, bridgeWebView));
        bridgeWebView.registerHandler("scanTestH5", (data, function) -> {
            // The JS callback is kept in ModelPresenter until the scanner returns;
            // onActivityResult then passes the decoded text to dealScanResult.
            ModelPresenter.getInstance().addScanCallFc(function);
            // The scanner is started from this activity even when activity is a different one, so
            // the result comes back to this onActivityResult.
            startActivityForResult(new Intent(activity, com.yzq.zxinglibrary.android.CaptureActivity.class), AppConfig.resultCodeNine);
        });
        WebMsgLog.write("load " + url);
        bridgeWebView.loadUrl(url);
    }

    /**
     * 带 token 下载文件到应用文件目录，结果（保存路径或错误）回传页面
     */
    public void downloadAppPackage(String filePath, String fileName, String token, CallBackFunction callback) {
        // The token is stored in BaseApplication before the request, replacing whatever token was
        // there, and it is not restored afterwards.
        BaseApplication.setToken(token);
        // Files are saved under a download folder inside the app's files directory, as
        // download/fileName. Start and progress events are not passed to the page; only the final
        // result is.
        new UpdateAppHttpUtil().downloadWithToken(filePath, getFilesDir() + File.separator + "download", fileName, new FileDownloader2.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long current) {
            }

            @Override
            public void onComplete(File file) {
                JSONObject data = new JSONObject();
                try {
                    // The exception is only declared here: put with a non-null key and a String
                    // value does not throw.
                    data.put("path", file.getPath());
                } catch (JSONException ignored) {
                }
                // Success answers with code 200 and data holding the path; an error answers with
                // 500, the error text appended to the failure message, and null data.
                callback.onCallBack(buildJsonResult(200, "下载成功", data).toString());
            }

            @Override
            public void onError(String error) {
                callback.onCallBack(buildJsonResult(500, "下载失败:" + error, null).toString());
            }
        });
    }

    /**
     * 同步登录状态：已登录时保存 token，否则清除
     */
    public void checkLoginExpiry() {
        // When the SDK reports no login, the token is cleared to null.
        BaseApplication.setToken(TacSdk.isLogin() ? TacSdk.getCurrentTokenSNO() : null);
    }

    public void initLocation(Activity activity) {
        // The outcome arrives in onRequestPermissionsResult of the given activity under request
        // code 100.
        ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, 100);
    }

    public static void callRequestLocation(BaseActivity baseActivity, AppCompatActivity activity, BridgeWebView webView) {
        // Points baseActivity at this web view first, then requests the permission through
        // activity, which may be a different instance.
        baseActivity.webView = webView;
        baseActivity.initLocation(activity);
    }

    public void onLoginSuccess() {
        checkLoginExpiry();
    }

    public FrameLayout createFullscreenContainer() {
        // The default returns null, which makes showCustomView refuse full-screen video at once; a
        // subclass that returns a container enables it.
        return null;
    }

    /**
     * The default ignores page titles; setTitle forwards them here.
     */
    public void onReceivedTitle(String title) {
    }

    /**
     * Always builds the keys code, msg and data. A null data becomes JSONObject.NULL, so the key
     * still appears; for example, (500, "x", null) gives code 500, msg x and data as JSON null.
     */
    public static JSONObject buildJsonResult(int code, String msg, JSONObject data) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("msg", msg);
            result.put("data", data == null ? JSONObject.NULL : data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 调用页面函数 fn(json)
     */
    public static void callWebFunction(BridgeWebView webView, String fn, String json) {
        if (webView != null) {
            // The JSON is inserted as raw script text, so it must be a valid JavaScript
            // expression. For example, fn onScan with {"a":1} runs onScan({"a":1}). Nothing
            // happens when webView is null.
            webView.loadUrl("javascript:" + fn + "(" + json + ")");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && filePathCallback != null) {
            // parseResult gives null when the chooser is cancelled, and that null is still
            // delivered so the page learns the choice is over.
            filePathCallback.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data));
            filePathCallback = null;
        }
        // Only a successful scan whose intent is present goes on to read CODED_CONTENT.
        if (requestCode == AppConfig.resultCodeNine && resultCode == RESULT_OK && data != null) {
            String result = data.getStringExtra(Constant.CODED_CONTENT);
            // String.valueOf writes the text "null" to the log when the extra is missing, rather
            // than passing null.
            Log.i("scan", String.valueOf(result));
            if (result != null) {
                ModelPresenter.getInstance().dealScanResult(result, this, null, webView);
            }
        }
    }

    @Override
    public void onLogin() {
        // the SDK's login screen waits for its host to close it
        TacSdk.closeLoginActivity();
        // The token is then synced through onLoginSuccess, which a subclass may override.
        onLoginSuccess();
    }

    /** 银行支付结果（PayUtil） */
    @Override
    public void onPayResult(String result) {
        Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onLogout() {
        // The token is cleared first, then the current page is reloaded if one has been set up.
        BaseApplication.setToken(null);
        if (webView != null) {
            webView.reload();
        }
    }

    @Override
    public void onUserInfoUpdate() {
    }

    @Override
    public void showAlert(String message) {
        WebMsgLog.write(message);
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean showFileChooser(WebView view, ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params) {
        // Returning true tells the WebView that this activity will deliver the result; it arrives
        // in onActivityResult under request 101.
        filePathCallback = callback;
        startActivityForResult(params.createIntent(), 101);
        return true;
    }

    @Override
    public void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // onHideCustomView removes the view from the container it gets at that time, so both calls
        // must return the same container.
        FrameLayout container = createFullscreenContainer();
        if (container == null) {
            // With no container, the video is refused at once by reporting it as hidden.
            callback.onCustomViewHidden();
            return;
        }
        customView = view;
        customViewCallback = callback;
        container.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.setVisibility(View.VISIBLE);
    }

    @Override
    public void onHideCustomView() {
        FrameLayout container = createFullscreenContainer();
        if (container != null && customView != null) {
            container.removeView(customView);
            container.setVisibility(View.GONE);
        }
        if (customViewCallback != null) {
            customViewCallback.onCustomViewHidden();
        }
        // Both fields are cleared after either branch, so a later show starts empty even when
        // there was no container.
        customView = null;
        customViewCallback = null;
    }

    @Override
    public void setTitle(String title) {
        // The title callback is routed to onReceivedTitle.
        onReceivedTitle(title);
    }

    @Override
    public void onDestroy() {
        // Unregisters from TacSdk status changes before the activity is destroyed.
        TacSdk.removeOnStatusChangedListener(this);
        super.onDestroy();
    }
}
