/*
 * Checks the debug server behind the home screen's debug button. The splash step installs the home
 * module, its proxies are then closed, and the button click yields a MyActivity intent whose
 * lokiUrl points at the new server. HTTP calls then check that it serves the module's files,
 * forwards API requests to the backend under /hst-api, tolerates a bare /api post and answers
 * missing files with plain text.
 */
package com.prividor.hst.module.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.prividor.hst.R;
import com.prividor.hst.StartApp;
import com.prividor.hst.module.MainActivities;
import com.prividor.hst.module.MainActivitiesTest;
import com.prividor.hst.module.MyActivity;
import com.prividor.hst.module.util.ModelPresenterTest;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

@RunWith(StartApp.Runner.class)
public class MyServerTest {

    @Test
    public void theDebugButtonStartsAServerThatServesTheHomeModulesFilesAndForwardsApiPostsToItsBackend() throws Exception {
        ModelPresenterTest.splashStep(Robolectric.setupActivity(Activity.class), ModelPresenterTest.detail());
        new ModelPresenterTest().closeProxies();
        MainActivities home = MainActivitiesTest.open(1, true).get();
        home.findViewById(R.id.button_refresh_icon).performClick();
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(MyActivity.class.getName(), opened.getComponent().getClassName());
        // The trailing slash is removed so that paths can be appended to the base.
        String base = opened.getStringExtra("lokiUrl").replaceAll("/$", "");
        OkHttpClient http = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        assertTrue(http.newCall(new Request.Builder().url(base + "/index.html").build()).execute().body().string().contains("<title>政务服务首页</title>"));
        // A GET to the API path goes first, and only its completion matters; the POST after it is
        // the one whose forwarded request is inspected.
        http.newCall(new Request.Builder().url(base + "/api/api/mobile/notice/list").build()).execute().close();
        String answer = http.newCall(new Request.Builder().url(base + "/api/api/mobile/notice/list")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"page\":1}")).build()).execute().body().string();
        // The server turns the /api prefix into /hst-api, and the backend echoes the forwarded
        // path and the escaped JSON body.
        assertTrue(answer, answer.contains("\"path\":\"/hst-api/api/mobile/notice/list\"") && answer.contains("{\\\"page\\\":1}"));
        // A post to the bare /api prefix may end in a dropped connection; the test accepts that
        // and only checks that serving goes on afterwards.
        try {
            http.newCall(new Request.Builder().url(base + "/api").post(RequestBody.create(MediaType.parse("application/json"), "{}")).build()).execute().close();
        } catch (IOException dropped) {
        }
        assertEquals("File not found", http.newCall(new Request.Builder().url(base + "/none.js").build()).execute().body().string());
    }
}
