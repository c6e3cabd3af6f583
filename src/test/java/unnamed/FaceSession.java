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

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;

import server.LoginApi;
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

    /** Registers a natural person through the SDK (SMS code as the stand-in sent it) and logs in. */
    public static void naturalLogin(Activity act, String loginNo) throws InterruptedException {
        String mobile = "139" + String.format("%08d", loginNo.hashCode() & 0xffffff);
        step(r -> TacSdk.sendVerifyCode(act, "86", mobile, r));
        step(r -> TacSdk.natural_Registered(act, loginNo, "156", mobile, LoginApi.codes.get(mobile), "111",
                String.format("11010119900101%04d", loginNo.hashCode() & 0x1fff), "张三", "", "pw1", r));
        LoginUser user = (LoginUser) step(r -> TacSdk.natural_Login(act, loginNo, "pw1", r));
        LoginStateManager.getInstance().onNaturalLogin(LoginType.PASSWORD, user, loginNo);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static Object step(Consumer<MsgErrorObserver> call) throws InterruptedException {
        Object[] out = {null, null};
        call.accept(new MsgErrorObserver(false, false) {
            public void onData(Object data) { out[0] = data; out[1] = true; }
            public void onError(Throwable e) { out[1] = e; }
        });
        await(() -> out[1] != null);
        if (out[1] instanceof Throwable) throw new AssertionError((Throwable) out[1]);
        return out[0];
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
