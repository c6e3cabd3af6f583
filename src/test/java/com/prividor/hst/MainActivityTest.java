package com.prividor.hst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.Uri;
import android.os.Looper;
import android.webkit.JsPromptResult;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void theAssetPagesBridgeCallIsAnswered() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        assertEquals("file:///android_asset/index.html", shadowOf(activity.mainWebview).getLastLoadedUrl());
        try (InputStream page = activity.getAssets().open("index.html")) {
            assertTrue(new Scanner(page, "UTF-8").useDelimiter("\\A").next().contains("'bridge', 'showToast'"));
        }
        // what the page's JSBridge.call('bridge', 'showToast', {msg: ...}, show) prompts
        String prompt = "JsBridge://bridge:1/showToast?" + Uri.encode("{\"msg\":\"来自网页的消息\"}");
        // A result object with an empty receiver, since onJsPrompt needs one to answer into.
        JsPromptResult result = new JsPromptResult(r -> { }) { };
        assertTrue(shadowOf(activity.mainWebview).getWebChromeClient().onJsPrompt(activity.mainWebview, null, prompt, "", result));
        // The prompt is answered at once with an empty string; the real reply arrives later as
        // evaluated script.
        assertEquals("", result.getStringResult());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("来自网页的消息", ShadowToast.getTextOfLatestToast());
        assertEquals("JSBridge.onFinish('1', {\"code\":0})", shadowOf(activity.mainWebview).getLastEvaluatedJavascript());
    }
}
