package unnamed;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.prividor.hst.module.base.BaseActivity;
import com.prividor.hst.module.bean.OrderBean;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import renvevex.ccb.llbt.ccbpaylibrary.SDKWebViewActivity;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class PayUtilTest {

    /**
     * Minimal caller that keeps the last text passed to onPayResult so the test can assert on it
     * afterwards.
     */
    public static class PayingActivity extends BaseActivity implements PayResultCallback {
        String result;

        @Override
        public void onPayResult(String result) {
            this.result = result;
        }
    }

    @Test
    public void anOrderIsPaidInTheBankPageAndTheResultDelivered() throws Exception {
        String base = StandInServer.launch();
        PayingActivity caller = Robolectric.setupActivity(PayingActivity.class);
        OrderBean order = new OrderBean();
        order.caseNo = "C100";
        order.roles = order.name = order.phone = order.cardNo = order.comName = order.uscCode = "x";
        order.orderUrl = base + "ccb/order";
        PayUtil.createOrder(caller, order);
        Intent pay = null;
        // createOrder finishes asynchronously, so this polls up to 100 times, 50 ms apart (about 5
        // s). Each pass idles the main looper so posted work runs before the test looks for a
        // started activity; pay stays null if none appears.
        for (int i = 0; i < 100 && pay == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            pay = shadowOf(caller).getNextStartedActivity();
        }
        SDKWebViewActivity screen = Robolectric.buildActivity(SDKWebViewActivity.class, pay).setup().get();
        WebView page = SDKWebViewActivity.getWebView(screen);
        // The order's caseNo C100 must reach the cashier URL as orderNo.
        assertEquals(base + "ccb/cashier?orderNo=C100", shadowOf(page).getLastLoadedUrl());
        // the user pays on the bank's page: its confirm link redirects to the pay screen's fs:// address
        String back = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(base + "ccb/confirm?orderNo=C100").build()).execute().header("Location");
        // Robolectric's WebView does not navigate by itself, so the captured Location value is
        // passed to the page's client by hand, as a real navigation to it would be.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, back);
        assertEquals("成功", caller.result);
    }
}
