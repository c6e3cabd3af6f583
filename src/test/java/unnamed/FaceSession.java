package unnamed;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraManager;
import android.os.Looper;

import com.valmeza.livingdetection.activity.FaceAuthActivity;
import com.wellarel.R;
import com.wellarel.ui.Screens;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import server.StandInServer;

/** Test helper: a phone with a front camera, granted permissions and the stand-in server. */
public class FaceSession {
    public static Application prepare() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", ShadowCameraCharacteristics.newCameraCharacteristics());
        StandInServer.launch();
        return app;
    }

    /** Opens the face screen the intent starts and runs the main thread until done (10 s at most). */
    public static FaceAuthActivity run(Intent started, BooleanSupplier done) throws InterruptedException {
        FaceAuthActivity activity = Robolectric.buildActivity(FaceAuthActivity.class, started).setup().get();
        await(done);
        return activity;
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
    }

    /** Sets a new password on the reset page the face step led to, and waits for the result page. */
    public static void resetPassword(Activity activity, String password) {
        Screens.await(() -> Screens.shown(activity, R.id.tacsdk_reset_password));
        Screens.typeOnKeyboard(activity.findViewById(R.id.tacsdk_password), password);
        Screens.typeOnKeyboard(activity.findViewById(R.id.tacsdk_password_confirm), password);
        Screens.click(activity, R.id.tacsdk_reset_password);
        Screens.await(() -> Screens.shown(activity, R.id.tacsdk_result_status_text));
    }
}
