package com.prividor.hst.module.http;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.prividor.hst.StartApp;
import com.prividor.hst.module.util.ModelPresenterTest;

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
    public void servesTheHomeModulesFilesAndForwardsApiPostsToItsBackend() throws Exception {
        ModelPresenterTest.splashStep(Robolectric.setupActivity(Activity.class), ModelPresenterTest.detail());
        new ModelPresenterTest().closeProxies();
        MyServer server = new MyServer(0);
        server.start();
        String base = "http://127.0.0.1:" + server.getListeningPort();
        OkHttpClient http = new OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build();
        try {
            assertTrue(http.newCall(new Request.Builder().url(base + "/index.html").build()).execute().body().string().contains("<title>政务服务首页</title>"));
            http.newCall(new Request.Builder().url(base + "/api/api/mobile/notice/list").build()).execute().close();
            String answer = http.newCall(new Request.Builder().url(base + "/api/api/mobile/notice/list")
                    .post(RequestBody.create(MediaType.parse("application/json"), "{\"page\":1}")).build()).execute().body().string();
            assertTrue(answer, answer.contains("\"path\":\"/hst-api/api/mobile/notice/list\"") && answer.contains("{\\\"page\\\":1}"));
        } finally {
            server.stop();
        }
    }
}
