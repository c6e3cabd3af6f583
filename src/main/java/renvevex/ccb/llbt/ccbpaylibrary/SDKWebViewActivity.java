/*
 * Hosts a payment web page in a WebView and bridges it to native code. onCreate reads the launch
 * Intent extras, builds two result callbacks and calls initWebView. initWebView configures the
 * WebView, registers the "android" and "CCBSDK" JavaScript bridges, and loads the page by GET or
 * by form POST depending on versionFlag. The page drives the flow by navigating to custom-scheme
 * URLs that shouldOverrideUrlLoading intercepts: a "js" URL extracts payParams and payType and
 * hands off to dispatchByPayType, which starts a payment request or a mini program, while "ja" and
 * "fs" URLs end the screen. Payment outcomes return to the page through payResult(), and the final
 * order status label leaves through finishWithResult.
 */
package renvevex.ccb.llbt.ccbpaylibrary;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.webkit.JavascriptInterface;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import renvevex.ccb.llbt.ccbpaylibrary.utils.DragFloatActionButton;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

import unnamed.CcbPayTask;
import unnamed.ErrorMessage;
import unnamed.EventListener;
import unnamed.EventRegistry;
import unnamed.JsonResultCallback;
import unnamed.MapResultCallback;
import unnamed.OrderStatusReporter;
import unnamed.PayAppOrH5Builder;
import unnamed.PayMode;
import unnamed.PayResultCallback;
import unnamed.PayType01Request;
import unnamed.PayType02Request;
import unnamed.PayType04Request;
import unnamed.SdkManager;
import unnamed.StatusBarUtils;
import unnamed.WxAppConfig;

/**
 * 承载支付H5页面的WebView界面
 */
public class SDKWebViewActivity extends Activity {
    /**
     * Page address from the "url" extra; loaded or posted in initWebView, reloaded on an "oppo"
     * URL, and checked for null before dialing.
     */
    public String url = "";
    /**
     * Fields posted when versionFlag is "2", with ittPartySysId added to the body only when
     * non-empty; backUrl is also the base URL that onSDKExecutor loads with the page's parameters
     * appended.
     */
    public String tprtMode, tprtParm, bsnData, backUrl, payType,ittPartySysId;
    //支付选择页面
    public String payChooseUrl = "/online/mobile/paymentchoose.html";
    //客户服务电话
    public String customerPhone;
    public WebView webView;
    public ProgressBar progressBar;
    public DragFloatActionButton floatButton;
    public boolean payChooseFlag = false;
    /**
     * Result handler given to the 01, 02, 03 and 04 payment requests; it turns their response map
     * into a payResult() call or an error dialog.
     */
    public MapResultCallback payListener;
    /**
     * Result handler for the 05 payment task; maps the JSON ERRCODE to "Y" or "U" for payResult().
     */
    public JsonResultCallback jsonCallback;
    /**
     * Static, so one callback is shared by every instance of this activity and stays set until
     * replaced through setPayCallback.
     */
    public static PayResultCallback payCallback;
    /**
     * Original id of the mini program that startMiniProgram opens; miniAppPath is the page path to
     * which miniQuery is appended.
     */
    public String miniAppId = "gh_xxxxxxxxxxxx";// 填应用Id
    public String miniAppPath = "pages/index/index";// 填应用页面的路径
    /**
     * Status code from the ordrStCd query parameter of a "ja" or "fs" URL; looked up in
     * statusTextMap when the screen closes, and null selects the "d" label.
     */
    public String ordrStCd;

    /**
     * payParams is the parameter string cut out of the latest "js" URL and handed to whichever
     * request dispatchByPayType starts; pyOrdrNoParam is that URL's pyOrdrNo query value.
     */
    public String payParams, pyOrdrNoParam;
    /**
     * Set only when payParams contains selectBnkUrlAPP: bnkParams is payParams without its first
     * 17 characters, and miniQuery is the part of bnkParams from "token=" on.
     */
    public String miniQuery, bnkParams;
    /**
     * Latest dialog built by showPayDialog; each call replaces it.
     */
    public SweetAlertDialog payDialog;

    /**
     * Chooses how initWebView loads url: empty means a plain GET, "2" and "3" mean a form POST
     * with different fields, and any other value means a GET.
     */
    public String versionFlag;
    /**
     * Fields of the version "3" POST body, read from extras of the same names (MAC into mac).
     */
    public String cmdtyOrdrNo;
    public String pyOrdrNo;
    public String ordrEnqrFcnCd;
    public String mac;

