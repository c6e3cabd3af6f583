/*
 * Runs a FACE QR confirmation end to end. TacSdk is initialised on the application that
 * FaceSession.prepare returns, a natural user is registered and signed in, and
 * QrInfoResultActivity opens with the scanned payload. Confirming starts the face activity, which
 * FaceSession.run drives until the screen finishes. The latest toast then reports success.
 */
package com.jalnovia.tac_module_base_ui.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.jalnovia.tac_module_base_ui.R;
import com.wellarel.ui.Screens;

import gov.valbenix.iam.tacsdk.TacSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import unnamed.FaceSession;

@RunWith(RobolectricTestRunner.class)
public class QrcodeConfirmFrgTest {

    @Test
    public void aFaceQrCodeIsConfirmedWithTheCapturedFace() throws Exception {
        Application app = FaceSession.prepare();
        TacSdk.init(app, "https://login.example/uc-agent/", "tysfrzAPP.cer");
        Screens.registerNatural("13900000002", "pw1");
        Screens.loginNatural("13900000002", "pw1");
        Intent scanned = new Intent(app, QrInfoResultActivity.class).putExtra("qrinfo", "{\"businessType\":\"FACE\",\"qrid\":\"q1\"}");
        QrInfoResultActivity screen = Robolectric.buildActivity(QrInfoResultActivity.class, scanned).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        screen.findViewById(R.id.tacsdk_confirm).performClick();
        FaceSession.run(shadowOf(screen).getNextStartedActivity(), screen::isFinishing);
        assertEquals("实人认证成功", ShadowToast.getTextOfLatestToast());
    }
}
