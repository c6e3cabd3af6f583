/*
 * Hosts a web page in a WebView and acts as the native side of its JavaScript bridge for identity
 * checks. onCreate reads the page URL, user details, a cookie map and option flags from the
 * launching Intent, installs the clients and the "androidJS" bridge, writes the cookies and then
 * loads the page. The page calls nativeMethod with a JSON request, and handleRequest dispatches on
 * its action. Quick actions return a response string at once, while auth flows store the page's
 * callback name and id, start an AuthManager call and later evaluate that callback in the page.
 * Final success or failure goes to the static listener set by setAuthListener, which must be set
 * before launch for those outcomes to close the activity.
 */
package com.alderel.auth.h5.ui;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import android.support.annotation.RequiresApi;

import com.alderel.auth.h5.R;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.AuthCallback;
import unnamed.AuthFailure;
import unnamed.ResultListener;
import unnamed.AuthManager;
import unnamed.AuthResult;
import unnamed.AuthSuccess;
import unnamed.ConfigKeys;
import unnamed.ConfigStore;
import unnamed.LivenessDetector;
import unnamed.RequestFields;
import unnamed.ResponseBuilder;

public class WebActivity extends Activity {
    private WebView webView;
    private ProgressDialog progressDialog = null;

    /**
     * Starts from the "mode" extra, but the aliPayAuth action can overwrite it; when true,
     * aliPayAuth and localMobileAuth use AuthManager instance 2 instead of 1.
     */
    private boolean mode = false;

    /**
     * Static, so it is shared by every instance of this activity and outlives each one;
     * authCompletion and authFailure only report and close when it is non-null.
     */
    private static ResultListener authListener;

    /**
     * Pending callback from onShowFileChooser; it is held until onActivityResult or the next
     * chooser request answers it, and nulled after each answer.
     */
    private ValueCallback<Uri[]> uploadCallbacks;
    private ValueCallback<Uri> uploadCallback;

    /**
     * The fields below default to empty strings and are only replaced by non-empty extras, so
     * getUserInfo never sends nulls for missing values.
     */
    String url = "";
    String name = "";
    String idNumber = "";
    String phone = "";
    /**
     * Cookie names mapped to values from the "map" extra; each entry is written for the start URL
     * before the first load.
     */
    private HashMap map;
    /**
     * When false, the authFailure action is ignored and the page stays open.
     */
    private boolean failQuit;
    /**
     * Authentication types given by the caller; getConfig falls back to
     * RequestFields.AUTH_TYPE_KEYS when this is null or empty.
     */
    private String[] pathTypes;

    String fallbackUrl = "";
    String fallbackState = "";

    /**
     * Fixed request code tying the video capture started by onShowFileChooser to its result in
     * onActivityResult.
     */
    private int requestCode = 1000;
    /**
     * JavaScript function name and request id from the latest async request; each new faceAuth,
     * aliPayAuth, localMobileAuth or livingDetection request overwrites them, so a result arriving
     * later is sent to whichever callback was stored last.
     */
    private String callbackFunction = "";
    private String callbackId = "";

    @Override
    public void onBackPressed() {
        String url = webView.getUrl();

        // A URL ending in "#/" or containing "#/?" counts as the page's root route, so back leaves
        // the activity; on any other route the WebView history is walked first. Example: a URL
        // ending "#/step2" with history calls goBack, while one ending "#/" finishes. A null URL
        // also finishes.
        if(url != null && !url.endsWith("#/") && !url.contains("#/?")) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ca_auth_web);

        // The extras are read before the WebView is set up, because configuration and the cookie
        // step below depend on url and map.
        mode = getIntent().getBooleanExtra("mode", false);
        failQuit = getIntent().getBooleanExtra("failQuit", false);
        pathTypes = getIntent().getStringArrayExtra("pathType");

