package com.prividor.hst.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.prividor.hst.R;
import com.prividor.hst.WebMsgActivity;
import com.prividor.hst.module.base.BaseActivity;
import com.prividor.hst.module.base.BaseApplication;
import com.prividor.hst.module.bean.BaseInfo;
import com.prividor.hst.module.bean.db.ModelItem;
import com.prividor.hst.module.bean.event.CheckPortEvent;
import com.prividor.hst.module.bean.event.CloseBindShipNoticeEvent;
import com.prividor.hst.module.http.ProxyServer;
import com.prividor.hst.module.util.ActivityCollector;
import com.prividor.hst.module.util.FileUtils;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.Permissions.RxPermissions;
import com.prividor.hst.module.util.RxBus;
import com.prividor.hst.module.util.ShareUtil;
import com.prividor.hst.module.util.StringUtils;
import com.prividor.hst.module.util.dialog.AlertDialogUtil;
import com.prividor.hst.module.util.dialog.DensityUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.Socket;
import java.util.concurrent.ThreadLocalRandom;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.FileDownloader;
import unnamed.WebLoader;

public class MyActivity extends BaseActivity {

    /**
     * Created on first addDisposable. It holds the startWebView probe and the RxBus subscription,
     * so clearDisposables in onDestroy can cancel them.
     */
    public CompositeDisposable disposables;
    /**
     * Key into ModelPresenter's port and server maps and into BaseInfo's model items; it is also
     * passed to BaseApplication.setUserId. It stays null when the intent carries no extras.
     */
    public String label;

    public String url;
    /**
     * Title passed in the intent; while it is non-empty it takes precedence over titles reported
     * by the page.
     */
    public String titleExtra ="";

    @BindView(R.id.my_webview)
    public BridgeWebView myWebview;
    @BindView(R.id.img_bitmap)
    public ImageView imgBitmap;
    @BindView(R.id.rb_back)
    public View rbBack;
    @BindView(R.id.layout_close)
    public LinearLayout  layoutClose;
    @BindView(R.id.layout_dialog)
    public LinearLayout  layoutDialog;
    @BindView(R.id.ll_tool)
    public LinearLayout  ll_tool;
    @BindView(R.id.iv_close)
    public View iv_close;
    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    @BindView(R.id.fl_video)
    public FrameLayout fl_video;
    @BindView(R.id.title)
    public TextView title;

    /**
     * Local proxy port; 0 means none has been assigned yet, which makes startWebView draw a random
     * one.
     */
    public int port = 0;

