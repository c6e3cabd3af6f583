/*
 * Tests the home proxy that ModelPresenter.initHomeServe starts on the port returned by the splash
 * step, using real OkHttp calls. The first test covers static module files, refused path
 * traversal, forwarding of /hst-api GET and POST requests with their decoded query and body, and
 * the native sendBridge routes for caching data and opening the user page. The second attaches a
 * BridgeWebView and checks that a jsBridge post runs the named handler and that its reply reaches
 * the page's callback. close() shuts the proxies after each test.
 */
package com.prividor.hst.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prividor.hst.StartApp;
import com.prividor.hst.module.MainActivitiesTest;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.ModelPresenterTest;
import com.wellarel.ui.LoginActivity;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(StartApp.Runner.class)
public class ProxyServerTest {
    /**
     * JUnit builds a new instance for each test, so each test gets its own Activity and client.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    private final OkHttpClient http = new OkHttpClient();

    @After
    public void close() {
        new ModelPresenterTest().closeProxies();
    }

    private Response call(Request.Builder request) throws Exception {
        return http.newCall(request.build()).execute();
    }

    @Test
    public void filesAreServedApiPathsForwardedPathsOutsideTheModuleRefusedAndNativeRoutesRun() throws Exception {
        int port = ModelPresenterTest.splashStep(activity, ModelPresenterTest.detail());
        // Without a web view, only the file, forwarding and native routes are tested here.
        ModelPresenter.getInstance().initHomeServe(activity, port, null);
        String base = "http://127.0.0.1:" + port;

        // A path without an extension, such as /index, still serves the module's index page.
        assertTrue(call(new Request.Builder().url(base + "/index")).body().string().contains("<title>政务服务首页</title>"));
        assertTrue(call(new Request.Builder().url(base + "/app.js")).body().string().contains("/hst-api/notice/list"));
        // An encoded ../ path reaching outside the module folder is refused with 404 rather than
        // served.
        assertEquals(404, call(new Request.Builder().url(base + "/%2e%2e/%2e%2e/shared_prefs/hst_config.xml")).code());

        // The /hst-api prefix is stripped before forwarding, the query is decoded, and the token
        // header goes along.
        String got = call(new Request.Builder().url(base + "/hst-api/notice/list?page=1&q=%E7%A4%BE%E4%BF%9D").header("token", "t-1")).body().string();
        assertTrue(got, got.contains("\"path\":\"/notice/list\"") && got.contains("\"q\":\"社保\"") && got.contains("社保卡申领指南"));
        // In the query, %2B decodes to a plus sign and a plain + to a space, giving "1+1 2".
        got = call(new Request.Builder().url(base + "/hst-api/notice/list?q=1%2B1+2")).body().string();
        assertTrue(got, got.contains("\"q\":\"1+1 2\""));
        assertEquals(404, call(new Request.Builder().url(base + "/none.svg")).code());

        // A POST is forwarded with its method and its JSON body, which the backend echoes in
        // escaped form.
        String posted = call(new Request.Builder().url(base + "/hst-api/form/save")
                .post(RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), "{\"name\":\"zhang\"}"))).body().string();
        assertTrue(posted, posted.contains("\"method\":\"POST\"") && posted.contains("{\\\"name\\\":\\\"zhang\\\"}"));

        assertEquals("操作成功", call(new Request.Builder().url(base + "/sendBridge/h5/setCacheData")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"shipInfo\":\"A1\"}"))).body().string());
        // The value is stored after the success answer is sent, so the test waits before reading
        // h5_cache.
        Thread.sleep(200);
        assertEquals("A1", activity.getSharedPreferences("h5_cache", Context.MODE_PRIVATE).getString("shipInfo", null));

        // The user-page route is answered at once and then starts LoginActivity on the activity.
        assertEquals("操作成功", call(new Request.Builder().url(base + "/sendBridge/h5/openUserPage")
                .post(RequestBody.create(MediaType.parse("application/json"), "{}"))).body().string());
        assertTrue(MainActivitiesTest.await(() -> shadowOf(activity).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theJsBridgeRouteHandsTheCallToThePagesHandlerAndAnswersItsCallback() throws Exception {
        int port = ModelPresenterTest.splashStep(activity, ModelPresenterTest.detail());
        BridgeWebView page = new BridgeWebView(activity);
        // The handler echoes "got " plus its data, so the callback onEcho should receive "got x1".
        page.registerHandler("echo", (data, reply) -> reply.onCallBack("got " + data));
        ModelPresenter.getInstance().initHomeServe(activity, port, page);
        assertEquals("操作成功", call(new Request.Builder().url("http://127.0.0.1:" + port + "/sendBridge/h5/jsBridge")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"handlerName\":\"echo\",\"data\":\"x1\",\"callback\":\"onEcho\"}"))).body().string());
        // The reply is delivered by loading a javascript: URL that calls the callback named in the
        // post with the JSON-quoted reply.
        assertTrue(MainActivitiesTest.await(() -> "javascript:onEcho(\"got x1\")".equals(shadowOf(page).getLastLoadedUrl())));
        // A body that is not JSON gets the format-error text instead of the success text.
        assertEquals("交互数据格式错误", call(new Request.Builder().url("http://127.0.0.1:" + port + "/sendBridge/h5/jsBridge")
                .post(RequestBody.create(MediaType.parse("text/plain"), "echo x1"))).body().string());
    }
}