    // 交易状态
    public static Map<String, String> statusTextMap = new HashMap<String, String>() {
        private static final long serialVersionUID = 1L;

        {
            // Maps a one-character order status code to the label reported by finishWithResult: 1
            // awaiting payment, 2 success, 3 failure, 4 full refund, 5 partial refund, 6 expired,
            // 9 cancelled, a processing, b awaiting reversal, d unknown status. A code not in the
            // map yields null.
            put("1", "待缴费");
            put("2", "成功");
            put("3", "失败");
            put("4", "全部退费");
            put("5", "部分退费");
            put("6", "失效");
            put("9", "取消");
            put("a", "处理中");
            put("b", "待冲正");
            put("d", "未知状态");
        }
    };

    /**
     * Registers the callback that finishWithResult notifies; because the field is static, it
     * reaches whichever instance reports a result next.
     */
    public static void setPayCallback(PayResultCallback callback) {
        payCallback = callback;
    }


    /**
     * Methods the page calls through window.android; the WebView invokes them on a background
     * thread, not the UI thread.
     */
    public class AppJsBridge {
        @JavascriptInterface
        public void GoBackToApp() {
            // Closes the screen without calling finishWithResult, so this path sets no "result"
            // extra.
            finish();
        }

        @JavascriptInterface
        public void goCustomerServiceTelephone(final String phoneNum) {
            // The number is stored first because, when permission is missing, dialing happens
            // later in onRequestPermissionsResult, which reads customerPhone; request code 1 ties
            // the two together.
            customerPhone = phoneNum;
            if (ContextCompat.checkSelfPermission(SDKWebViewActivity.this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SDKWebViewActivity.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            } else {
                dialCustomerService(customerPhone);
            }
        }

        @JavascriptInterface
        public void getKboard() {
            // Always answers the page with checkKboard('YES').
            sendKboardCheck("YES");
        }

        @JavascriptInterface
        public void getVoiceSearch() {
            // Forwards "VoiceSearch" to the SdkManager event listener if one is set;
            // getEventSearch does the same with "EventSearch".
            notifyCallbackEvent("VoiceSearch");
        }

        @JavascriptInterface
        public void getEventSearch() {
            notifyCallbackEvent("EventSearch");
        }

        @JavascriptInterface
        public void h5ToSDKToAppBack() {
            // Relays the page's back request to the SdkManager app-back listener, if one is set.
            notifyAppBack();
        }
    }

