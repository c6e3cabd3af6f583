package renvevex.ccb.llbt.ccbpaylibrary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.purse.ccbsharedpursesdk.activity.CcbH5PayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SDKWebViewActivityTest {

    @Test
    public void payType05AsksTheBankForThePayPageAndOpensItInTheWallet() throws Exception {
        StandInServer.launch();
        SDKWebViewActivity activity = Robolectric.setupActivity(SDKWebViewActivity.class);
        SDKWebViewActivity.setPayType(activity, "05");
        // The order id given here as ORDERID must come back as orderNo in the wallet's page URL.
        SDKWebViewActivity.setPayParams(activity, "MERCHANTID=105&ORDERID=A7");
        activity.dispatchByPayType();
        Intent wallet = null;
        // Polls up to 100 times with 50 ms sleeps, about 5 seconds, because the pay page comes
        // from an HTTP request before the wallet starts.
        for (int i = 0; i < 100 && wallet == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            wallet = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(CcbH5PayActivity.class.getName(), wallet.getComponent().getClassName());
        assertTrue(wallet.getStringExtra("httpUrl").endsWith("ccb/cashier?orderNo=A7"));
    }

    @Test
    public void aFailedPaymentTellsThePageItsResult() {
        SDKWebViewActivity activity = Robolectric.setupActivity(SDKWebViewActivity.class);
        SDKWebViewActivity.setPayType(activity, "01");
        activity.dispatchByPayType();
        shadowOf(Looper.getMainLooper()).idle();
        // No pay params are set, so dispatch ends by evaluating payResult('U') in the page's
        // WebView.
        assertEquals("javascript:payResult('U')", shadowOf(SDKWebViewActivity.getWebView(activity)).getLastEvaluatedJavascript());
    }

    @Test
    public void aPayLinkWithoutAPayTypeStartsNoPayFlow() {
        SDKWebViewActivity activity = Robolectric.setupActivity(SDKWebViewActivity.class);
        WebView page = SDKWebViewActivity.getWebView(activity);
        // shouldOverrideUrlLoading returns true, so the WebView does not load the link, yet no pay
        // screen is started.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "js://webview?pyOrdrNo=A7&MERCHANTID=105\"&"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
