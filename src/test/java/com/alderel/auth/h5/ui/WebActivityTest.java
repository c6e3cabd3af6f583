package com.alderel.auth.h5.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import java.lang.reflect.Method;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.alderel.auth.h5.R;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void bridgeActionsAreAnsweredToThePage() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://auth.example/h5/#/").putExtra("name", "张三").putExtra("phone", "13800000000");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        WebView webView = activity.findViewById(R.id.webView);
        Object bridge = shadowOf(webView).getJavascriptInterface("androidJS");
        Method nativeMethod = bridge.getClass().getMethod("nativeMethod", String.class);
        nativeMethod.setAccessible(true);

        JSONObject user = new JSONObject((String) nativeMethod.invoke(bridge, "{\"action\":\"getUserInfo\"}"));
        assertEquals("0", user.getString("code"));
        assertEquals("张三", user.getJSONObject("data").getString("name"));
        assertEquals("13800000000", user.getJSONObject("data").getString("phone"));

        nativeMethod.invoke(bridge, "{\"action\":\"localMobileAuth\",\"callback\":\"onAuth\",\"callbackId\":\"7\"}");
        shadowOf(Looper.getMainLooper()).idle();
        String js = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("onAuth('") && js.contains("\"callbackId\":\"7\""));
    }
}
