/*
 * Drives WebActivity under Robolectric the way its page would. call(...) starts the activity with
 * url, name and phone extras, finds the object registered as androidJS on its WebView and invokes
 * nativeMethod reflectively with a JSON request. Synchronous actions are checked from the returned
 * JSON. Asynchronous ones are checked from the last JavaScript evaluated into the WebView, which
 * has the form callback("<json>"). The file-chooser test builds its own activity without extras.
 */
package com.alderel.auth.h5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;

import com.alderel.auth.h5.R;

import gov.valbenix.iam.tacsdk.TacSdk;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.json.JSONTokener;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.FaceSession;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {
    WebActivity activity;
    WebView webView;

    /** Opens the auth page and makes a call of its androidJS.nativeMethod. */
    String call(String request) throws Exception {
        // Lazy start: later calls in one test go to the same activity and the same bridge object.
        if (activity == null) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                    .putExtra("url", "https://auth.example/h5/#/").putExtra("name", "张三").putExtra("phone", "13800000000");
            activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
            webView = activity.findViewById(R.id.webView);
        }
        Object bridge = shadowOf(webView).getJavascriptInterface("androidJS");
        Method nativeMethod = bridge.getClass().getMethod("nativeMethod", String.class);
        // setAccessible lets the reflective call go through even when the bridge class itself is
        // not public.
        nativeMethod.setAccessible(true);
        return (String) nativeMethod.invoke(bridge, request);
    }

    @Test
    public void bridgeActionsAreAnsweredToThePage() throws Exception {
        JSONObject user = new JSONObject(call("{\"action\":\"getUserInfo\"}"));
        assertEquals("0", user.getString("code"));
        assertEquals("张三", user.getJSONObject("data").getString("name"));
        assertEquals("13800000000", user.getJSONObject("data").getString("phone"));

        call("{\"action\":\"localMobileAuth\",\"callback\":\"onAuth\",\"callbackId\":\"7\"}");
        // The localMobileAuth answer is read only after the main looper has been drained.
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // The payload is JSON embedded in a JavaScript string literal, hence the escaped quotes
        // around callbackId 7.
        assertTrue(js, js.startsWith("onAuth(\"") && js.contains("\\\"callbackId\\\":\\\"7\\\""));
    }

    @Test
    public void livenessRunsOnTheFaceServiceAndTheFaceGoesToThePage() throws Exception {
        TacSdk.init(FaceSession.prepare(), "https://login.example/uc-agent/", "tysfrzAPP.cer");
        assertEquals("0", new JSONObject(call("{\"action\":\"livingDetectionInit\",\"params\":{\"mode\":1}}")).getString("code"));
        call("{\"action\":\"livingDetection\",\"callback\":\"onLiving\",\"callbackId\":\"9\",\"params\":"
                + "{\"token\":\"t1\",\"appId\":\"a1\",\"appName\":\"认证\",\"url\":\"https://verify.example/\"}}");
        // FaceSession.run drives the activity that the liveness action started, until the page has
        // received some script.
        FaceSession.run(shadowOf(activity).getNextStartedActivity(), () -> shadowOf(webView).getLastEvaluatedJavascript() != null);
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        // Strips "onLiving(" and the closing parenthesis, then JSONTokener turns the quoted
        // literal back into the JSON text.
        JSONObject answer = new JSONObject((String) new JSONTokener(js.substring("onLiving(".length(), js.length() - 1)).nextValue());
        assertEquals("0", answer.getString("code"));
        assertEquals("9", answer.getString("callbackId"));
        assertTrue(answer.getString("data").length() > 0);
    }

    @Test
    public void aFileInputIsAnsweredWhenNoAppCanRecordVideo() {
        WebView page = Robolectric.buildActivity(WebActivity.class).setup().get().findViewById(R.id.webView);
        List<Uri[]> answers = new ArrayList<>();
        // Called with null chooser params; the callback must still receive exactly one answer.
        shadowOf(page).getWebChromeClient().onShowFileChooser(page, answers::add, null);
        assertEquals(1, answers.size());
    }
}
