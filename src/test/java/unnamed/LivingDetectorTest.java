package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.valmeza.livingdetection.activity.FaceAuthActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

@RunWith(RobolectricTestRunner.class)
public class LivingDetectorTest {

    @Test
    public void aSessionOpensTheFaceScreenAndCapturesTheFace() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        System.setProperty("face.verify.url", "http://127.0.0.1:9/");
        LivingDetector.saveImages = true;
        LivingDetector detector = new LivingDetector(app);
        assertEquals(DetectResultCode.ELD_SUCCESS, detector.initVerify(new DetectParams(23, "", Language.CN)).getCode());
        DetectResult[] result = {null};
        detector.startDetection("t1", r -> result[0] = r);

        Intent started = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(FaceAuthActivity.class, started).setup();
        for (int i = 0; i < 200 && result[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        assertEquals(DetectResultCode.ELD_SUCCESS, result[0].getCode());
        assertTrue(result[0].getData().startsWith("t1:"));
        assertTrue(result[0].getCacheFile().length() > 0);
    }
}