        String _url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(_url)) {
            url = _url;
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("name"))) {
            name = getIntent().getStringExtra("name");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("idNumber"))) {
            idNumber = getIntent().getStringExtra("idNumber");
        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("phone"))) {
            phone = getIntent().getStringExtra("phone");
        }

        map = (HashMap) getIntent().getSerializableExtra("map");
        
        // The clients and bridge are installed before loadUrl so the first page load already sees
        // them.
        initWebView();

        configureWebSettings();

        // Cookies are written before loadUrl so the very first request to the start URL carries
        // them.
        if(map != null && map.size() > 0) {
            syncCookie(url, map);
        }

        webView.loadUrl(url);
    }

    private void initWebView() {
        webView = (WebView) findViewById(R.id.webView);

        webView.setWebViewClient(webViewClient);

        webView.setWebChromeClient(webChromeClient);

        webView.addJavascriptInterface(new JsBridge(), "androidJS");
    }

    private void configureWebSettings() {
        WebSettings webSettings = webView.getSettings();
        
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        //LOAD_DEFAULT(默认值) 根据cache-control决定是否从网络上取数据。
        //LOAD_NORMAL 已过时
        //LOAD_CACHE_NORMAL 已过时
        //LOAD_CACHE_ONLY 只读取缓存页面
        //LOAD_NO_CACHE 不使用缓存，只从网络获取数据
        //LOAD_CACHE_ELSE_NETWORK 只要本地有就读取缓存，无论缓存是否已经过期,否则从网络获取数据
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        //Web存储
        webSettings.setDomStorageEnabled(true);
    }

    /**
     * Must be called before the activity starts; the listener is kept in a static field, so the
     * last one set wins for all instances.
     */
    public static void setAuthListener(ResultListener listener) {
        WebActivity.authListener = listener;
    }

    /**
     * Joins every entry as "key=value;" into one string and hands it to setCookie for the given
     * URL. Example: a map with a=1 and b=2 gives "a=1;b=2;" or "b=2;a=1;", since HashMap iteration
     * order is not fixed.
     */
    private void syncCookie(String url, HashMap map) {
        String cookie = "";

        Iterator<Map.Entry<String, String>> it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, String> entry =  it.next();
            cookie += entry.getKey() + "=" + entry.getValue() + ";";
        }

        setCookie(url, cookie);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void setCookie(String url, String cookieStr) {
        // Any exception from CookieManager is swallowed, so a cookie failure never stops the page
        // from loading; flush() persists the cookies and needs API 21.
        try {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            cookieManager.setCookie(url, cookieStr);
            cookieManager.flush();
        } catch (Exception e) {
        }
    }

    private class JsBridge {
        @JavascriptInterface
        public String nativeMethod(String params) {
            try {
                JSONObject jsonObject = new JSONObject(params);
                return handleRequest(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return "";
        }
    }

    /**
     * Returns the response string for synchronous actions; async actions, unknown actions and
     * requests whose "params" are absent fall through to the final empty string. Only a request
     * without an "action" key gets the "invalid request" error.
     */
    private String handleRequest(JSONObject jsonObject) {
        if (jsonObject.has("action")) {
            String action = jsonObject.optString("action");

            if (action.equals("back")) {
                // finish() is posted to the UI thread because this method runs on the bridge
                // thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else if(action.equals("faceAuth")) {
                // Without a "callback" the user sees a message and no flow starts, since the
                // result would have nowhere to go.
                if(jsonObject.has("callback")) {
                    callbackFunction = jsonObject.optString("callback");
                    callbackId = jsonObject.optString("callbackId");

                    if (jsonObject.has("params")) {
                        try {
                            JSONObject params = jsonObject.getJSONObject("params");

                            if(!params.has("faceIdToken")) {
                                return ResponseBuilder.error("faceId为空");
                            }
                            String faceId = params.optString("faceIdToken");

                            if(!params.has("release")) {
                                return ResponseBuilder.error("release为空");
                            }

                            // A release value of "1" selects AuthManager instance 2; any other
                            // value, including an empty one, keeps instance 1.
                            int faceMode = 1;
                            String release = params.optString("release");
                            if(release.equals("1")) {
                                faceMode = 2;
                            }

                            // The empty second argument and false flag are passed as they stand;
                            // the result arrives later through sendResult, and this method still
                            // returns an empty string to the page.
                            AuthManager.getInstance(faceMode).faceAuth(this, "", faceId,  false, new AuthCallback() {
                                @Override
                                public void onResult(AuthResult result) {
                                    // Success is normalised to "0", and any other code is sent as
                                    // its decimal text with the message.
                                    if(result.getCode() == 0) {
                                        sendResult("0", result.getMessage());
                                    } else {
                                        sendResult(result.getCode() + "", result.getMessage());
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            return ResponseBuilder.error(e.getMessage());
                        }
                    }
                } else {
                    AppUtils.showMessage(WebActivity.this, "无回调地址");
                }
            } else if(action.equals("aliPayAuth")) {
                if(jsonObject.has("callback")) {
                    callbackFunction = jsonObject.optString("callback");
                    callbackId = jsonObject.optString("callbackId");

                    if (jsonObject.has("params")) {
                        try {
                            JSONObject params = jsonObject.getJSONObject("params");

                            if(!params.has("state")) {
                                return ResponseBuilder.error("状态为空");
                            }
                            String state = params.optString("state");

                            // A release value writes the mode field, so it also changes later
                            // localMobileAuth calls. Example: release "1" here sets mode true, and
                            // a following localMobileAuth uses instance 2 even if the "mode" extra
                            // was false. Without a release value, mode is kept.
                            if(params.has("release")) {
                                String release = params.optString("release");
                                if(release.equals("1")) {
                                    mode = true;
                                } else {
                                    mode = false;
                                }
                            }

                            AuthManager.getInstance(mode ? 2 : 1).aliPayAuth(this, state, new AuthCallback() {
                                @Override
                                public void onResult(AuthResult result) {
                                    if(result.getCode() == 0) {
                                        // On success the result data is forwarded as the token id;
                                        // on failure an empty one is sent.
                                        sendAliPayResult("0", result.getMessage(), result.getData());
                                    } else {
                                        sendAliPayResult(result.getCode() + "", result.getMessage(), "");
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            return ResponseBuilder.error(e.getMessage());
                        }
                    }
                } else {
                    AppUtils.showMessage(WebActivity.this, "无回调地址");
                }
            } else if(action.equals("authCompletion")) {
                if (jsonObject.has("params")) {
                    try {
                        JSONObject params = jsonObject.getJSONObject("params");

                        if(!params.has("code")) {
                            return ResponseBuilder.error("状态码为空");
                        }
                        String code = params.optString("code");

                        // The state is optional and defaults to an empty string.
                        String state = "";
                        if(params.has("state")) {
                            state = params.optString("state");
                        }

                        // Only with a listener set is the result delivered and the activity
                        // closed; otherwise the page stays open and the code is dropped.
                        if(WebActivity.authListener != null) {
                            WebActivity.authListener.onSuccess(new AuthSuccess(code, state));

                            finish();
                        }

                    } catch (JSONException e) {
                        return ResponseBuilder.error(e.getMessage());
                    }
                }
            } else if(action.equals("authFailure")) {
                if (jsonObject.has("params")) {
                    try {
                        JSONObject params = jsonObject.getJSONObject("params");

                        if(!params.has("code")) {
                            return ResponseBuilder.error("状态码为空");
                        }
                        String code = params.optString("code");

                        String msg = "";
                        if(params.has("msg")) {
                            msg = params.optString("msg");
                        }

                        String domain = "";
                        if(params.has("domain")) {
                            domain = params.optString("domain");
                        }

                        // Both failQuit and a registered listener are required; if either is
                        // missing, the failure is not reported and the page keeps control.
                        if(failQuit) {
                            if(WebActivity.authListener != null) {
                                WebActivity.authListener.onFailure(new AuthFailure(code, msg, domain));

                                finish();
                            }
                        }

                    } catch (JSONException e) {
                        return ResponseBuilder.error(e.getMessage());
                    }
                }
            } else if(action.equals("localMobileAuth")) {
                if(jsonObject.has("callback")) {
                    callbackFunction = jsonObject.optString("callback");
                    callbackId = jsonObject.optString("callbackId");
                    // Unlike faceAuth, the instance is chosen by the current mode field, not by a
                    // release value in the request.
                    int mMode = 1;
                    if(mode) {
                        mMode = 2;
                    }

                    AuthManager.getInstance(mMode).localMobileAuth(WebActivity.this, new AuthCallback() {
                        @Override
                        public void onResult(AuthResult result) {
                            if(result.getCode() == 0) {
                                sendLocalMobileAuthResult("0", result.getMessage(), result.getData());
                            } else {
                                sendLocalMobileAuthResult(result.getCode() + "", result.getMessage(), "");
                            }
                        }
                    });
                } else {
                    AppUtils.showMessage(WebActivity.this, "无回调地址");
                }
            } else if (action.equals("deviceInfo")) {
                //设备信息合集
                String uuid = AppUtils.getDeviceId(this);
                String sysVersion = android.os.Build.VERSION.RELEASE;
                String deviceModel = android.os.Build.MODEL;
                String deviceBrand = android.os.Build.BRAND;
                String deviceType = "android";
                String version = "0.4.0";
                String channel = "个人多源SDK";
                // The seven values go in this fixed order together with
                // RequestFields.DEVICE_FIELDS, so adding or moving one means checking that key
                // list as well.
                String[] deviceFields = new String[] {uuid, version, channel, deviceType, sysVersion, deviceModel, deviceBrand};
                String msg = "获取设备信息集合成功";
                return ResponseBuilder.successWithFields(msg, RequestFields.DEVICE_FIELDS, deviceFields);
            } else if (action.equals("getUserInfo")) {
                //用户信息合集
                String[] userInfo = new String[] {name, idNumber, phone};
                return ResponseBuilder.successWithFields("获取用户信息成功", RequestFields.USER_FIELDS, userInfo);
            } else if (action.equals("setEnvConfiguration")) {
                if(!jsonObject.has("params")) {
                    return ResponseBuilder.error("参数为空");
                }
                try {
                    JSONObject params = jsonObject.getJSONObject("params");
                    if (!params.has("release")) {
                        return ResponseBuilder.error("是否正式环境为空");
                    }

                    String release = params.optString("release");
                    // The flag is persisted through ConfigStore, not held in this activity; any
                    // release value other than "1" stores false. livingDetection reads it later to
                    // pick its instance.
                    if(release.equals("1")) {
                        ConfigStore.getInstance(this).putBoolean(ConfigKeys.RELEASE, true);
                    } else {
                        ConfigStore.getInstance(this).putBoolean(ConfigKeys.RELEASE, false);
                    }
                    return ResponseBuilder.success("设置环境成功");

                } catch (JSONException e) {
                    return ResponseBuilder.error(e.getMessage());
                }
            } else if(action.equals("generateP10") || action.equals("verifyPin") || action.equals("changePin") || action.equals("saveCert") || action.equals("readCert") || action.equals("readAllCerts") || action.equals("deleteCert") || action.equals("encodeEnveloper") || action.equals("decodeEnveloper") || action.equals("sign") || action.equals("verifySignature") || action.equals("certItem") || action.equals("certExtension")) {
                // certificate actions are not handled here
            } else if(action.equals("version")) {
                String version = "v3";
                return ResponseBuilder.successWithField( "获取证书SDK版本号成功", "version", version);
            } else if(action.equals("getConfig")) {
                // The default is stored back into pathTypes, so later getConfig calls reuse it.
                if(pathTypes == null || pathTypes.length <= 0) {
                    pathTypes = RequestFields.AUTH_TYPE_KEYS;
                }
                return ResponseBuilder.successWithArray( "获取配置信息成功", "authType", pathTypes);
            } else if(action.equals("livingDetectionInit")) {
                if(!jsonObject.has("params")) {
                    return ResponseBuilder.error("参数为空");
                }

                try {
                    JSONObject params = jsonObject.getJSONObject("params");
                    if(!params.has("mode")) {
                        return ResponseBuilder.error("活体识别类型为空");
                    }

                    // optInt gives 0 when "mode" is present but not a number.
                    int faceMode = params.optInt("mode");
                    String[] initRet = LivenessDetector.getInstance().init(WebActivity.this, faceMode);
                    // init returns a two-element array: element 0 equal to "0" means success, and
                    // element 1 carries the message in either case. The catch takes any exception,
                    // so a failure inside init also becomes an error response.
                    if(initRet[0].equals("0")) {
                        return ResponseBuilder.successWithField("活体识别初始化成功", "initMsg", initRet[1]);
                    } else {
                        return ResponseBuilder.error(initRet[1]);
                    }
                } catch (Exception e) {
                    return ResponseBuilder.error(e.getMessage());
                }
            } else if(action.equals("livingDetection")) {
                if(jsonObject.has("callback")) {
                    callbackFunction = jsonObject.optString("callback");
                    callbackId = jsonObject.optString("callbackId");

                    if (jsonObject.has("params")) {
                        try {
                            JSONObject params = jsonObject.getJSONObject("params");

                            if(!params.has("token")) {
                                return ResponseBuilder.error("token为空");
                            }
                            String token = params.optString("token");

                            if(!params.has("appId")) {
                                return ResponseBuilder.error("appId为空");
                            }
                            String appId = params.optString("appId");

                            if(!params.has("appName")) {
                                return ResponseBuilder.error("appName为空");
                            }
                            String appName = params.optString("appName");

                            // The error text for a missing url is just "url".
                            if(!params.has("url")) {
                                return ResponseBuilder.error("url");
                            }
                            // This local url shadows the start URL field; only this request's
                            // value goes to livingDetection.
                            String url = params.optString("url");

                            // A stored RELEASE of true selects instance 2 and is also passed on as
                            // the debug argument.
                            boolean debug = ConfigStore.getInstance(WebActivity.this).getBoolean(ConfigKeys.RELEASE);
                            int faceMode = 1;
                            if(debug) faceMode = 2;

                            AuthManager.getInstance(faceMode).livingDetection(WebActivity.this, token, url, appId, appName, debug,  new AuthCallback() {
                                @Override
                                public void onResult(AuthResult result) {
                                    if(result.getCode() == 0) {
                                        // The code is passed as an int here, unlike the string
                                        // codes of the other send methods.
                                        sendLivingDetectionResult(0, result.getData());
                                    } else {
                                        sendLivingDetectionResult(result.getCode(), result.getData());
                                    }
                                }
                            });
                        } catch (JSONException e) {
                            return ResponseBuilder.error(e.getMessage());
                        }
                    }
                } else {
                    AppUtils.showMessage(WebActivity.this, "无回调地址");
                }
            } else if(action.equals("uploadLivingDetectionVideo")) {
                return ResponseBuilder.success("上传视频成功");
            }
        } else {
            return ResponseBuilder.error("无效请求");
        }

        return "";
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Any scheme other than http or https is handed to the system with ACTION_VIEW;
                // web URLs stay in this WebView. Returning false from the catch, for example when
                // no app can open the link, lets the WebView try the URL itself.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                } else {
                    view.loadUrl(url);
                }

                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            super.onPageFinished(webView, s);
        }

        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            super.onReceivedError(view, request, error);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // never load a page whose certificate failed validation
            handler.cancel();
        }
    };

    private WebChromeClient webChromeClient = new WebChromeClient() {
        //处理js警告框
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // The alert is confirmed at once and true is returned, so no dialog is shown and the
            // page's alert() returns immediately.
            result.confirm();
            return true;
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        @Override
        public void onPermissionRequest(PermissionRequest request) {
            Uri origin = request.getOrigin();
            // Compares against the start URL from the Intent, not the page currently shown.
            // Resources are granted only when the host matches ignoring case and the scheme
            // matches exactly; for example, the same host over http when the start URL is https is
            // denied.
            Uri start = Uri.parse(url);
            if (origin != null && start.getHost() != null && start.getHost().equalsIgnoreCase(origin.getHost())
                    && TextUtils.equals(start.getScheme(), origin.getScheme())) {
                request.grant(request.getResources());
            } else {
                request.deny();
            }
        }

        @Override
        public boolean onShowFileChooser(WebView mWebView,  ValueCallback<Uri[]> filePathCallback,  FileChooserParams fileChooserParams) {
            // Any earlier pending callback is answered with null first, because the WebView waits
            // for a value on each callback before it will open another chooser.
            if (uploadCallbacks != null) {
                uploadCallbacks.onReceiveValue(null);
            }
            uploadCallbacks = filePathCallback;

            // Whatever the page asks for, the chooser is answered with a video recorded by a
            // camera app.
            Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);

            if (takeVideoIntent.resolveActivity(getPackageManager()) != null) {
                startActivityForResult(takeVideoIntent, requestCode);
            } else {
                // With no app able to record video, the page is answered at once with null so its
                // file input is not left waiting.
                uploadCallbacks.onReceiveValue(null);
                uploadCallbacks = null;
            }

            // Returning true tells the WebView this activity owns the callback and will answer it.
            return true;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == this.requestCode) {
            // Results for the video request are ignored when no callback is pending, such as after
            // a cancelled chooser.
            if (null == uploadCallback && null == uploadCallbacks) return;

            // A cancelled or failed capture answers each pending callback with null and clears it,
            // so the next chooser starts fresh.
            if (resultCode != RESULT_OK) {
                if (null != uploadCallback) {
                    uploadCallback.onReceiveValue(null);
                    uploadCallback = null;
                }

                if (null != uploadCallbacks) {
                    uploadCallbacks.onReceiveValue(null);
                    uploadCallbacks = null;
                }
            }

            if (resultCode == RESULT_OK) {
                Uri result;

                // The recorded video's URI comes from the result Intent's data and is wrapped in a
                // one-element array for the multi-file callback.
                result = intent.getData();

                if (null != uploadCallback) {
                    uploadCallback.onReceiveValue(result);
                    uploadCallback = null;
                }

                if (null != uploadCallbacks) {
                    uploadCallbacks.onReceiveValue(new Uri[]{result});
                    uploadCallbacks = null;
                }
            }
        }
    }

    private void sendResult(String code,  String content) {
        final String finalCode = code;
        final String finalContent = content;

        // evaluateJavascript must run on the UI thread, and the AuthCallback may arrive on another
        // one, so the script is built and run inside runOnUiThread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = finalContent;
                // Code "0" builds a success body with the stored callbackId; any other code builds
                // a failure body that also carries the code.
                if(finalCode.equals("0")) {
                    msg = ResponseBuilder.callbackSuccess(finalContent, callbackId);
                } else {
                    msg = ResponseBuilder.callbackFailure(finalContent, callbackId, finalCode);
                }

                // quote turns the JSON text into a JavaScript string literal, so the page's
                // function gets one string argument to parse. Example: a callback "cb" and body
                // {"a":1} give cb("{\"a\":1}").
                String url = callbackFunction + "(" + JSONObject.quote(msg) + ")";
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    private void sendAliPayResult(String code,  String content,  String tokenId) {
        final String finalCode = code;
        final String finalContent = content;
        final String finalTokenId = tokenId;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = finalContent;
                if(finalCode.equals("0")) {
                        // Success also carries the token id from the auth result; failures drop it
                        // and use the shared failure format.
                        msg = ResponseBuilder.aliPayAuthSuccess(finalContent, callbackId, finalTokenId);
                } else {
                    msg = ResponseBuilder.callbackFailure(finalContent, callbackId, finalCode);
                }

                String url = callbackFunction + "(" + JSONObject.quote(msg) + ")";
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    private void sendLivingDetectionResult(int code,  String content) {
        final int finalCode = code;
        final String finalContent = content;

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String msg = finalContent;
                if(finalCode == 0) {
                    // On success the result data is sent under a fixed success message; on failure
                    // the data itself serves as the message, together with the int code.
                    msg = ResponseBuilder.livingDetectionSuccess("活体识别成功", finalContent, callbackId);
                } else {
                    msg = ResponseBuilder.livingDetectionFailure(finalContent, callbackId, finalCode);
                }

                String url = callbackFunction + "(" + JSONObject.quote(msg) + ")";
                webView.evaluateJavascript(url, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String value) {
                    }
                });
            }
        });
    }

    /**
     * The body is built and evaluated on the calling thread; on success it also carries
     * redirectUri, which holds the auth result data, and on failure the shared failure format is
     * used.
     */
    private void sendLocalMobileAuthResult(String code,  String content,  String redirectUri) {
        String msg = content;
        if(code.equals("0")) {
            msg = ResponseBuilder.localMobileAuthSuccess(content, callbackId, redirectUri);
        } else {
            msg = ResponseBuilder.callbackFailure(content, callbackId, code);
        }

        // The script is formed the same way as in the other send methods: the stored callback name
        // called with the quoted JSON body.
        String url = callbackFunction + "(" + JSONObject.quote(msg) + ")";
        webView.evaluateJavascript(url, new ValueCallback<String>() {
            @Override
            public void onReceiveValue(String value) {
            }
        });
    }
}
