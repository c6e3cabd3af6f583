/*
 * Opens QrInfoResultActivity with a scanned payload of businessType NA and qrid qr-1, passed in
 * the qrinfo extra as the host does. The server records a confirmed login in LoginApi.serials
 * under the qrid. With a signed-in user, the confirm button fills that entry with the account.
 * Without one, the screen shows a sign-in prompt and finishes, and the entry stays null.
 */
package com.jalnovia.tac_module_base_ui.ui;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;
import com.wellarel.ui.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import server.LoginApi;

/** Confirming a PC login by the QR code the host scanned. */
@RunWith(RobolectricTestRunner.class)
public class QrInfoResultActivityTest {
    static final String QR = "{\"businessType\":\"NA\",\"qrid\":\"qr-1\"}";

    @Before
    public void setUp() throws Exception {
        Screens.start();
        // Only registration happens here; each test decides whether to sign in before open().
        Screens.registerNatural("13912345678", "abc12345");
    }

    static QrInfoResultActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QrInfoResultActivity.class).putExtra("qrinfo", QR);
        QrInfoResultActivity activity = Robolectric.buildActivity(QrInfoResultActivity.class, intent).setup().get();
        // Idles so that texts and dialogs set after the first frame are in place before checks.
        Screens.idle();
        return activity;
    }

    @Test
    public void aSignedInUserConfirmsTheLogin() throws Exception {
        Screens.loginNatural("13912345678", "abc12345");
        QrInfoResultActivity activity = open();
        assertEquals(activity.getString(R.string.tacsdk_qrcode_login_confirm),
                ((TextView) activity.findViewById(R.id.tacsdk_qrcode_confirm_msg)).getText().toString());
        click(activity, R.id.tacsdk_confirm);
        await(activity::isFinishing);
        assertEquals("13912345678", LoginApi.serials.get("qr-1").get("account"));
    }

    @Test
    public void withoutASignedInUserItAsksToSignInAndCloses() {
        QrInfoResultActivity activity = open();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("未登录，请先登录政务服务App", shadowOf(dialog).getMessage().toString());
        // The positive button closes the screen, and no confirmation reaches the server.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(activity.isFinishing());
        assertTrue(LoginApi.serials.get("qr-1") == null);
    }
}
