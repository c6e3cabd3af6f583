/*
 * Exercises TacSdk's face calls. setUp initialises the SDK with what FaceSession.prepare returns
 * and builds a host activity. Each test starts a call and takes the FaceAuthActivity intent it
 * launches, and FaceSession.run drives that screen until the callback fills one of the result
 * slots. The cases are a silent face image, a denied camera and a server-checked quick real-person
 * auth.
 */
package gov.valbenix.iam.tacsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;

import com.valmeza.livingdetection.activity.FaceAuthActivity;
import com.wellarel.ui.Screens;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.FaceSession;

/** The SDK's face calls, run by the face service on the face screen. */
@RunWith(RobolectricTestRunner.class)
public class TacSdkFaceTest {
    /**
     * Host activity whose started intents are read through its shadow.
     */
    FragmentActivity act;

    @Before
    public void setUp() {
        TacSdk.init(FaceSession.prepare(), "https://login.example/uc-agent/", "tysfrzAPP.cer");
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /**
     * One-element arrays let the anonymous callback write results; as instance fields, they are
     * fresh for each test because JUnit builds a new instance per test.
     */
    byte[][] image = {null};
    String[] failure = {null};

    /**
     * Wires all three callbacks to the slots, so the capture's outcome, success or either failure
     * form, ends up in image or failure.
     */
    void getSilenceFaceImg() {
        TacSdk.getSilenceFaceImg(act, new Callback<byte[]>() {
            public void onSuccess(byte[] bytes) { image[0] = bytes; }
            public void onFailed(String errMsg) { failure[0] = errMsg; }
            public void onFailed(Throwable t) { failure[0] = t.toString(); }
        });
    }

    @Test
    public void theSilentFaceImageReachesTheCallerFromTheFaceScreen() throws Exception {
        getSilenceFaceImg();
        Intent started = shadowOf(act).getNextStartedActivity();
        assertEquals(FaceAuthActivity.class.getName(), started.getComponent().getClassName());
        // Stops on either slot so a failure ends the wait; the null check on failure then reports
        // it instead of a timeout.
        FaceSession.run(started, () -> image[0] != null || failure[0] != null);
        assertNull(failure[0]);
        // The image bytes must begin with "BM", as a BMP bitmap does.
        assertEquals("BM", new String(image[0], 0, 2));
    }

    @Test
    public void aRefusedCameraEndsTheCaptureWithAFailure() throws Exception {
        // Camera permission is denied before the call, so the face screen must ask for it.
        shadowOf(act.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        getSilenceFaceImg();
        // A condition that is already true makes run return the face activity at once, before any
        // capture, so the test can answer its permission request by hand.
        FaceAuthActivity face = FaceSession.run(shadowOf(act).getNextStartedActivity(), () -> true);
        String[] asked = shadowOf(face).getLastRequestedPermission().requestedPermissions;
        // The first requested permission is answered as denied and the rest as 0, which is
        // PackageManager.PERMISSION_GRANTED.
        face.onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED, 0, 0});
        // The denial must reach the caller as onFailed with this message, and no image may be
        // delivered.
        FaceSession.await(() -> failure[0] != null);
        assertEquals("申请摄像头权限被拒绝", failure[0]);
        assertNull(image[0]);
    }

    @Test
    public void fastRealManAuthHasTheServerCheckTheCapturedFace() throws Exception {
        // The user is registered and logged in first because this auth has the server check the
        // captured face against the logged-in account.
        Screens.registerNatural("13900000001", "pw1");
        Screens.loginNatural("13900000001", "pw1");
        String[] outcome = {null};
        TacSdk.fastAuthRealMan(act, new TacSdk.OnAuthResultListener() {
            public void onAuthSuccess() { outcome[0] = "ok"; }
            public void onAuthError(String msg) { outcome[0] = msg; }
        });
        FaceSession.run(shadowOf(act).getNextStartedActivity(), () -> outcome[0] != null);
        assertEquals("ok", outcome[0]);
    }
}
