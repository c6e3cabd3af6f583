/*
 * Runs the app's main screen: a bridge-enabled WebView showing a page served from localhost, gated
 * by a privacy-consent dialog that must be answered before views are bound and the page loads.
 * Creation reads the home port from the launching intent, then either shows the dialog or loads
 * directly, wires test buttons, subscribes to RxBus events and binds CheckUpdateService. Update,
 * port-check, TacSdk login and EventBus events feed back into the WebView by reloading a localhost
 * URL or calling JavaScript. A ProxyServer in ModelPresenter's shared server map, under one fixed
 * key, is recreated when its port is free and closed on back press or destroy.
 */
package com.prividor.hst.module;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prividor.hst.CheckUpdateService;
import com.prividor.hst.R;
import com.prividor.hst.WebMsgActivity;
import com.prividor.hst.module.base.BaseActivity;
import com.prividor.hst.module.bean.event.CheckPortEvent;
import com.prividor.hst.module.bean.event.CheckUpdateEvent;
import com.prividor.hst.module.bean.event.CloseBindShipNoticeEvent;
import com.prividor.hst.module.bean.event.LocationEvent;
import com.prividor.hst.module.http.MyServer;
import com.prividor.hst.module.http.ProxyServer;
import com.prividor.hst.module.http.util;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.Permissions.RxPermissions;
import com.prividor.hst.module.util.RxBus;
import com.prividor.hst.module.util.SharePreferenceUtils;
import com.prividor.hst.module.util.WebMsgLog;
import com.telbelia.satellite.PosService;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import gov.valbenix.iam.tacsdk.TacSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.Socket;
import java.util.Random;

import fi.iki.elonen.NanoHTTPD;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppConfig;
import unnamed.ContextHelper;

/**
 * 主界面
 */
public class MainActivities extends BaseActivity  {
    @BindView(R.id.mains_webview)
    public BridgeWebView mainsWebview;
    @BindView(R.id.img_test)
    public android.widget.ImageView imgTest;
    public String[] locationPermissions = new String[]{
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS
    };

    public CheckUpdateService updateService;
    public ServiceConnection serviceConnection;

    /**
     * Home port taken from the "port" intent extra; it stays 0 when the activity is started
     * without extras, and showWebView and the update callbacks load the local page with this
     * value.
     */
    public int port = 0;
    /**
     * Created lazily by addDisposable and cleared in onDestroy.
     */
    public CompositeDisposable disposables;
    /**
     * The NanoHTTPD instance started by the random-port button; only one is kept, so a new tap
     * stops the previous one before replacing it.
     */
    private NanoHTTPD localServer;

    @BindView(R.id.layout_splash)
    public RelativeLayout layoutSplash;
    @BindView(R.id.img_splash)
    public ImageView imgSplash;

    @BindView(R.id.iv_scan)
    public ImageView iv_scan;
    @BindView(R.id.tv_count)
    public TextView tv_count;
    @BindView(R.id.fl_video)
    public FrameLayout fl_video;


