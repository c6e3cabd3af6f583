/*
 * Runs the splash's module step of ModelPresenter against the server named by the hst.app.url
 * property, then checks the files on disk, the version held in BaseInfo, and any toasts or
 * dialogs. Each test pumps the Robolectric main looper until a callback reports a local port. The
 * standin.module.version system property decides which version the server reports, so a test sets
 * it before a call and closeProxies clears it. ModelPresenter is a singleton, so its server and
 * port maps outlive a test and are emptied after each one.
 */
package com.prividor.hst.module.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.google.gson.Gson;
import com.prividor.hst.StartApp;
import com.prividor.hst.module.MainActivitiesTest;
import com.prividor.hst.module.bean.BaseInfo;
import com.prividor.hst.module.bean.db.ModelItem;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.Scanner;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import unnamed.AppConfig;

@RunWith(StartApp.Runner.class)
public class ModelPresenterTest {
    /**
     * The module id sent in every detail request. It is also the BaseInfo key and the name of both
     * the zip in FILE_DIR and the unpacked folder in H5_DIR.
     */
    public static final String HOME = "1729413620122640385";
    /**
     * A plain Activity built for each test instance. It serves only as the context and callback
     * owner the presenter calls take.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @After
    public void closeProxies() {
        // Each proxy left by a splash step is closed before the maps are cleared, because clearing
        // first would drop the only references to them.
        for (com.prividor.hst.module.http.ProxyServer p : ModelPresenter.getInstance().getmServerMap().values()) p.closeProxy();
        ModelPresenter.getInstance().getmServerMap().clear();
        ModelPresenter.getInstance().getmPortMap().clear();
        // Without this, the next test would still see a raised version.
        System.clearProperty("standin.module.version");
    }

    /** The module detail the stand-in server answers, as ModelPresenter reads it. */
    public static ModelItem detail() throws Exception {
        // A blocking POST whose JSON body names HOME. The whole reply is read as a string before
        // parsing.
        String body = new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("hst.app.url") + "api/api/mobile/appVersion/detailById")
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"appId\":\"" + HOME + "\"}")).build()).execute().body().string();
        // Only the reply's data object is mapped onto ModelItem. A reply without data makes
        // getJSONObject throw, which fails the test.
        return new Gson().fromJson(new org.json.JSONObject(body).getJSONObject("data").toString(), ModelItem.class);
    }

    /** Runs the splash's module step and waits for its callback's port. */
    public static int splashStep(Activity activity, ModelItem item) throws Exception {
        // Zero means the callback has not come yet; the tests treat a positive port as success.
        AtomicInteger port = new AtomicInteger();
        ModelPresenter.getInstance().startPermissionSplash(activity, HOME, item, (id, path, type, p) -> port.set(p), null);
        // The loop runs at most 600 rounds of 50 ms looper time plus a 20 ms real sleep, so it
        // sleeps for at least 12 s in real time before giving up and returning 0. The sleep lets
        // background work progress while the looper runs what that work posts.
        for (int i = 0; i < 600 && port.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        return port.get();
    }

    /**
     * The \A delimiter matches only at the start of the input, so next() returns the whole body as
     * one token. An empty body makes next() throw.
     */
    public static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void aModuleIsDownloadedOnlyWhenTheServerHasANewerVersion() throws Exception {
        // On the first run there is no zip yet, so the module is downloaded, unpacked into H5_DIR
        // and recorded at version 1.
        assertTrue(splashStep(activity, detail()) > 0);
        File zip = new File(ModelPresenter.FILE_DIR, HOME + ".zip");
        assertTrue(new File(ModelPresenter.H5_DIR, HOME + "/index.html").exists());
        assertEquals(1, BaseInfo.getInstance().getmModelItem(HOME).getModelVersion());

        // The zip is deleted so that any later download shows up as the file reappearing.
        assertTrue(zip.delete());
        assertTrue(splashStep(activity, detail()) > 0);
        assertFalse("same version: no download", zip.exists());

        // Raising the reported version to 2 must cause a new download and update the stored
        // version.
        System.setProperty("standin.module.version", "2");
        assertTrue(splashStep(activity, detail()) > 0);
        assertTrue("newer version: downloaded", zip.exists());
        assertEquals(2, BaseInfo.getInstance().getmModelItem(HOME).getModelVersion());
    }

    @Test
    public void aScannedModuleIdTheServerDoesNotKeepShowsTheServersMessage() throws Exception {
        // The code's host is AppConfig.APP_HOST, so it is fetched. The server does not keep this
        // id, so its message naming the id must become the toast.
        ModelPresenter.getInstance().dealScanResult(AppConfig.APP_HOST + "qr-code/operate?type=download&id=1700000000000000000", activity, null, null);
        assertTrue(MainActivitiesTest.await(() -> "应用不存在：1700000000000000000".equals(ShadowToast.getTextOfLatestToast())));
        // The unknown id must start no activity and register no proxy.
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null && ModelPresenter.getInstance().getmServerMap().isEmpty());
    }

    @Test
    public void aCodeForAnotherHostIsNotFetched() throws Exception {
        // The same server is reached under a different host name, so only the host check can tell
        // the two codes apart.
        String elsewhere = AppConfig.APP_HOST.replace("127.0.0.1", "localhost");
        ModelPresenter.getInstance().dealScanResult(elsewhere + "qr-code/operate?type=download&id=1700000000000000001", activity, null, null);
        ModelPresenter.getInstance().dealScanResult(AppConfig.APP_HOST + "qr-code/operate?type=download&id=1700000000000000000", activity, null, null);
        assertTrue(MainActivitiesTest.await(() -> ShadowToast.showedToast("应用不存在：1700000000000000000")));
        // The absence check runs only after the second code's toast has shown, so the first code
        // has had as long to be fetched.
        assertFalse(ShadowToast.showedToast("应用不存在：1700000000000000001"));
    }

    @Test
    public void offlineTheStoredModuleIsServedWithoutAsking() throws Exception {
        // A first splash step stores version 1 on disk and in BaseInfo.
        splashStep(activity, detail());
        // A null active network makes the device look offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        AtomicInteger port = new AtomicInteger();
        // A server version of 9 must be ignored while offline.
        System.setProperty("standin.module.version", "9");
        ModelPresenter.getInstance().getUpdateDataSplash(HOME, activity, "1", (id, path, type, p) -> port.set(p), null);
        for (int i = 0; i < 600 && port.get() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(port.get() > 0);
        assertEquals(1, BaseInfo.getInstance().getmModelItem(HOME).getModelVersion());
        assertTrue(get("http://127.0.0.1:" + port.get() + "/").contains("<title>政务服务首页</title>"));
    }

    @Test
    public void aDownloadThatIsNoZipClosesTheUnzipDialogAndOpensNothing() throws Exception {
        ModelItem item = detail();
        // The download is pointed at an image, so unpacking it fails.
        item.setDownUrl(System.getProperty("hst.storage.url") + "firing.png");
        AtomicInteger port = new AtomicInteger();
        ModelPresenter.getInstance().startPermissionSplash(activity, HOME, item, (id, path, type, p) -> port.set(p), null);
        // Waits until the latest dialog is the unpacking progress dialog and it has been
        // dismissed.
        assertTrue(MainActivitiesTest.await(() -> ShadowDialog.getLatestDialog() instanceof ProgressDialog && !ShadowDialog.getLatestDialog().isShowing()
                && "正在解压文件...".equals(String.valueOf(shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage()))));
        // The callback never fired, so no module was opened.
        assertEquals(0, port.get());
    }
}