    /**
     * 此方法删除 searchBoxJavaBridge_ Bridge的对象
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public final void removeSearchBoxBridge() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    @SuppressLint({"RestrictedApi", "WrongViewCast"})
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.govpay_activity_sdkweb_view);
        // Runs after setContentView and uses getStatusBarColorRes, which a subclass may override.
        applyStatusBarColor(getStatusBarColorRes());

        webView = (WebView) findViewById(R.id.my_Webview1);
        progressBar = (ProgressBar) findViewById(R.id.pay_zf_progressBar);
        floatButton = (DragFloatActionButton) findViewById(R.id.btn);
        floatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the screen with the label for ordrStCd, or with the "d" label when no
                // status has arrived yet.
                finishWithResult(ordrStCd == null ? statusTextMap.get("d") : statusTextMap.get(ordrStCd));
                finish();
            }
        });

        try {
            // 获取H5页面地址并加载
            url = getIntent().getStringExtra("url");
            backUrl = getIntent().getStringExtra("Back_Url");
            // The boolean extra (default true) is turned into the string "true" or "false" before
            // the comparison.
            String showBtn = getIntent().getBooleanExtra("showBtn", true) + "";
            floatButton.setVisibility("true".equals(showBtn) ? View.VISIBLE : View.GONE);
            versionFlag = getIntent().getStringExtra("versionflag");
        } catch (Exception e) {
            Log.e("TAG", "发生异常：" + e.getMessage());
        }

        // A missing "url" extra leaves url null, and payChooseFlag then keeps its false default.
        if (!TextUtils.isEmpty(url)) {
            if (url != null) {
                if (url.contains(payChooseUrl)) {
                    payChooseFlag = true;
                } else {
                    payChooseFlag = false;
                }
            }
        }

        // Example: {"ERRCODE":"000000"} gives payResult('Y'). An ERRCODE of "-1" or "2", an empty
        // or other code, unparsable text, or a missing ERRCODE (get throws JSONException) all give
        // 'U'.
        jsonCallback = new JsonResultCallback() {

            @Override
            public void onResult(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (!TextUtils.isEmpty(jsonObject.get("ERRCODE").toString())) {
                        if (!jsonObject.get("ERRCODE").equals("-1") && !jsonObject.get("ERRCODE").equals("2")) {
                            if (jsonObject.get("ERRCODE").equals("000000")) {
                                notifyPayResult("Y");
                            } else {
                                notifyPayResult("U");
                            }
                        } else {
                            notifyPayResult("U");
                        }
                    } else {
                        notifyPayResult("U");
                    }
                } catch (Exception e) {
                    notifyPayResult("U");
                }
            }
        };

        payListener = new MapResultCallback() {
            @Override
            public void onFailed(String message) {
                // Any failure reported by a payment request becomes payResult('U').
                notifyPayResult("U");
            }

            @Override
            public void onSuccess(Map<String, String> responseMap){
                ErrorMessage message;
                Iterator iterator = responseMap.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry entry = (Map.Entry) iterator.next();

                }
                // An empty map gives 'U'. For types matched by "01" or "02", a STATUS value is
                // passed through unchanged. Without STATUS, the ERRMSG text, or else the ERRORMSG
                // text, is shown in a failure dialog instead of calling payResult, and with none
                // of the three the result is 'U'. Other types pass SUCCESS through, or give 'U'
                // when it is missing or empty.
                if (responseMap.size() != 0) {
                    boolean have = responseMap.containsKey("ERRMSG");
                    boolean have3 = responseMap.containsKey("ERRORMSG");
                    // "01".endsWith(payType) is true when payType is a suffix of "01", so both
                    // "01" and "1" match; dispatchByPayType uses the same test.
                    if ("01".endsWith(payType)) {
                        if (responseMap.containsKey("STATUS")) {
                            notifyPayResult((String) responseMap.get("STATUS"));
                        } else if (have) {
                            message = new ErrorMessage();
                            message.setMessage(responseMap.get("ERRMSG").toString());
                            message.setCode("");
                            showPayDialog(SDKWebViewActivity.this, "交易失败", (String) responseMap.get("ERRMSG").toString(), "", "确定");
                        } else if (have3) {
                            message = new ErrorMessage();
                            message.setMessage(responseMap.get("ERRORMSG").toString());
                            message.setCode("");
                            showPayDialog(SDKWebViewActivity.this, "交易失败", (String) responseMap.get("ERRORMSG").toString(), "", "确定");
                        } else {
                            notifyPayResult("U");
                        }
                    } else if ("02".endsWith(payType)) {
                        if (responseMap.containsKey("STATUS")) {
                            notifyPayResult((String) responseMap.get("STATUS"));
                        } else if (have) {
                            message = new ErrorMessage();
                            message.setMessage(responseMap.get("ERRMSG").toString());
                            message.setCode("");
                            showPayDialog(SDKWebViewActivity.this, "交易失败", (String) responseMap.get("ERRMSG").toString(), "", "确定");
                        } else if (have3) {
                            message = new ErrorMessage();
                            message.setMessage(responseMap.get("ERRORMSG").toString());
                            message.setCode("");
                            showPayDialog(SDKWebViewActivity.this, "交易失败", (String) responseMap.get("ERRORMSG").toString(), "", "确定");
                        } else {
                            notifyPayResult("U");
                        }
                    } else if (TextUtils.isEmpty((CharSequence) responseMap.get("SUCCESS"))) {
                        notifyPayResult("U");
                    } else {
                        notifyPayResult((String) responseMap.get("SUCCESS"));
                    }
                } else {
                    notifyPayResult("U");
                }
            }

        };

        EventRegistry.getInstance().register(new EventListener() {
        });

        // initWebView relies on webView, url and versionFlag, all set above.
        initWebView();
    }

    public final void initWebView() {
        String postData = "";
        // searchBoxJavaBridge_ is removed only on API levels above GINGERBREAD_MR1 and below
        // JELLY_BEAN_MR1, that is 11 to 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1
                && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            removeSearchBoxBridge();
        }

        WebSettings webSetting = webView.getSettings();
        // 设置WebView属性，能够执行JavaScript脚本
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAllowFileAccess(false);

        webSetting.setSavePassword(false);
        webSetting.setDomStorageEnabled(true);
        // The LOAD_CACHE_ELSE_NETWORK call below overrides this mode, so cached copies are used
        // whenever present, even when expired.
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSetting.setTextZoom(100);
        webSetting.setBlockNetworkLoads(false);

        /*
         * 先加载本地缓存，没有再取网络的
		 */
        webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSetting.setJavaScriptCanOpenWindowsAutomatically(true);

