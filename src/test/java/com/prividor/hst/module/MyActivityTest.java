/*
 * Exercises MyActivity, the page that shows a single module in a web view on its own local proxy.
 * One test follows a preview QR code from dealScanResult through the module download to the opened
 * page and its title, sheet, message and close controls. Another calls the page's bridge handlers
 * directly, covering bad input, file download, sharing, opening a folder, fullscreen video and
 * login loss. The last checks that a page closed before its port check finishes starts no proxy.
 * After each test, close() shuts every proxy that was started.
 */
package com.prividor.hst.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.prividor.hst.R;
import com.prividor.hst.WebMsgActivity;
import com.prividor.hst.StartApp;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.ModelPresenterTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import unnamed.AppConfig;

@RunWith(StartApp.Runner.class)
public class MyActivityTest {

    @After
    public void close() {
        new ModelPresenterTest().closeProxies();
    }

    @Test
    public void aPreviewCodeDownloadsItsModuleAndOpensItOnItsOwnProxyWithItsTitleSheetMessagesAndClose() throws Exception {
        Activity home = Robolectric.setupActivity(Activity.class);
        // A download-type QR code for a preview module is handled on a bare Activity, with no page
        // or callback, so the only visible result is the activity it starts.
        ModelPresenter.getInstance().dealScanResult(AppConfig.APP_HOST + "qr-code/operate?type=download&id=1729340832569450497", home, null, null);
        assertTrue(MainActivitiesTest.await(() -> shadowOf(home).peekNextStartedActivity() != null));
        Intent open = shadowOf(home).getNextStartedActivity();
        // The preview opens under the label "Preview_" followed by the id from the code, with the
        // top bar shown.
        assertEquals("Preview_1729340832569450497", open.getStringExtra("label"));
        assertTrue(open.getBooleanExtra("isShowTop", false));
        MyActivity page = Robolectric.buildActivity(MyActivity.class, open).setup().get();
        String url = open.getStringExtra("lokiUrl");
        assertTrue(MainActivitiesTest.await(() -> url.equals(shadowOf(page.myWebview).getLastLoadedUrl())));
        assertTrue(ModelPresenterTest.get(url.replace("localhost", "127.0.0.1")).contains("<title>办事指南预览</title>"));
        // The sheet opened by this click shows the module's description.
        page.layoutDialog.performClick();
        assertEquals("办事指南预览模块", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_description)).getText().toString());

        // A title received from the web view replaces the page title.
        shadowOf(page.myWebview).getWebChromeClient().onReceivedTitle(page.myWebview, "办事指南");
        assertEquals("办事指南", page.title.getText().toString());
        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per main-loop turn
        page.findViewById(R.id.message).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebMsgActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        // Closing the page returns to MainActivities and finishes this page.
        page.iv_close.performClick();
        assertEquals(MainActivities.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
    }

    @Test
    public void bridgeHandlersAnswerBadJsonDownloadShareOpenAFolderPlayFullscreenAndTakeALostLoginToLogin() throws Exception {
        // Storage permissions are granted so the download and folder handlers skip their
        // permission requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A page opened with just a label is enough to register its bridge handlers; no module is
        // loaded.
        MyActivity page = Robolectric.buildActivity(MyActivity.class, new Intent().putExtra("label", "x")).setup().get();
        List<String> answers = new ArrayList<>();
        BridgeHandler download = page.myWebview.messageHandlers.get("downloadFileWithToken");
        download.handler("{filePath:", answers::add);
        download.handler("{\"fileName\":\"a.txt\"}", answers::add);
        page.myWebview.messageHandlers.get("openFileSystem").handler("[]", answers::add);
        page.myWebview.messageHandlers.get("downloadBase64").handler("{}", answers::add);
        // The four bad inputs are answered in order: malformed JSON and a missing filePath for the
        // download handler, a JSON array for openFileSystem and an empty object for
        // downloadBase64, so failed-download and invalid-parameter answers alternate.
        assertEquals("[下载数据失败, 入参不符合规范, 下载数据失败, 入参不符合规范]", answers.toString());

        // The file URL comes from the backend URL property: a URL ending in hst-api/api/mobile
        // becomes one ending in file/a.txt on the same host.
        String file = System.getProperty("hst.myserver.url").replace("hst-api/api/mobile", "file/a.txt");
        download.handler("{\"filePath\":\"" + file + "\",\"fileName\":\"a.txt\",\"token\":\"t-1\"}", answers::add);
        // The download answers asynchronously, so the test waits for a fifth answer; it must
        // report code 200 and name a.txt.
        assertTrue(MainActivitiesTest.await(() -> answers.size() == 5));
        assertTrue(answers.get(4), answers.get(4).startsWith("{\"code\":200") && answers.get(4).contains("a.txt"));

        page.myWebview.messageHandlers.get("shareWebPage").handler("{\"title\":\"办事指南\",\"url\":\"http://localhost/guide\"}", answers::add);
        // The share handler starts a chooser on the application whose wrapped intent carries the
        // page URL in its text.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT).endsWith("http://localhost/guide"));
        java.io.File docs = new java.io.File(page.getFilesDir(), "docs");
        // The folder is new, so mkdirs returns true; openFileSystem on it starts a chooser
        // wrapping an ACTION_VIEW intent.
        assertTrue(docs.mkdirs());
        page.myWebview.messageHandlers.get("openFileSystem").handler("{\"filePath\":\"" + docs + "\"}", answers::add);
        Intent folder = shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, ((Intent) folder.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        android.webkit.WebChromeClient chrome = shadowOf(page.myWebview).getWebChromeClient();
        boolean[] hidden = {false};
        // A fullscreen view goes into fl_video; hiding it must call the page's hide callback,
        // remove the view and set the container to GONE.
        chrome.onShowCustomView(new android.view.View(page), () -> hidden[0] = true);
        assertEquals(1, page.fl_video.getChildCount());
        chrome.onHideCustomView();
        assertTrue(hidden[0] && page.fl_video.getChildCount() == 0 && page.fl_video.getVisibility() == android.view.View.GONE);

        page.myWebview.messageHandlers.get("showLoginLoss").handler("", answers::add);
        // Login loss answers with the success text at once and shows an alert; its positive
        // button, after the looper runs, finishes the page.
        assertEquals("操作成功", answers.get(5));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
    }

    @Test
    public void closingThePageBeforeItsPortCheckAnswersStartsNoProxy() throws Exception {
        // The page is created and destroyed straight away, before its asynchronous port check has
        // answered.
        Robolectric.buildActivity(MyActivity.class, new Intent().putExtra("label", "x")).create().destroy();
        // Waits for the port check to come back and lets any callback it posted run on the main
        // looper before the map is checked.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(!ModelPresenter.getInstance().getmServerMap().containsKey("x"));
    }
}
