/*
 * Drives the home screen, MainActivities, under Robolectric against a real local home-module proxy
 * that the splash step starts before each test. Tests open screens through open(), which records
 * them in a static list so that close() can destroy each one, stop its update timers and shut
 * every proxy before the next test. await() is the shared way to wait on work that runs on
 * background threads, and other test classes use it too. The scenarios cover the privacy dialog,
 * the port watchdog, module updates, JS-bridge posts, the message log and the QR scanner.
 */
package com.prividor.hst.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.JsResult;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.prividor.hst.CheckUpdateService;
import com.prividor.hst.R;
import com.prividor.hst.StartApp;
import com.prividor.hst.WebMsgActivity;
import com.prividor.hst.module.bean.BaseInfo;
import com.prividor.hst.module.bean.event.CheckPortEvent;
import com.prividor.hst.module.bean.event.CheckUpdateEvent;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.ModelPresenterTest;
import com.prividor.hst.module.util.RxBus;
import com.prividor.hst.module.util.SharePreferenceUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;
import com.yzq.zxinglibrary.common.Constant;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

@RunWith(StartApp.Runner.class)
public class MainActivitiesTest {
    private int port;

    @Before
    public void home() throws Exception {
        // Each test gets a fresh home proxy: the splash step runs on a bare Activity with the
        // module detail and returns the port the proxy listens on.
        port = ModelPresenterTest.splashStep(Robolectric.setupActivity(Activity.class), ModelPresenterTest.detail());
    }

    @After
    public void close() {
        for (ActivityController<MainActivities> screen : opened) {
            // The update service is fetched before destroy() and used after it, to stop its
            // timers.
            CheckUpdateService timers = MainActivities.getUpdateService(screen.get());
            if (!screen.get().isDestroyed()) screen.destroy();
            // Robolectric's unbindService doesn't reach the service, so its timers are stopped here
            if (timers != null) timers.onUnbind(null);
        }
        // The list is static, so it must be emptied here or the next test would tear down these
        // screens a second time.
        opened.clear();
        // Shuts every proxy this test started, including any the watchdog or an update restarted.
        new ModelPresenterTest().closeProxies();
    }

    /** Home screens opened by a test: left open, they and their port and update timers act on the next test's home proxy. */
    private static final List<ActivityController<MainActivities>> opened = new ArrayList<>();

    /** The home screen on {@code port} with its services bound; {@code consented}: the privacy dialog was accepted before. */
    public static ActivityController<MainActivities> open(int port, boolean consented) throws Exception {
        // Has to run before setup(), because the screen's services are bound while it is being set
        // up.
        StartApp.hostServices(RuntimeEnvironment.getApplication());
        // "1" is the value that accepting the privacy dialog stores, as the accepting test checks,
        // so a screen opened this way shows no dialog.
        if (consented) SharePreferenceUtils.putString(RuntimeEnvironment.getApplication(), "SP_IS_FIRST_ENTER_CYXAPP", "1");
        // The proxy port reaches the screen as the "port" intent extra.
        ActivityController<MainActivities> screen = Robolectric.buildActivity(MainActivities.class, new Intent().putExtra("port", port)).setup();
        // Recorded so that close() destroys the screen even when an assertion fails partway
        // through.
        opened.add(screen);
        return screen;
    }

