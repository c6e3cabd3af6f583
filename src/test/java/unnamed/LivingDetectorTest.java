/*
 * Runs a LivingDetector face session from start to end under Robolectric. Each test prepares the
 * app through FaceSession and calls initVerify. It then starts detection with a callback that
 * stores its result, and runs the face activity the detector launched until that callback fires.
 * The first test checks a full success: a "t1:" data prefix, a non-empty cache file and a record
 * id.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class LivingDetectorTest {

    @Test
    public void aSessionCapturesTheFaceAndHasItsVerifyMessageRecorded() throws Exception {
        Application app = FaceSession.prepare();
        LivingDetector.saveImages = true;
        LivingDetector detector = new LivingDetector(app);
        assertEquals(DetectResultCode.ELD_SUCCESS, detector.initVerify(new DetectParams(23, "", Language.CN)).getCode());
        // A one-element array lets the lambda store the result, and its null slot doubles as the
        // stop condition handed to FaceSession.run.
        DetectResult[] result = {null};
        detector.startDetection("t1", r -> result[0] = r);

        FaceSession.run(shadowOf(app).getNextStartedActivity(), () -> result[0] != null);
        assertEquals(DetectResultCode.ELD_SUCCESS, result[0].getCode());
        assertTrue(result[0].getData().startsWith("t1:"));
        assertTrue(result[0].getCacheFile().length() > 0);
        assertNotNull(result[0].getRecId());
    }

    @Test
    public void aVerifyServerAnsweringAPlainErrorPageStillEndsTheSession() throws Exception {
        Application app = FaceSession.prepare();
        System.setProperty("face.verify.url", StandInServer.baseUrl() + "down/");
        LivingDetector detector = new LivingDetector(app);
        detector.initVerify(new DetectParams(23, "", Language.CN));
        DetectResult[] result = {null};
        detector.startDetection("t2", r -> result[0] = r);

        FaceSession.run(shadowOf(app).getNextStartedActivity(), () -> result[0] != null);
        assertEquals(DetectResultCode.ELD_SUCCESS, result[0].getCode());
        assertNull(result[0].getRecId());
    }
}
