package renvevex.ccb.llbt.ccbpaylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.purse.ccbsharedpursesdk.activity.CcbH5PayActivity;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SDKWebViewActivityTest {

    @Test
    public void anOrderPaidOnTheBankPageDeliversItsResultToTheCaller() throws Exception {
        String base = StandInServer.launch();
        OkHttpClient http = new OkHttpClient.Builder().followRedirects(false).build();
        // the order PayUtil.createOrder places, opened the way its launchWebView opens it
        String order = http.newCall(new Request.Builder().url(base + "ccb/order")
                .post(new FormBody.Builder().add("Cmdty_Ordr_No", "C100").build()).build()).execute().body().string();
        String payUrl = new JSONObject(order).getString("payUrl");
        String[] result = {null};
        SDKWebViewActivity.setPayCallback(r -> result[0] = r);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SDKWebViewActivity.class)
                .putExtra("versionflag", "1").putExtra("url", payUrl);
        SDKWebViewActivity screen = Robolectric.buildActivity(SDKWebViewActivity.class, intent).setup().get();
        WebView page = SDKWebViewActivity.getWebView(screen);
        assertEquals(payUrl, shadowOf(page).getLastLoadedUrl());
        // the user pays on the bank's page; its confirm link sends the pay screen to its fs:// address
        String back = http.newCall(new Request.Builder().url(base + "ccb/confirm?orderNo=C100").build()).execute().header("Location");
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back));
        assertEquals("成功", result[0]);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void payType05AsksTheBankForThePayPageAndOpensItInTheWallet() throws Exception {
        StandInServer.launch();
        SDKWebViewActivity activity = Robolectric.setupActivity(SDKWebViewActivity.class);
        SDKWebViewActivity.setPayType(activity, "05");
        SDKWebViewActivity.setPayParams(activity, "MERCHANTID=105&ORDERID=A7");
        activity.dispatchByPayType();
        Intent wallet = null;
        for (int i = 0; i < 100 && wallet == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            wallet = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CcbH5PayActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getStringExtra("httpUrl").endsWith("ccb/cashier?orderNo=A7"));
    }
}