    /**
     * Polls done up to 400 times. Each round advances the main looper by 50 ms of simulated time
     * and then sleeps 30 ms of real time, so server and download threads can progress; the worst
     * case is about 12 s of real time. It returns false instead of throwing, so callers wrap it in
     * assertTrue.
     */
    public static boolean await(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.call()) return true;
            Thread.sleep(30);
        }
        return false;
    }

    private boolean homeServed() {
        // Any failure, such as a refused connection once the proxy has closed, counts as not
        // served instead of failing the test.
        try {
            return ModelPresenterTest.get("http://127.0.0.1:" + port + "/").contains("<title>");
        } catch (Exception e) {
            return false;
        }
    }

    /** Picks a button of the privacy dialog, checks the stored flags and the page, then opens the link at {@code linkStart}. */
    private UserNoticeActivity consent(int button, String pushStatus, String consentFlag, int linkStart) throws Exception {
        // Opening without consent is what makes the privacy dialog appear; it is then the latest
        // dialog.
        MainActivities home = open(port, false).get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        TextView text = privacy.findViewById(R.id.txt_msg);
        privacy.findViewById(button).performClick();

        // The push flag comes out opposite to the consent flag: declining stores "1" here and "0"
        // as consent, while accepting stores "0" and "1".
        assertEquals(pushStatus, SharePreferenceUtils.getString(home, "SP_JG_STATUS", null));
        assertEquals(consentFlag, SharePreferenceUtils.getString(home, "SP_IS_FIRST_ENTER_CYXAPP", null));
        assertTrue(!privacy.isShowing());
        // Whichever button is picked, the web view still loads the home page on localhost.
        assertEquals("http://localhost:" + port + "/", shadowOf(home.mainsWebview).getLastLoadedUrl());

        ((Spanned) text.getText()).getSpans(linkStart, linkStart + 6, ClickableSpan.class)[0].onClick(text);
        Intent notice = shadowOf(home).getNextStartedActivity();
        assertEquals(UserNoticeActivity.class.getName(), notice.getComponent().getClassName());
        // The intent the link started is replayed into a real UserNoticeActivity, so callers can
        // check its title and loaded URL.
        return Robolectric.buildActivity(UserNoticeActivity.class, notice).setup().get();
    }

    @Test
    public void decliningStopsPushStillShowsThePageAndThePolicyLinkOpensItsPage() throws Exception {
        // The left button declines: push status "1", consent "0", and push is then reported
        // stopped.
        UserNoticeActivity page = consent(R.id.dialog_left_button, "1", "0", 102);
        assertTrue(JPushInterface.isPushStopped(page));
        assertEquals("隐私政策", page.tvTitle.getText().toString());
        assertEquals(AppConfig.privacyPolicyUrl, shadowOf(page.userWebview).getLastLoadedUrl());
    }

    @Test
    public void acceptingKeepsTheConsentTurnsPushOnShowsThePageAndTheAgreementLinkOpensItsPage() throws Exception {
        UserNoticeActivity page = consent(R.id.dialog_right_button, "0", "1", 109);
        assertEquals("用户协议", page.tvTitle.getText().toString());
        assertEquals(AppConfig.userAgreementUrl, shadowOf(page.userWebview).getLastLoadedUrl());
    }

    @Test
    public void theWatchdogRestartsTheHomeProxyWhenItsPortIsFreeAndLeavingTheScreenClosesIt() throws Exception {
        ActivityController<MainActivities> screen = open(port, true);
        assertTrue(await(this::homeServed));
        // The HOME proxy is closed directly, without going through the screen, to simulate it
        // dying while its port is free.
        ModelPresenter.getInstance().getmServerMap().get(ModelPresenterTest.HOME).closeProxy();
        // Gives the socket time to close, so the check below sees the port really refuse
        // connections.
        Thread.sleep(300);
        assertTrue(!homeServed());
        // The port-check event makes the watchdog notice the free port and start the proxy again,
        // which the following await confirms.
        RxBus.get().post(new CheckPortEvent());
        assertTrue(await(this::homeServed));

        // Running the full exit lifecycle must close the proxy and remove HOME from the server
        // map, not just stop serving.
        screen.pause().stop().destroy();
        Thread.sleep(300);
        assertTrue(!homeServed() && !ModelPresenter.getInstance().getmServerMap().containsKey(ModelPresenterTest.HOME));
    }

    @Test
    public void thePeriodicCheckDownloadsANewerModuleAndLoginReloadsTheHomePage() throws Exception {
        MainActivities home = open(port, true).get();
        // With this property set to 2, the update check triggered by the event is expected to
        // download the module and raise the stored HOME version to 2.
        System.setProperty("standin.module.version", "2");
        RxBus.get().post(new CheckUpdateEvent());
        assertTrue(await(() -> BaseInfo.getInstance().getmModelItem(ModelPresenterTest.HOME).getModelVersion() == 2));
        // After the new module is installed, the proxy has to serve the home page again.
        assertTrue(await(this::homeServed));

        // Loading a blank page first means the URL check below can only pass if onLogin reloaded
        // the home page.
        home.mainsWebview.loadUrl("about:blank");
        home.onLogin();
        assertTrue(await(() -> ("http://localhost:" + port + "/").equals(shadowOf(home.mainsWebview).getLastLoadedUrl())));
    }

    @Test
    public void thePagesJsBridgePostsReachTheScreensHandlersFromTheNormalStart() throws Exception {
        MainActivities home = open(port, true).get();
        // Both posts get the success text at once; "nope" has no handler and is answered later
        // through the callback with code 404, while "scanTestH5" starts the scanner for a result.
        for (String handler : new String[]{"nope", "scanTestH5"}) {
            Request post = new Request.Builder().url("http://127.0.0.1:" + port + "/sendBridge/h5/jsBridge").post(RequestBody.create(
                    MediaType.parse("application/json"), "{\"handlerName\":\"" + handler + "\",\"data\":\"{}\",\"callback\":\"onBridge\"}")).build();
            assertEquals("操作成功", new OkHttpClient().newCall(post).execute().body().string());
        }
        assertTrue(await(() -> String.valueOf(shadowOf(home.mainsWebview).getLastLoadedUrl()).startsWith("javascript:onBridge({\"code\":404")));
        assertTrue(await(() -> shadowOf(home).peekNextStartedActivityForResult() != null));
        assertEquals(CaptureActivity.class.getName(), shadowOf(home).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void theMessageButtonShowsThePageMessageLog() throws Exception {
        MainActivities home = open(port, true).get();
        // The JsResult's listener ignores the result; the alert text only has to reach the
        // screen's message log.
        shadowOf(home.mainsWebview).getWebChromeClient().onJsAlert(home.mainsWebview, null, "办理成功", new JsResult(r -> { }) { });
        home.tv_count.performClick();
        Intent log = shadowOf(home).getNextStartedActivity();
        WebMsgActivity page = Robolectric.buildActivity(WebMsgActivity.class, log).setup().get();
        String text = ((TextView) page.findViewById(R.id.tx_webmsg)).getText().toString();
        // The log entry holds the alert text preceded by a space, which the check relies on.
        assertTrue(text, text.contains(" 办理成功"));
    }

    @Test
    public void theScanButtonOpensTheScannerAndAScannedRouteIsAnsweredToThePage() throws Exception {
        // Granting the camera and storage permissions up front lets the scan button open the
        // scanner with no permission prompt in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        MainActivities home = open(port, true).get();
        home.iv_scan.performClick();
        Intent scanner = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(CaptureActivity.class.getName(), scanner.getComponent().getClassName());
        assertTrue(scanner.getSerializableExtra("zxingConfig") instanceof ZxingConfig);
        AtomicReference<String> answer = new AtomicReference<>();
        // Calling the page's scanTestH5 handler directly starts a second scan whose result is
        // routed back to the page through answer.
        home.mainsWebview.messageHandlers.get("scanTestH5").handler("{}", answer::set);
        Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
        // A route QR code: operate on APP_HOST with type=route and the URL-encoded route
        // %2Fnotice.
        String code = AppConfig.APP_HOST + "qr-code/operate?type=route&route=%2Fnotice";
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra(Constant.CODED_CONTENT, code));
        assertTrue(await(() -> answer.get() != null));
        // The answer carries the decoded route "/notice".
        assertTrue(answer.get(), answer.get().contains("\"route\":\"/notice\""));
    }
}