    public Context context2;
    public ContextHelper contextHelper;
    /**
     * Privacy dialog; both button handlers cancel it, so it must be shown before either finish
     * method runs.
     */
    public AlertDialog dialog;
    @Override
    @SuppressLint("MissingPermission")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getResources().getColor(R.color.app_main_color));
        setContentView(R.layout.activity_main_aivity);
        // getExtras returns null when the intent carries no extras, in which case initHomeServe is
        // skipped and port keeps its default of 0.
        Bundle bundleExtra = getIntent().getExtras();
        if (bundleExtra != null) {
            port = bundleExtra.getInt("port");
            ModelPresenter.getInstance().initHomeServe(this, port, webView);
        }


        context2 = this;
        contextHelper = new ContextHelper(this,this);
        // Decides between loading at once and showing the consent dialog; nothing that needs bound
        // views may run before this.
        initPrivacyCheck(context2);


        Button fetchTokenButton = findViewById(R.id.button_fetch_token);
        fetchTokenButton.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                // Logs the current token serial and the current Unix time in seconds, and only
                // when TacSdk reports a login.
                if (TacSdk.isLogin()) {
                    // 已登录，可正常使用sdk中的各个功能。

                    Log.i("AA",TacSdk.getCurrentTokenSNO());
                    Log.i("AA",(System.currentTimeMillis()/1000)+ "时间");
                }

            }
        });

        Button refreshIcon = findViewById(R.id.button_clear_plan);
        refreshIcon.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Removes just the ANDROID_HST_USER_INFO key from the page's localStorage;
                // clearWebStorage removes it together with four other keys.
                webView.loadUrl("javascript:(function() { localStorage.removeItem('ANDROID_HST_USER_INFO'); })();");

            }
        });



        // Registers this activity with TacSdk so it receives login status changes such as
        // onLoginSuccess.
        TacSdk.addOnStatusChangedListener(this);

        Button refreshIcon1 = findViewById(R.id.button_refresh_icon);
        // Picks a random port in 1025..65534, because nextInt(64510) yields 0..64509 and 1025 is
        // added; for example a draw of 53192 gives port 54217. The probe result is only logged and
        // does not change the chosen port.
        refreshIcon1.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 生成一个随机端口号
                int port = new Random().nextInt(65535 - 1025) + 1025;
                // 检查指定端口是否在127.0.0.1上打开
                boolean isOpen = util.isPortOpen("127.0.0.1", port);

                if (isOpen) {
                    Log.i("返回参数","Port " + port + " is open on 127.0.0.1");
                } else {
                    Log.i("返回参数","Port " + port + " is closed or unreachable on 127.0.0.1");
                }

                Log.i("地址",ModelPresenter.H5_DIR+"1729340832569450497");
                // 创建并启动本地服务器
                if (localServer != null) {
                    // Stops the server from an earlier tap first, so at most one MyServer is held
                    // in localServer.
                    localServer.stop();
                    localServer = null;
                }
                NanoHTTPD server = new MyServer(port);
                try {
                    // If start fails, the exception is printed and MyActivity is not opened.
                    server.start();
                    // localServer is assigned only after start succeeds, so a failed server is
                    // never kept or stopped later.
                    localServer = server;
                } catch (IOException e) {
                    e.printStackTrace();
                    // Leaves without opening MyActivity, since there is nothing listening at the
                    // URL it would get.
                    return;
                }

                String newUrl = "http://localhost:" + port+"/";

                Intent intent = new Intent(MainActivities.this, MyActivity.class);
                intent.putExtra("lokiUrl", newUrl);
                startActivity(intent);
            }
        });


        Button refreshIcon2 = findViewById(R.id.button_refresh_icon2);
        refreshIcon2.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens MyActivity on fixed port 54217 without starting a server here, so the page
                // loads only if something already listens there.
                String newUrl = "http://localhost:" + 54217+"/";

                Intent intent = new Intent(MainActivities.this, MyActivity.class);
                intent.putExtra("lokiUrl", newUrl);
                startActivity(intent);
            }
        });


        WebMsgLog.init(this);

        // Each subscription is stored through addDisposable so onDestroy can clear it.
        subscribeRxBus();//初始化rxbus 事件

        // The service is reached only once onServiceConnected fires, so updateService stays null
        // until then.
        bindUpdateService();

    }


    /**
     * Static accessors for updateService, used by the service connection callback; the setter
     * returns the service it stored so the caller can chain on it.
     */
    public static CheckUpdateService getUpdateService(MainActivities mainActivities) {
        return mainActivities.updateService;
    }

    public static CheckUpdateService setUpdateService(MainActivities mainActivities, CheckUpdateService service) {
        mainActivities.updateService = service;
        return service;
    }


    @Override
    public void onBackPressed() {
        // Releases the update service and EventBus registration, and removes the fixed key from
        // both ModelPresenter maps, closing its proxy first.
        unbindUpdateService();
        EventBus.getDefault().unregister(this);
        if (ModelPresenter.getInstance().getmPortMap().containsKey("1729413620122640385")) {
            ModelPresenter.getInstance().getmPortMap().remove("1729413620122640385");
        }
        if (ModelPresenter.getInstance().getmServerMap().containsKey("1729413620122640385")) {
            ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get("1729413620122640385");
            if (proxyServer != null) {
                proxyServer.closeProxy();
                ModelPresenter.getInstance().getmServerMap().remove("1729413620122640385");
            }
        }
        // System.exit ends the whole process, so the superclass call after it does not get to run.
        System.exit(0);
        super.onBackPressed();
    }

    /**
     * granted comes from RxPermissions and is true only when every requested permission was
     * granted. The scanner result comes back through the request code AppConfig.resultCodeNine,
     * and the config turns the beep on and the vibration off.
     */
    private void launchScanner(Boolean granted) throws Exception {
        if (granted) {
            Intent intent = new Intent(MainActivities.this, CaptureActivity.class);
            ZxingConfig config = new ZxingConfig();
            config.setPlayBeep(true);
            config.setShake(false);
            intent.putExtra("zxingConfig", config);
            startActivityForResult(intent, AppConfig.resultCodeNine);
        } else {
            Toast.makeText(MainActivities.this, "请先同意相关权限", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Asks ModelPresenter to check for an update under the fixed key. The callback's port argument
     * is only logged and compared with -200; the page reload uses this activity's own port field.
     */
    private void handleCheckUpdate(CheckUpdateEvent event) throws Exception {
        ModelPresenter.getInstance().checkUpdate("1729413620122640385", MainActivities.this, "1", new ModelPresenter.ModelLoaderCallBack() {
            @Override
            public void downSucess(String hmtPath, String localPath, String type, int port) {
                System.out.println("port===>" + port);
                // -200 is the one port value that suppresses the reload; any other value reloads
                // mainsWebview.
                if (port != -200)
                    loadLocalPage(mainsWebview, MainActivities.this, MainActivities.this.port);
            }
        }, webView);
    }


    private void handleCheckPort(CheckPortEvent event) throws Exception {
        checkHomePort();
    }

    /**
     * CheckUpdateEvent triggers an update check and CheckPortEvent a probe of the home port; both
     * subscriptions are kept in disposables.
     */
    public final void subscribeRxBus() {

        addDisposable(
                RxBus.get().toFlowable(CheckUpdateEvent.class)
                        .subscribe(checkUpdateEvent -> handleCheckUpdate(checkUpdateEvent))
        );

        addDisposable(
                RxBus.get().toFlowable(CheckPortEvent.class)
                        .subscribe(checkUpdateEvent -> handleCheckPort(checkUpdateEvent))
        );
    }


    /**
     * Accept path of the consent gate: registers with EventBus, shows the page and runs the
     * login-expiry check. Views must already be bound because showWebView touches layoutSplash and
     * mainsWebview.
     */
    public void registerAndLoad(){
        // EventBus registration is needed before the @Subscribe handlers eventLocation and
        // onCloseBindShipNoticeEvent can receive events.
        EventBus.getDefault().register(this);

            showWebView();

        checkLoginExpiry();
    }



    /**
     * Builds the consent dialog from a custom layout. Show is called before getWindow and
     * setContentView so the window exists and the custom view replaces the default dialog content.
     */
    public final void showPrivacyDialog() {
        dialog = new AlertDialog.Builder(context2)
                .create();
        dialog.show();
        // Not cancelable, so back or outside taps cannot dismiss it; the user must pick one of the
        // two buttons.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.include_tanx_alert_dialog_view);
            window.setGravity(Gravity.CENTER);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Assigning flags replaces every existing window flag with FLAG_DIM_BEHIND alone,
            // which makes dimAmount 0.5 dim the screen behind the dialog.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.5f;
            window.setAttributes(layoutParams);

            TextView tvContent = window.findViewById(R.id.txt_msg);
            TextView leftButton = window.findViewById(R.id.dialog_left_button);
            TextView rightButton = window.findViewById(R.id.dialog_right_button);
            leftButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Decline stops push delivery, stores SP_JG_STATUS "1" and sets the
                    // first-enter flag to "0", so the dialog appears again on the next launch.
                    JPushInterface.stopPush(context2);
                    SharePreferenceUtils.putString(context2, "SP_JG_STATUS", "1");
                    SharePreferenceUtils.putString(context2, "SP_IS_FIRST_ENTER_CYXAPP", "0");
                    finishDeclineSetup();
                }
            });


            rightButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    // Accept resumes push and stores SP_JG_STATUS "0"; the first-enter flag
                    // becomes "1" after setup so later launches skip the dialog.
                    JPushInterface.resumePush(context2);
                    // 设置激活
                    SharePreferenceUtils.putString(context2, "SP_JG_STATUS", "0");
                    finishAcceptSetup();
                    SharePreferenceUtils.putString(context2, "SP_IS_FIRST_ENTER_CYXAPP", "1");
                }
            });

            // The span offsets below are character positions inside this exact text, so any edit
            // to the wording must be followed by new offsets.
            String tempString = "        请你务必审慎阅读、充分理解'用户协议'和'隐私政策'各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识,操作日志等信息用于分析、优化应用性能。\n" +
                    "        您可阅读《隐私政策》和《用户协议》了解详细信息。如果你同意，请点击下面按钮开始接受我们的服务。";
            tvContent.setText(tempString);

            SpannableStringBuilder builder = new SpannableStringBuilder();
            builder.append(tempString);//文字拼接

            // 《隐私政策》的位置
            int protocolTxtIndexStart = 102;
            // The first clickable span covers characters 102 up to but not including 108; clicking
            // it opens UserNoticeActivity with the privacy policy URL and title from AppConfig.
            int protocolTxtIndexEnd = 108;
            ClickableSpan protectClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.i("first","点击了隐私政策");
                    Intent intent = new Intent(MainActivities.this,UserNoticeActivity.class);
                    intent.putExtra("url",AppConfig.privacyPolicyUrl);
                    intent.putExtra("title",AppConfig.privacyPolicyTitle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context2.getResources().getColor(R.color.text_highlight_color));   //设置超链接颜色
                    ds.setUnderlineText(false);      //设置是否有下划线
                }
            };

            // Flags 0 is passed as the span mode, so no SPAN_ inclusive or exclusive option is
            // requested.
            builder.setSpan(protectClick, protocolTxtIndexStart, protocolTxtIndexEnd, 0);

            // 《用户协议》的位置
            int userXyIndexStart = 109;
            // The second span covers characters 109 up to but not including 115 and opens the user
            // agreement page.
            int userXyIndexEnd = 115;
            ClickableSpan xyClick = new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    Log.i("first","点击了用户协议");
                    Intent intent = new Intent(MainActivities.this,UserNoticeActivity.class);
                    intent.putExtra("url",AppConfig.userAgreementUrl);
                    intent.putExtra("title",AppConfig.userAgreementTitle);
                    startActivity(intent);
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(context2.getResources().getColor(R.color.text_highlight_color));   //设置超链接颜色
                    ds.setUnderlineText(false);      //设置是否有下划线
                }
            };

            builder.setSpan(xyClick, userXyIndexStart, userXyIndexEnd, 0);

            // LinkMovementMethod is needed for ClickableSpan taps to reach onClick; setText then
            // replaces the plain text set earlier.
            tvContent.setMovementMethod(LinkMovementMethod.getInstance());
            tvContent.setText(builder, TextView.BufferType.SPANNABLE);

        }
    }

    /**
     * Binds views only after the dialog closes, then follows the same load path as a returning
     * user who already accepted.
     */
    public final void finishAcceptSetup() {
        dialog.cancel();
        ButterKnife.bind(this);

        registerAndLoad();

    }

    /**
     * Decline path: binds views, registers with EventBus and shows the page, but skips the
     * login-expiry check that registerAndLoad runs.
     */
    public final void finishDeclineSetup() {
        dialog.cancel();
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        showWebView();
    }


    /**
     * Safe to call more than once in the sense of skipping when no connection was ever created.
     */
    public final void unbindUpdateService() {
        if (serviceConnection != null) {
            unbindService(serviceConnection);
        }
    }
    
    /**
     * Replaces the proxy under the fixed key: the old one is closed, its pending request cancelled
     * and its subscriptions dropped, then a new ProxyServer is built on the same port and stored
     * in the shared map. Does nothing when the map has no proxy.
     */
    public final void restartProxyServer() {
        ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get("1729413620122640385");
        if (proxyServer != null) {
            proxyServer.closeProxy();
            proxyServer.cancleHttpRequest();
            proxyServer.onUnsubscribe();
            proxyServer = new ProxyServer("1729413620122640385", proxyServer.getPorts(), this, webView);
            ModelPresenter.getInstance().getmServerMap().put("1729413620122640385", proxyServer);
            System.out.println("new Port");
        }
    }

    /**
     * Returns the bound fl_video layout, so it is null if the base class asks before
     * ButterKnife.bind has run.
     */
    @Override
    public FrameLayout createFullscreenContainer() {
        return fl_video;
    }



    /**
     * tv_count opens WebMsgActivity; iv_scan first requests storage-read and camera permission and
     * launches the scanner only when both are granted.
     */
    @OnClick({R.id.tv_count, R.id.iv_scan})
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.tv_count) {
            startActivity(new Intent(MainActivities.this,WebMsgActivity.class));

        } else if (i == R.id.iv_scan) {
            new RxPermissions(this)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        launchScanner(granted);
                    });
        }
    }

    /**
     * Request code 100 starts PosService only when the result array is non-empty and every entry
     * is granted. For example, results [GRANTED, DENIED] log both values in turn and then show the
     * toast at index 1 without starting the service.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults){
        super.onRequestPermissionsResult(requestCode,permissions,grantResults);
        switch (requestCode){
            case 100:
                if (grantResults.length>0){
                    for (int i = 0;i<grantResults.length;i++){
                        Log.i("北斗",grantResults[i]+"");
                        if (grantResults[i] != PackageManager.PERMISSION_GRANTED){
                            Toast.makeText(this, "未拥有相应权限", Toast.LENGTH_LONG).show();
                            return;
                        }
                    }
                    startService(new Intent(this, PosService.class));
                }else {
                    // An empty result array gets the same message as a denial.
                    Toast.makeText(this,"未拥有相应权限",Toast.LENGTH_LONG).show();
                }
                break;

        }
    }


    /**
     * Binds with BIND_AUTO_CREATE so the service is created if not running. On connection the
     * LocalBinder yields the service, which is stored and has its timers restarted each time the
     * binding connects.
     */
    public final void bindUpdateService() {
        serviceConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                CheckUpdateService.LocalBinder binder = (CheckUpdateService.LocalBinder) service;
                setUpdateService(MainActivities.this, binder.getService());
                getUpdateService(MainActivities.this).restartTimers();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        };
        Intent intent = new Intent(getApplicationContext(), CheckUpdateService.class);
        bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Probes the home port on an IO thread: a successful connect means something already listens
     * there and emits 0, while an IOException means the port is free and emits 1. On the main
     * thread a 1 recreates the proxy, but only if the activity is not destroyed by then.
     */
    public final void checkHomePort() {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // The socket is closed right away; the connect attempt is the whole test.
                    Socket socket = new Socket("127.0.0.1", port);
                    socket.close();
                    //不可用
                    Log.i("checkPort","Port " + port + " is already in use:" + MainActivities.this);
                    emitter.onNext(0);
                } catch (IOException e) {
                    //可用
                    Log.i("checkPort","Port " + port + " is can use:" + MainActivities.this);
                    emitter.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                if (integer == 1 && !isDestroyed()) {
                    restartProxyServer();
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
     * After a TacSdk login, the WebView's cache, history and form data are cleared; then, if a
     * proxy exists under the fixed key, its port is probed and a new proxy is made when the port
     * is free, and the page reloads from localhost either way.
     */
    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();


        webView.clearCache(true); // 清除缓存
        webView.clearHistory(); // 清除历史记录
        webView.clearFormData(); // 清除表单数据


        // When no proxy is stored under the key, the probe and reload are skipped and only the
        // update check below runs.
        ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get("1729413620122640385");
        if (proxyServer != null) {
            int homePort = proxyServer.getPorts();
            Observable.create(new ObservableOnSubscribe<Integer>() {
                @Override
                public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                    try {
                        Socket socket = new Socket("127.0.0.1", homePort);
                        socket.close();
                        //不可用
                        System.out.println( "HomePort " + homePort + " is already in use");
                        emitter.onNext(0);
                    } catch (IOException e) {
                        //可用
                        System.out.println( "HomePort " + homePort + " is can use");
                        emitter.onNext(1);
                    }

                }
            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {
                    // This subscription is added to disposables, so onDestroy clears it if the
                    // probe is still pending.
                    addDisposable(d);
                }

                @Override
                public void onNext(Integer integer) {
                    System.out.println( "refreshHome load home page");

                    // 1 means nothing answered on homePort, so a new ProxyServer on that port
                    // replaces the map entry before the reload; 0 means the port is taken and the
                    // existing proxy is kept.
                    if (integer == 1) {
                        ProxyServer proxyServer1 = new ProxyServer("1729413620122640385", homePort, MainActivities.this, webView);
                        ModelPresenter.getInstance().getmServerMap().put("1729413620122640385", proxyServer1);
                    }
                    String url = "http://localhost:" + homePort + "/";
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl(url);
                        }
                    });
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {

                }
            });


        }
        // Same update check as handleCheckUpdate, except that the reload targets the inherited
        // webView instead of mainsWebview.
        ModelPresenter.getInstance().checkUpdate("1729413620122640385", MainActivities.this, "1", new ModelPresenter.ModelLoaderCallBack() {
            @Override
            public void downSucess(String hmtPath, String localPath, String type, int port) {
                System.out.println("port===>" + port);
                if (port != -200)
                    loadLocalPage(webView, MainActivities.this, MainActivities.this.port);
            }
        }, webView);



    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void eventLocation(LocationEvent locationEvent) {
        JSONObject resultJson = new JSONObject();
        try {
            // lat is filled from AppConfig.secondDouble and lon from AppConfig.firstDouble.
            resultJson.put("lat", AppConfig.secondDouble);
            resultJson.put("lon", AppConfig.firstDouble);
            resultJson.put("city", AppConfig.cachedValue);
            resultJson.put("province", AppConfig.pendingMessage);
        } catch (JSONException jsonException) {
            // On a JSONException the fields put so far remain and the partial object is still sent
            // below.
            jsonException.printStackTrace();
        }

        // Wraps the location in a code-200 "ok" result and passes its string form to the page's
        // functionLocation function.
        String callResult = BaseActivity.buildJsonResult(200, "ok", resultJson).toString();

        BaseActivity.callWebFunction(mainsWebview, "functionLocation", callResult);

    }

    /**
     * Creates the composite on first use, so subscriptions added before onCreate finishes are not
     * lost.
     */
    public void addDisposable(Disposable disposable) {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        disposables.add(disposable);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unbindUpdateService();//关闭更新
        EventBus.getDefault().unregister(this);
        if (disposables != null) {
            // clear disposes every held subscription but leaves the composite reusable, unlike
            // dispose.
            disposables.clear();
        }
        // Stops the random-port server so its port is released when the activity goes away.
        if (localServer != null) {
            localServer.stop();
            localServer = null;
        }
        // 判断Map中是否包含指定Key的元素
        String key ="1729413620122640385";
        // Same teardown of the fixed key in both ModelPresenter maps as onBackPressed; the server
        // entry is removed only when its proxy is non-null.
        if (ModelPresenter.getInstance().getmPortMap().containsKey(key)) {
            // 移除指定Key的元素
            ModelPresenter.getInstance().getmPortMap().remove(key);
        }
        // 判断Map中是否包含指定Key的元素
        if (ModelPresenter.getInstance().getmServerMap().containsKey(key)) {
            // 获取指定Key的元素
            ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get(key);
            if (proxyServer != null) {
                proxyServer.closeProxy();
                // 移除指定Key的元素
                ModelPresenter.getInstance().getmServerMap().remove(key);
            }
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseBindShipNoticeEvent(CloseBindShipNoticeEvent closeBindShipNoticeEvent) {
        Log.i(MainActivities.class.getSimpleName(), "CloseBindShipNoticeEvent");
        // Tells the page to run its callJsFunction function; it needs mainsWebview to be bound.
        mainsWebview.loadUrl("javascript:callJsFunction()");
    }

    /**
     * 获取是否第一次进入首页
     */
    public static String getFirstEnterFlag(Context context) {
        // Returns null when the flag was never stored, which initPrivacyCheck treats like any
        // value other than "1" and shows the dialog.
        return SharePreferenceUtils.getString(context, "SP_IS_FIRST_ENTER_CYXAPP", null);
    }

    public final void initPrivacyCheck(Context context){
        String isFirstEnter = getFirstEnterFlag(context);
        Log.i("first","是否第一次进入："+isFirstEnter);
        // Only "1", stored after the user accepted, skips the dialog; null and "0" both show it.
        if("1".equals(isFirstEnter)){
            //直接加载
            ButterKnife.bind(this);
            // Views are bound first because registerAndLoad reaches the bound splash layout and
            // WebView through showWebView.
            registerAndLoad();
            initLocation(MainActivities.this);

        }else{
            //弹出隐私条款
            showPrivacyDialog();
        }
    }

    /**
     * Removes five known keys from the page's localStorage, one loadUrl call each; nothing happens
     * when webView is null.
     */
    public void clearWebStorage() {

        if (webView != null) {
            // 清除 localStorage
            webView.loadUrl("javascript:(function() { localStorage.removeItem('ANDROID_HST_USER_INFO'); })();");
            webView.loadUrl("javascript:(function() { localStorage.removeItem('HST_TOKEN_INFO'); })();");
            webView.loadUrl("javascript:(function() { localStorage.removeItem('userInfo'); })();");
            webView.loadUrl("javascript:(function() { localStorage.removeItem('hstToken'); })();");

            webView.loadUrl("javascript:(function() { localStorage.removeItem('shipInfo'); })();");
        }


    }


    public void showWebView(){
        layoutSplash.setVisibility(View.GONE);
        mainsWebview.setVisibility(View.VISIBLE);
        // Loads the local page with the current port field, which is 0 when the intent had no
        // extras.
        loadLocalPage(mainsWebview, MainActivities.this, port);
    }

}