        // An injected object becomes visible to script only on the next page load, which is why
        // every bridge here is added before loadUrl or postUrl.
        webView.addJavascriptInterface(new AppJsBridge(), "android");

        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView view, String url, String message, final JsResult result) {

                // Replaces the default alert with a non-cancelable native dialog; result.confirm()
                // has to be called on OK, or the page's script stays blocked in alert().
                AlertDialog.Builder b = new AlertDialog.Builder(SDKWebViewActivity.this);
                b.setTitle("Alert");
                b.setMessage(message);
                b.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        result.confirm();
                    }
                });
                b.setCancelable(false);
                b.create().show();
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView view, String url, String message,
                                       final JsResult result) {

                // confirm and prompt keep WebChromeClient's default behavior.
                return super.onJsConfirm(view, url, message, result);
            }

            @Override
            public boolean onJsPrompt(WebView view, String url, String message,
                                      String defaultValue, final JsPromptResult result) {


                return super.onJsPrompt(view, url, message, defaultValue, result);
            }

            public void onProgressChanged(WebView view, int progress) {
                // The bar is hidden at 100 and shown with the current percentage otherwise, so it
                // reappears whenever a new load starts.
                if (progress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(progress);
                }
                super.onProgressChanged(view, progress);
            }
        });


        if (TextUtils.isEmpty(versionFlag)) {
            // 用于JS调用本地Android方法
            webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
            // No load happens when url is null or empty.
            if (!TextUtils.isEmpty(url)) {
                if (url != null) {
                    webView.loadUrl(url);
                }
            }
        } else {
            if (versionFlag.equals("2")) {
                try {
                    tprtMode = getIntent().getStringExtra("Tprt_Mode");
                    tprtParm = getIntent().getStringExtra("Tprt_Parm");
                    bsnData = getIntent().getStringExtra("Bsn_Data");
                    backUrl = getIntent().getStringExtra("Back_Url");
                    ittPartySysId = getIntent().getStringExtra("IttParty_Sys_Id");
                } catch (Exception e) {
                    Log.e("TAG", "发生异常：" + e.getMessage());
                }
                if (TextUtils.isEmpty(ittPartySysId)) {
                    // Builds the body by plain concatenation, escaping only "+" as %2B. Example:
                    // Tprt_Mode "A", Tprt_Parm "x+y" and Bsn_Data "z" give
                    // "Tprt_Mode=A&Tprt_Parm=x%2By&Bsn_Data=z". A missing extra appears as the
                    // text "null".
                    postData = ("Tprt_Mode=" + tprtMode + "&Tprt_Parm=" + tprtParm + "&Bsn_Data=" + bsnData).replace("+", "%2B");
                } else {
                    postData = ("Tprt_Mode=" + tprtMode + "&Tprt_Parm=" + tprtParm + "&Bsn_Data=" + bsnData + "&IttParty_Sys_Id=" + ittPartySysId).replace("+", "%2B");
                }

                try {
                    // 用于JS调用本地Android方法
                    webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                    if (!TextUtils.isEmpty(url)) {
                        if (url != null) {
                            // postUrl sends the UTF-8 bytes as the request body; an exception from
                            // getBytes or postUrl is caught and logged.
                            webView.postUrl(url, postData.getBytes("utf-8"));
                        }
                    }
                } catch (Exception e) {
                    Log.e("TAG", "发生异常：" + e.getMessage());
                }

            } else if ("3".equals(versionFlag)) {
                try {
                    // 获取H5页面地址并加载
                    cmdtyOrdrNo = getIntent().getStringExtra("cmdtyOrdrNo");
                    pyOrdrNo = getIntent().getStringExtra("pyOrdrNo");
                    ordrEnqrFcnCd = getIntent().getStringExtra("ordrEnqrFcnCd");
                    backUrl = getIntent().getStringExtra("Back_Url");
                    mac = getIntent().getStringExtra("MAC");
                } catch (Exception e) {
                    Log.e("TAG", "发生异常：" + e.getMessage());
                }
                // Same scheme for version "3": all four fields are always sent, and null ones
                // appear as "null".
                postData = ("cmdtyOrdrNo=" + cmdtyOrdrNo + "&pyOrdrNo=" + pyOrdrNo + "&ordrEnqrFcnCd=" + ordrEnqrFcnCd + "&MAC=" + mac).replace("+", "%2B");

                try {
                    // 用于JS调用本地Android方法
                    webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                    if (!TextUtils.isEmpty(url)) {
                        if (url != null) {
                            webView.postUrl(url, postData.getBytes("utf-8"));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                // 用于JS调用本地Android方法
                webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                if (!TextUtils.isEmpty(url)) {
                    if (url != null) {
                        webView.loadUrl(url);
                    }
                }
            }
        }

        // 重写响应方法，使点击链接后不使用浏览器打开
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Each finished page load tells the page sdkInterface('new').
                notifySdkInterface("new");
            }

            public void onReceivedSslError(WebView view,
                                           SslErrorHandler handler, SslError error) {
                // An SSL error cancels the load; on API 21 and above, mixed content is also
                // disallowed for later loads.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
                handler.cancel();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                Uri typeUri = Uri.parse(url);
                if (typeUri.getScheme().equals("js")) {
                    if (typeUri.getAuthority().equals("webview")) {
                        url = url.substring(url.indexOf("&") + 1,
                                url.lastIndexOf("&"));
                        if (url.contains("%22")) {
                            payParams = url.substring(url.indexOf("?") + 1,
                                    url.lastIndexOf("%22"));
                        } else {
                            payParams = url.substring(url.indexOf("?") + 1,
                                    url.lastIndexOf("\""));
                        }
                        if (payParams.contains("selectBnkUrlAPP")) {
                            // bnkParams must contain "token=", since indexOf returning -1 makes
                            // substring throw; startMiniProgram later appends miniQuery to the
                            // mini program path.
                            bnkParams = payParams.substring(17);
                            miniQuery = bnkParams.substring(bnkParams.indexOf("token="));
                        } else {
                            Log.i("TAG", "URL没有包含selectBnkUrlAPP");
                        }
                        //交易类型
                        payType = typeUri.getQueryParameter("selectpay");
                        pyOrdrNoParam = typeUri.getQueryParameter("pyOrdrNo");
                        OrderStatusReporter.getInstance().report(pyOrdrNoParam);

                        dispatchByPayType();

                    }

                    // js URLs are always consumed, whether or not the authority matched, so the
                    // WebView never tries to load them.
                    return true;

                } else if (typeUri.getScheme().equals("ja")) {
                    // ja steps back in page history when possible and otherwise closes with the
                    // status label; fs always closes.
                    ordrStCd = typeUri.getQueryParameter("ordrStCd");
                    if (webView.canGoBack()) {
                        webView.goBack();
                    } else {
                        finishWithResult(ordrStCd == null ? statusTextMap.get("d") : statusTextMap.get(ordrStCd));
                        finish();
                    }
                    return true;
                } else if (typeUri.getScheme().equals("fs")) {
                    ordrStCd = typeUri.getQueryParameter("ordrStCd");
                    finishWithResult(ordrStCd == null ? statusTextMap.get("d") : statusTextMap.get(ordrStCd));
                    webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                    finish();
                    return true;
                } else if (typeUri.getScheme().equals("oppo")) {
                    // oppo reloads the original page the way initWebView did: GET for an empty
                    // versionFlag, and the same POST rebuilt from the extras for "2".
                    if (TextUtils.isEmpty(versionFlag)) {
                        try {
                            webView.loadUrl(getIntent().getStringExtra("url"));
                        } catch (Exception e) {
                            Log.e("TAG", "发生异常：" + e.getMessage());
                        }
                    } else {
                        if (versionFlag.equals("2")) {
                            String oppoPostData;
                            try {
                                tprtMode = getIntent().getStringExtra("Tprt_Mode");
                                tprtParm = getIntent().getStringExtra("Tprt_Parm");
                                bsnData = getIntent().getStringExtra("Bsn_Data");
                                backUrl = getIntent().getStringExtra("Back_Url");
                                ittPartySysId = getIntent().getStringExtra("IttParty_Sys_Id");
                            } catch (Exception e) {
                                Log.e("TAG", "发生异常：" + e.getMessage());
                            }
                            if (TextUtils.isEmpty(ittPartySysId)) {
                                oppoPostData = ("Tprt_Mode=" + tprtMode + "&Tprt_Parm=" + tprtParm + "&Bsn_Data=" + bsnData).replace("+", "%2B");
                            } else {
                                oppoPostData = ("Tprt_Mode=" + tprtMode + "&Tprt_Parm=" + tprtParm + "&Bsn_Data=" + bsnData + "&IttParty_Sys_Id=" + ittPartySysId).replace("+", "%2B");
                            }

                            try {
                                // 用于JS调用本地Android方法
                                webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                                try {
                                    webView.postUrl(getIntent().getStringExtra("url"), oppoPostData.getBytes("utf-8"));

                                } catch (Exception e) {
                                    Log.e("TAG", "发生异常：" + e.getMessage());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        } else {
                            // 用于JS调用本地Android方法
                            webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                            // For any other versionFlag, url here is the intercepted oppo URL,
                            // because the parameter shadows the field. It does not start with
                            // http, so it goes to an ACTION_VIEW Intent, with a toast when no app
                            // can handle it.
                            if (url != null) {
                                if (url.startsWith("http:") || url.startsWith("https:")) {
                                    view.loadUrl(url);
                                    return false;
                                } else {
                                    try {
                                        Intent intent = new Intent(Intent.ACTION_VIEW);
                                        intent.setData(Uri.parse(url));
                                        startActivity(intent);
                                    } catch (Exception e) {
                                        Toast.makeText(SDKWebViewActivity.this, "暂无应用打开此链接", Toast.LENGTH_SHORT).show();
                                    }
                                    return true;
                                }

                            }
                            return false;
                        }
                    }


                }
                // Other schemes, and the oppo branches that reach this line, use the default
                // handling, so the WebView loads the URL itself.
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
    }

    /**
     * Calls the page's sdkInterface(jsonStr). On API 18 and below, loadUrl("javascript:...") is
     * posted to the UI thread; on 19 and above, evaluateJavascript is used and its return value is
     * ignored. jsonStr goes inside single quotes unescaped, so it must not contain a quote.
     */
    public void notifySdkInterface(String jsonStr) {
        if (android.os.Build.VERSION.SDK_INT <= 18) {
            String h5Function = "javascript:sdkInterface('" + jsonStr + "')";
            final String finalJs = h5Function;
            webView.post(new Runnable() {

                @Override
                public void run() {
                    webView.loadUrl(finalJs);
                }
            });
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            final String h5FunctionOver20 = "javascript:sdkInterface('" + jsonStr + "')";
            webView.evaluateJavascript(h5FunctionOver20, new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }

    /**
     * Calls payResult with the code chosen by the callbacks: "Y", "U", or a STATUS or SUCCESS
     * value. On API 18 and below, the CCBSDK bridge is added again before the call.
     */
    public void notifyPayResult(String resultStr) {
        if (android.os.Build.VERSION.SDK_INT <= 18) {
            webView.post(new Runnable() {

                @Override
                public void run() {
                    webView.addJavascriptInterface(new SdkExecutorBridge(), "CCBSDK");
                    webView.loadUrl("javascript:payResult('" + resultStr + "')");
                }
            });
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.evaluateJavascript("javascript:payResult('" + resultStr + "')", new ValueCallback<String>() {
                @Override
                public void onReceiveValue(String value) {

                }
            });
        }
    }


    /**
     * Calls checkKboard(param). On API 19 and above, evaluateJavascript is also posted, because it
     * has to run on the UI thread and getKboard arrives on the bridge thread; the script's return
     * value is logged.
     */
    public void sendKboardCheck(final String param) {
        if (android.os.Build.VERSION.SDK_INT <= 18) {
            final String h5function = "javascript:checkKboard('" + param + "')";
            webView.post(new Runnable() {

                @Override
                public void run() {
                    webView.loadUrl(h5function);
                }
            });
        } else if (android.os.Build.VERSION.SDK_INT >= 19) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    final String h5FunctionOver20 = "javascript:checkKboard('" + param + "')";
                    webView.evaluateJavascript(h5FunctionOver20,
                            new ValueCallback<String>() {
                                @Override
                                public void onReceiveValue(String s) {
                                    Log.e("result-js->", s);
                                }
                            });
                }
            });
        }


    }


    /**
     * Forwards a page event code to the SdkManager listener; nothing happens when no listener is
     * registered.
     */
    public void notifyCallbackEvent(String code) {

        if (SdkManager.getInstance().getEventListener() != null) {
            SdkManager.getInstance().getEventListener().onEvent(code);
        }

    }

    public void notifyAppBack() {
        if (SdkManager.getInstance().getAppBackListener() != null) {
            SdkManager.getInstance().getAppBackListener().onAppBack();
        }
    }

    /**
     * Exposed to the page as window.CCBSDK.
     */
    public class SdkExecutorBridge {
        @JavascriptInterface
        public void onSDKExecutor(final String params) {
            if (!TextUtils.isEmpty(backUrl)) {
                {
                    webView.post(new Runnable() {

                        @Override
                        public void run() {
                            webView.loadUrl(backUrl + "?" + params);
                        }
                    });
                }
            } else {
                return;
            }
        }
    }

    /**
     * Stores returnCode as the "result" extra with RESULT_OK, then notifies the SdkManager result
     * listener and payCallback when set. It does not close the screen, so each caller calls
     * finish() afterwards.
     */
    public void finishWithResult(String returnCode) {
        Intent intent = new Intent();
        intent.putExtra("result", returnCode);
        setResult(Activity.RESULT_OK, intent);
        if (SdkManager.getInstance().getResultListener() != null) {
            SdkManager.getInstance().getResultListener().onResult(returnCode);
        }
        if (payCallback != null) {
            payCallback.onPayResult(returnCode);
        }
    }

    /**
     * Tests 03, 04, 02, 01, 05 and 07 in that order. A null or empty payType, or one that is not a
     * suffix of any of them, does nothing. Example: payType "07" launches the mini program.
     */
    public final void dispatchByPayType() {
        if (TextUtils.isEmpty(payType)) {
            return;
        }
        if ("03".endsWith(payType)) {
            startAppOrH5Pay();
        } else if ("04".endsWith(payType)) {
            startPayType04();
        } else if ("02".endsWith(payType)) {
            startPayType02();
        } else if ("01".endsWith(payType)) {
            startPayType01();
        } else if ("05".endsWith(payType)) {
            startPayType05();
        } else if ("07".endsWith(payType)) {
            startMiniProgram();
        }
    }

    /**
     * Each start method builds its request with this activity as context, payParams as input and
     * payListener for the result; 05 uses jsonCallback instead, and 03 also sets APP_OR_H5_PAY
     * mode.
     */
    public void startPayType02() {
        new PayType02Request.Builder()
                .setContext(this)
                .setListener(payListener)
                .setParams(payParams)
                .build()
                .pay();
    }

    public void startAppOrH5Pay() {
        Log.i("TAG", "payAppOrH5");
        new PayAppOrH5Builder.Builder()
                .setContext(this)
                .setListener(payListener)
                .setParams(payParams)
                .setPayMode(PayMode.Type.APP_OR_H5_PAY)
                .build()
                .pay();

    }

    public void startPayType05() {
        new CcbPayTask.Builder()
                .setContext(this)
                .setCallback(jsonCallback)
                .setParams(payParams)
                .build()  //构建请求
                .pay();    //立即支付
    }


    public void startPayType04() {
        new PayType04Request.Builder()
                .setContext(this)
                .setListener(payListener)
                .setParams(payParams)
                .build()
                .pay();
    }


    public void startPayType01() {
        new PayType01Request.Builder()
                .setContext(this)
                .setListener(payListener)
                .setParams(payParams)
                .build()
                .pay();
    }

    /**
     * Opens the released mini program miniAppId at miniAppPath?miniQuery through the WXAPI created
     * with the configured app id. Example: miniQuery token=abc gives pages/index/index?token=abc;
     * if no selectBnkUrlAPP URL has arrived yet, miniQuery is null and the path ends in ?null.
     */
    public final void startMiniProgram() {
        final IWXAPI msgApi = WXAPIFactory.createWXAPI(this, WxAppConfig.getInstance().getAppId());
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = miniAppId; // 填小程序原始id
        req.path = miniAppPath + "?" + miniQuery;// 拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 打开正式版
        msgApi.sendReq(req);
    }


    /**
     * These static accessors take the activity as an argument; each setter assigns the field and
     * returns the same value.
     */
    public static void dispatchPay(SDKWebViewActivity SDKWebViewActivity) {
        SDKWebViewActivity.dispatchByPayType();
    }

    public static WebView getWebView(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.webView;
    }


    public static String getPayParams(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.payParams;
    }

    public static String setPayParams(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.payParams = param;
        return param;
    }


    public static String getMiniQuery(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.miniQuery;
    }

    public static String setMiniQuery(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.miniQuery = param;
        return param;
    }


    public static String getBnkParams(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.bnkParams;
    }

    public static String setBnkParams(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.bnkParams = param;
        return param;
    }

    public static String getPyOrdrNoParam(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.pyOrdrNoParam;
    }

    public static String setPyOrdrNoParam(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.pyOrdrNoParam = param;
        return param;
    }


    public static String getOrdrStCd(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.ordrStCd;
    }

    public static String setOrdrStCd(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.ordrStCd = param;
        return param;
    }


    public static String getPayType(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.payType;
    }

    public static String getTprtMode(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.tprtMode;
    }

    public static String setTprtMode(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.tprtMode = param;
        return param;
    }

    public static String getIttPartySysId(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.ittPartySysId;
    }

    public static String setIttPartySysId(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.ittPartySysId = param;
        return param;
    }


    public static String setPayType(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.payType = param;
        return param;
    }

    public static String getTprtParm(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.tprtParm;
    }

    public static String setTprtParm(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.tprtParm = param;
        return param;
    }


    public static String getBsnData(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.bsnData;
    }

    public static String setBsnData(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.bsnData = param;
        return param;
    }


    public static ProgressBar getProgressBar(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.progressBar;
    }


    public static String getBackUrl(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.backUrl;
    }

    public static String setBackUrl(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.backUrl = param;
        return param;
    }


    public static SweetAlertDialog getPayDialog(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.payDialog;
    }

    public static String setCustomerPhone(SDKWebViewActivity SDKWebViewActivity, String param) {
        SDKWebViewActivity.customerPhone = param;
        return param;
    }

    public static String getCustomerPhone(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.customerPhone;
    }


    public static String getVersionFlag(SDKWebViewActivity SDKWebViewActivity) {
        return SDKWebViewActivity.versionFlag;
    }

    /**
     * Returns with a toast when phone is empty or url is null; otherwise opens the dialer
     * prefilled with tel:phone.
     */
    public void dialCustomerService(String phone) {
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(SDKWebViewActivity.this, "联系客户电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (url == null) {
            Toast.makeText(SDKWebViewActivity.this, "联系客户电话不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + phone);
        intent.setData(data);
        startActivity(intent);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key steps back in page history and consumes the event; without history it
        // reports the status label, finishes, and then lets the default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            if (webView.canGoBack()) {
                webView.goBack();
                return true;

            } else {
                finishWithResult(ordrStCd == null ? statusTextMap.get("d") : statusTextMap.get(ordrStCd));
                this.finish();

            }
        }
        return super.onKeyDown(keyCode, event);
    }

    public void showPayDialog(Context context, String title, String content,
                              String leftMsg, String rightMsg) {
        // Only the confirm button is set, and pressing it dismisses the dialog without further
        // action.
        payDialog = new SweetAlertDialog(context);
        payDialog.setTitleText(title);
        payDialog.setContentText(content);

        payDialog.setConfirmText(rightMsg);
        payDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
            @Override
            public void onClick(SweetAlertDialog dialog) {
                payDialog.dismiss();
            }
        });

        payDialog.show();
    }

    @Override
    public void onBackPressed() {
        // When there is no page history, the default back handling runs.
        if (webView.canGoBack()) {
            webView.goBack();
            webView.removeAllViews();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Chooses status bar text style from the color's brightness, with the alpha byte masked off.
     * Example: white gives 0.299*255 + 0.578*255 + 0.114*255 ≈ 252.7, which is at least 192, so
     * dark text is used.
     */
    public final void applyStatusBarColor(@ColorRes int colorRes) {
        StatusBarUtils.setColor(this, colorRes);
        final int color = ContextCompat.getColor(this, colorRes);
        final int red = (color & 0xFF0000) >> 16;
        final int green = (color & 0xFF00) >> 8;
        final int blue = color & 0xFF;
        // 浅色背景使用深色状态栏字体
        final boolean dark = 0.299 * red + 0.578 * green + 0.114 * blue >= 192.0;
        setStatusBarDark(dark);
    }

    /**
     * 状态栏字体深色或浅色设置
     *
     * @param dark 是否深色模式
     */
    public void setStatusBarDark(boolean dark) {
        // dark selects StatusBarUtils.setDarkMode and otherwise setLightMode, both with the same
        // color resource.
        if (dark) {
            StatusBarUtils.setDarkMode(getWindow(), getStatusBarColorRes());
        } else {
            StatusBarUtils.setLightMode(getWindow(), getStatusBarColorRes());
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Request code 1 comes from goCustomerServiceTelephone: on grant the stored customerPhone
        // is dialed, otherwise a toast is shown. Other codes are ignored.
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dialCustomerService(customerPhone);
                } else {
                    Toast.makeText(this, "你禁止了拨打电话的权限", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
        }
    }


    @ColorRes
    public int getStatusBarColorRes() {
        // Both applyStatusBarColor and setStatusBarDark read this resource, so a subclass override
        // changes both.
        return R.color.white;
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The WebView is detached from its parent before destroy(). Loading is then stopped,
        // scripts disabled, and history and child views cleared, and the field is nulled so the
        // destroyed view is not used again.
        ViewParent parent = webView.getParent();
        if (parent != null) {
            ((ViewGroup) parent).removeView(webView);
        }

        webView.stopLoading();
        webView.getSettings().setJavaScriptEnabled(false);
        webView.clearHistory();
        webView.clearView();
        webView.removeAllViews();
        webView.destroy();

        webView = null;
        finish();
    }


    @Override
    public void onResume() {
        super.onResume();

    }

}