    /**
     * All five ids route here. layout_close and iv_close start MainActivities before finishing,
     * while rb_back only finishes and returns to whatever is below on the back stack.
     */
    @OnClick({R.id.rb_back, R.id.layout_close, R.id.layout_dialog, R.id.iv_close, R.id.message})
    public void btnClick(View view) {
        switch (view.getId()) {
            case R.id.rb_back:
                finish();
                break;
            case R.id.layout_close:
            case R.id.iv_close:
                Intent intent = new Intent(MyActivity.this, MainActivities.class);
                startActivity(intent);
                finish();
                break;
            case R.id.layout_dialog:
                showDescriptionDialog();
                break;
            case R.id.message:
                startActivity(new Intent(this,WebMsgActivity.class));
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceivedTitle(String s) {
        super.onReceivedTitle(s);
        // A null or empty title extra lets the page's own title fill the header; otherwise the
        // title set in onCreate stays.
        if(TextUtils.isEmpty(titleExtra))
          title.setText(s);
    }

    public final void subscribeCheckPortEvent(){
        // Every CheckPortEvent posted on RxBus re-probes the port for this activity. The
        // subscription is added to disposables, so it ends when the activity is destroyed.
        addDisposable(RxBus.get().toFlowable(CheckPortEvent.class).subscribe(checkPortEvent -> {
            onCheckPortEvent(checkPortEvent);
        }));
    }

    private void onCheckPortEvent(CheckPortEvent checkPortEvent) throws Exception {
        checkPortAvailable();
    }

    /**
     * Lazily creates the composite so callers never find it null.
     */
    public void addDisposable(Disposable disposable) {
        if (null == this.disposables) {
            disposables = new CompositeDisposable();
        }
        this.disposables.add(disposable);
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this);
        setStatusBarColor(getResources().getColor(R.color.alpha_cccccc));
        setContentView(R.layout.web_layout);
        // Binding must follow setContentView, because the generated binding looks up views in the
        // inflated layout and throws if any is missing. The title and visibility calls below rely
        // on it.
        ButterKnife.bind(this);

        String closeFlag = getIntent().getStringExtra("closeFlag");
        boolean isShowTop = getIntent().getBooleanExtra("isShowTop", false);

        titleExtra = getIntent().getStringExtra("title");
        title.setText(titleExtra);

        // isShowTop wins over closeFlag: it shows the top bar and hides the tool strip. Otherwise
        // a closeFlag of "1" hides both and leaves only the back button, and any other value shows
        // the tool strip.
        if (isShowTop) {
            ll_tool.setVisibility(View.GONE);
            rl_top.setVisibility(View.VISIBLE);
        } else {
            if ("1".equals(closeFlag)) {
                ll_tool.setVisibility(View.GONE);
                rl_top.setVisibility(View.GONE);
                rbBack.setVisibility(View.VISIBLE);
            } else {
                ll_tool.setVisibility(View.VISIBLE);
                rl_top.setVisibility(View.GONE);
            }
        }

        Bundle extras = getIntent().getExtras();
        // Without extras, url and label stay null. If the probed port is busy, startWebView then
        // loads a fixed fallback address instead of url.
        if(null != extras) {
            url = extras.getString("lokiUrl");
            label = extras.getString("label");
            BaseApplication.setUserId(label);
        }

        // The loading dialog opened here is dismissed through hideProgress when the page is loaded
        // directly.
        ModelPresenter.getInstance().showProgressDialog(this,"正在加载...");
        // 已分配过端口则沿用
        if (ModelPresenter.getInstance().getmPortMap().containsKey(label)) {
            // A label seen before keeps its port, so startWebView skips drawing a new one and
            // probes that same port.
            port = ModelPresenter.getInstance().getmPortMap().get(label);
        }

        // startWebView returns at once and its probe result is delivered later on the main thread.
        // As a result, the handlers registered next are in place before either branch runs.
        startWebView();
        registerJsHandlers();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        if(!TextUtils.isEmpty(label)){
            // Tear down the label's proxy and drop it from the shared map, so a later reloadProxy
            // for the same label finds no server.
            ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get(label);
            if(null != proxyServer){

                proxyServer.cancleHttpRequest();
                proxyServer.onUnsubscribe();
                proxyServer.closeProxy();
                ModelPresenter.getInstance().getmServerMap().remove(label);

            }
            // Models whose label starts with "Preview" are deleted through ModelPresenter when
            // this page closes; other labels keep theirs.
            if (label.startsWith("Preview"))
                ModelPresenter.getInstance().deleteModel(label);
        }
        // Posted on EventBus, not RxBus, so only EventBus subscribers to CloseBindShipNoticeEvent
        // learn that this page closed.
        EventBus.getDefault().post(new CloseBindShipNoticeEvent());
        clearDisposables();
        ActivityCollector.removeActivity(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * 检查端口，空闲时重新启动代理
     */
    public final void checkPortAvailable() {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    Socket socket = new Socket("127.0.0.1", getPort(MyActivity.this));
                    socket.close();
                    Log.i("MyActivity", "Port " + getPort(MyActivity.this) + " is already in use");
                    e.onNext(0);
                } catch (IOException ex) {
                    Log.i("MyActivity", "Port " + getPort(MyActivity.this) + " is can use");
                    e.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer state) {

                    // Restarts the proxy on the same port (isAddPort false), but only when the
                    // port is free and the activity is not destroyed; busy ports and errors are
                    // ignored.
                    if (state == 1 && !isDestroyed()) { // 端口可用

                        startProxy(MyActivity.this,false);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    /**
     * 分配端口并检查，空闲时启动代理，否则直接加载页面
     */
    public final void startWebView() {

        // Draws from 49152 inclusive to 65535 exclusive, retrying while any label already holds
        // the value. For example, if 50000 is drawn and already mapped, another draw follows until
        // an unused number appears.
        if (port == 0) {
            ThreadLocalRandom tlr = ThreadLocalRandom.current();
            port = tlr.nextInt(49152, 65535);
            while (ModelPresenter.getInstance().getmPortMap().containsValue(port)) {
                port = tlr.nextInt(49152, 65535);
            }
        }

        // Same probe as checkPortAvailable: it emits 1 for a free port and 0 when something is
        // already listening.
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    Socket socket = new Socket("127.0.0.1", getPort(MyActivity.this));
                    socket.close();
                    Log.i("MyActivity", "Port " + getPort(MyActivity.this) + " is already in use");
                    e.onNext(0);
                } catch (IOException ex) {
                    Log.i("MyActivity", "Port " + getPort(MyActivity.this) + " is can use");
                    e.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // Registered so that clearDisposables drops the result if the activity is
                    // destroyed before the probe finishes.
                    addDisposable(d);
                }

                @Override
                public void onNext(Integer state) {

                    if (state == 1) { // 端口可用

                        // Passing true makes reloadProxy draw a fresh port rather than use the one
                        // just probed, and then call startWebView again to probe that new port.
                        startProxy(MyActivity.this,true);
                    } else {

                        // A busy port is treated as already serving. The progress dialog closes
                        // and the lokiUrl page, or a fixed fallback address when url is null,
                        // loads directly. Handlers are then registered again and the
                        // CheckPortEvent subscription starts, which happens only in this branch.
                        hideProgress(MyActivity.this);
                        if (getUrl(MyActivity.this) != null) {
                            WebLoader.load("smart", getUrl(MyActivity.this), MyActivity.this);
                            setupWebView(myWebview, getUrl(MyActivity.this), MyActivity.this, imgBitmap);
                        } else {
                            setupWebView(myWebview, "https://www.baidu.com/", MyActivity.this, null);
                        }
                        bindJsHandlers(MyActivity.this);
                        subscribeCheckPort(MyActivity.this);
                    }
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });
    }

    public final void dismissProgressDialog(){
        ModelPresenter.getInstance().dismissProgressDialog();
    }

    /**
     * clear disposes every held subscription but keeps the composite usable, so later
     * addDisposable calls still work.
     */
    public void clearDisposables() {
        if (null != this.disposables) {
            disposables.clear();
        }
    }

    public final void registerJsHandlers(){

        // The handler names are the strings the page's JavaScript calls through the bridge. Each
        // handler receives the JSON text sent with the call and may reply through jsCallback.
        myWebview.registerHandler("shareWebPage", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                ShareUtil.getInstance().shareWebPage(data);
            }
        });
        myWebview.registerHandler("downloadFileWithToken", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                Log.i("MyActivity","文件下载");

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // filePath and fileName are required. token is optional and becomes an empty
                    // string when absent, since optString defaults to "". Missing required keys
                    // get an invalid-input reply, and malformed JSON gets a failure reply from the
                    // catch below.
                    if(jsonObject.has("filePath") && jsonObject.has("fileName")){
                        final String filePath = jsonObject.optString("filePath");
                        final String fileName = jsonObject.optString("fileName");
                        final String token = jsonObject.optString("token");
                        RxPermissions rxPermissions = new RxPermissions(MyActivity.this);
                        // Storage read and write permissions are requested before each download.
                        // The download starts only when the permission result is true; otherwise a
                        // toast asks the user to enable storage in settings.
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    downloadAppPackage(filePath, fileName,token,jsCallback);

                                } else {
                                    Toast.makeText(MyActivity.this,"请到设置中打开存储权限",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else{
                        jsCallback.onCallBack("入参不符合规范");
                    }

                } catch (JSONException e) {
                    jsCallback.onCallBack("下载数据失败");
                    e.printStackTrace();
                }

            }
        });
        myWebview.registerHandler("downloadBase64", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                Log.i("MyActivity","文件下载");

                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // Same checks as downloadFileWithToken, plus an optional params string that is
                    // forwarded to FileDownloader.downloadFile together with the callback.
                    if(jsonObject.has("filePath") && jsonObject.has("fileName")){
                        final String filePath = jsonObject.optString("filePath");
                        final String fileName = jsonObject.optString("fileName");
                        final String token = jsonObject.optString("token");
                        final String params = jsonObject.optString("params");
                        RxPermissions rxPermissions = new RxPermissions(MyActivity.this);
                        rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    FileDownloader.downloadFile(filePath, fileName,token,params,jsCallback);

                                } else {
                                    Toast.makeText(MyActivity.this,"请到设置中打开存储权限",Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }else{
                        jsCallback.onCallBack("入参不符合规范");
                    }

                } catch (JSONException e) {
                    jsCallback.onCallBack("下载数据失败");
                    e.printStackTrace();
                }

            }
        });
        myWebview.registerHandler("openFileSystem", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    if(jsonObject.has("filePath")){

                        // getString cannot fail for a missing key here because has() was checked
                        // first. A successful open sends no reply; only errors reach jsCallback.
                        String folderPath = jsonObject.getString("filePath");

                        FileUtils.openSpecifyFolder(MyActivity.this,folderPath);
                    }else{
                        jsCallback.onCallBack("入参不符合规范");
                    }

                } catch (JSONException e) {
                    jsCallback.onCallBack("下载数据失败");
                    e.printStackTrace();
                }

            }
        });
        myWebview.registerHandler("showLoginLoss", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction jsCallback) {
                try {
                    // Any exception from showing the dialog is turned into a failure reply
                    // carrying its message instead of escaping the bridge.
                    new AlertDialogUtil(MyActivity.this).showLossDialog();
                    jsCallback.onCallBack("操作成功");
                } catch (Exception e) {
                    jsCallback.onCallBack("操作失败:"+e.getMessage());
                }

            }
        });
    }

    public final void reloadProxy(boolean isAddPort) {

        // 关闭原来的服务
        ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get(label);
        if (proxyServer != null) {
            proxyServer.closeProxy();
            proxyServer.cancleHttpRequest();
            proxyServer.onUnsubscribe();
        }

        // With isAddPort the port is redrawn using the same rule as startWebView. Without it the
        // current port is reused, as checkPortAvailable does after finding that port free.
        if(isAddPort){
            ThreadLocalRandom tlr = ThreadLocalRandom.current();
            port = tlr.nextInt(49152, 65535);
            while (ModelPresenter.getInstance().getmPortMap().containsValue(port)) {
                port = tlr.nextInt(49152, 65535);
            }
        }

        ModelPresenter.getInstance().getmPortMap().put(label, port);
        proxyServer = new ProxyServer(label, port, this, webView);
        ModelPresenter.getInstance().getmServerMap().put(label, proxyServer);

        System.out.println("myactivity new Port:" + port);

        final String localUrl = "http://localhost:" + port + "/";
        if(localUrl != null){
            WebLoader.load("smart", localUrl, this);
            setupWebView(myWebview,localUrl,this,imgBitmap);
        }else{
            setupWebView(myWebview,"https://www.baidu.com/",this,null);
        }
        // Handlers are registered again each time the proxy is rebuilt.
        registerJsHandlers();
        // runOnUiThread runs the load immediately when already on the main thread, which is where
        // both probe callbacks deliver their results.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(localUrl);
            }
        });

        // With isAddPort, startWebView probes the freshly drawn port. If it is free,
        // reloadProxy(true) runs again with another new port; if it is busy, the page loads
        // directly and the CheckPortEvent subscription starts.
        if(isAddPort){
            startWebView();
        }
    }

    /**
     * Static forwarders to instance members, called from the anonymous RxJava callbacks with
     * MyActivity.this.
     */
    public static void startProxy(MyActivity activity,boolean isAddPort){
        activity.reloadProxy(isAddPort);
    }
    public static void hideProgress(MyActivity activity){
        activity.dismissProgressDialog();
    }
    public static String getUrl(MyActivity activity){
        return activity.url;
    }
    public static void bindJsHandlers(MyActivity activity){
        activity.registerJsHandlers();
    }
    public static void subscribeCheckPort(MyActivity activity){
        activity.subscribeCheckPortEvent();
    }
    public static int getPort(MyActivity activity){
        return activity.port;
    }

    /**
     * 返回全屏
     */
    @Override
    public FrameLayout createFullscreenContainer() {
        // Full-screen content from the page is placed in fl_video, the container bound from the
        // layout.
        return fl_video;
    }

    /**
     * 显示应用说明的dialog
     */
    public final void showDescriptionDialog(){

        // When StringUtils.isStrEmpty reports the label empty, a toast replaces the dialog. A
        // label with no ModelItem in BaseInfo still opens the dialog, with empty text.
        if (StringUtils.isStrEmpty(label)) {
            Toast.makeText(this, "暂无介绍", Toast.LENGTH_LONG).show();
        } else {
            ModelItem modelItem = BaseInfo.getInstance().getmModelItem(label);
            String descriptionStr = "";
            if (modelItem != null) {
                descriptionStr = modelItem.getDescrition();
            }
            Dialog dialog = new Dialog(MyActivity.this, R.style.dialog_style);
            View view = LayoutInflater.from(MyActivity.this).inflate(R.layout.description_layout,
                null);
            TextView tv_description = (TextView) view.findViewById(R.id.tv_description);
            tv_description.setText(descriptionStr);
            dialog.setContentView(view);
            // Layout params are read only after setContentView attaches the view, because
            // inflating with a null parent leaves the view without params of its own.
            ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
            // Width is the screen width minus 16 dp as converted by DensityUtil.dp2px. For
            // example, if that conversion gives 48 pixels, a 1080-pixel screen yields a 1032-pixel
            // dialog, with an 8 dp gap below it at the bottom.
            marginParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dp2px(MyActivity.this, 16);
            marginParams.bottomMargin = DensityUtil.dp2px(MyActivity.this, 8);
            view.setLayoutParams(marginParams);
            dialog.setCanceledOnTouchOutside(true);
            dialog.getWindow().setGravity(Gravity.BOTTOM);
            dialog.getWindow().setWindowAnimations(R.style.popwindow_anim_style);
            dialog.show();
        }
    }

}
