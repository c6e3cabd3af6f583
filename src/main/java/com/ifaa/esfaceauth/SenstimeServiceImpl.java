/*
 * Runs face liveness sessions and returns the captured face image. startSign and startAuth go
 * straight to capture, which sets up a LivingDetector, starts detection and then, on the UI
 * executor, reads the result's cache file into bytes for the caller's callback.
 * startAuthWithListener registers a listener, captures an image, and sends it as Base64 to
 * natureReauthRealMan together with the login token and getVersion(); success or failure is then
 * passed to the registered listeners. The listener list is shared by all calls, and because it is
 * a CopyOnWriteArrayList it can be iterated while listeners are being added or removed.
 */
package com.ifaa.esfaceauth;

import android.app.Activity;
import android.content.Context;
import android.util.Base64;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;
import okio.BufferedSource;
import okio.Okio;
import unnamed.DetectParams;
import unnamed.DetectResult;
import unnamed.DetectResultCode;
import unnamed.Language;
import unnamed.LivingDetector;
import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;
import unnamed.ThreadPools;

/**
 * The SDK's face service: a liveness session on FaceAuthActivity (through LivingDetector) that
 * hands the captured face image and this module's version to the caller.
 */
@Route(path = "/esfaceauth/SenstimeServiceImpl")
public class SenstimeServiceImpl implements ISenstimeService {
    public static final String VERSION = "1.0.0";
    /** action sequences (see LivingAction): a blink for a signature, holding still for a silent capture */
    public static final int SIGN_ACTIONS = 2, SILENT_ACTIONS = 6;

    /**
     * Shared by every startAuthWithListener call: an outcome goes to all listeners present when it
     * arrives, not only to the listener passed in that call.
     */
    public final List<TacSdk.OnAuthResultListener> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void init(Context context) {
    }

    @Override
    public void preload(Context ctx) {
        // init does nothing, so preload is the only place here that initialises the liveness SDK.
        LivingDetector.initLivingSdk();
    }

    @Override
    public String getVersion() {
        return VERSION;
    }

    @Override
    public <T> void startSign(Activity activity, Callback<T> callback) {
        // Sign and auth differ only in the action sequence they pass to capture.
        capture(activity, SIGN_ACTIONS, callback);
    }

    @Override
    public <T> void startAuth(Activity activity, Callback<T> callback) {
        capture(activity, SILENT_ACTIONS, callback);
    }

    /** Captures a face and checks it against the logged-in person; every listener hears the outcome. */
    @Override
    public void startAuthWithListener(final Activity activity, TacSdk.OnAuthResultListener listener) {
        // The listener is registered before capture starts, so it hears this session's outcome. It
        // is skipped if already present, so repeat calls do not report twice to the same listener.
        // It stays registered until removeOnAuthResultListener is called.
        addOnAuthResultListener(listener);
        // Typed as byte[] because capture casts the image it read to the callback's T.
        capture(activity, SIGN_ACTIONS, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] image) {
                // The image is encoded as one-line Base64 with NO_WRAP and sent with the token's
                // SNO and this module's version. The call is composed with the activity
                // transformer before subscribing.
                TacRxHelper.getTacsService()
                        .natureReauthRealMan(LoginStore.getToken().getTokenSNO(), getVersion(), Base64.encodeToString(image, Base64.NO_WRAP))
                        .compose(TacRxHelper.<Void>transformerWithActivity(activity))
                        .subscribe(new MsgErrorObserver<Void>() {
                            @Override
                            public void onData(Void data) {
                                // Success reaches every registered listener, including listeners
                                // that other calls added.
                                for (TacSdk.OnAuthResultListener l : listeners) {
                                    l.onAuthSuccess();
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                // super.onError runs first, so the observer's own error handling
                                // happens before the failure is passed on.
                                super.onError(error);
                                onFailed(error);
                            }
                        });
            }

            @Override
            public void onFailed(String errMsg) {
                // A failed capture is reported here to all listeners through onAuthError.
                for (TacSdk.OnAuthResultListener l : listeners) {
                    l.onAuthError(errMsg);
                }
            }

            @Override
            public void onFailed(Throwable t) {
                // Only the Throwable's message is kept, and it may be null, before the failure is
                // passed on to every listener.
                onFailed(t.getMessage());
            }
        });
    }

    @Override
    public void addOnAuthResultListener(TacSdk.OnAuthResultListener onAuthResultListener) {
        // contains compares with equals, so a listener equal to one already held is not added a
        // second time.
        if (!listeners.contains(onAuthResultListener)) {
            listeners.add(onAuthResultListener);
        }
    }

    @Override
    public void removeOnAuthResultListener(TacSdk.OnAuthResultListener onAuthResultListener) {
        listeners.remove(onAuthResultListener);
    }

    /** Runs one session and hands the saved face image (then deleted) to the callback on the main thread. */
    @SuppressWarnings("unchecked")
    public <T> void capture(Activity activity, int actions, final Callback<T> callback) {
        // This is a static flag, so it affects every detector, and this method only ever sets it
        // to true. The image read below comes from the result's cache file.
        LivingDetector.saveImages = true;
        LivingDetector detector = new LivingDetector(activity);
        DetectResult init = detector.initVerify(new DetectParams(actions, "", Language.CN));
        // Any init code other than ELD_SUCCESS ends the call with the init message, and no
        // detection is started.
        if (init.getCode() != DetectResultCode.ELD_SUCCESS) {
            callback.onFailed(init.getMessage());
            return;
        }
        // Each session gets a fresh random UUID as its id. The result is handed to the UI executor
        // before any callback runs.
        detector.startDetection(UUID.randomUUID().toString(), result -> ThreadPools.getInstance().getUiExecutor().execute(() -> {
            if (result.getCode() != DetectResultCode.ELD_SUCCESS) {
                callback.onFailed(result.getMessage());
                return;
            }
            // The whole file is read into memory and deleted before onSuccess runs. If opening or
            // reading fails, onFailed(Throwable) gets the exception. An exception thrown inside
            // callback.onSuccess is caught here too and reported through onFailed.
            try (BufferedSource source = Okio.buffer(Okio.source(result.getCacheFile()))) {
                byte[] image = source.readByteArray();
                result.getCacheFile().delete();
                // This cast is unchecked: T is erased, so a caller whose T is not byte[] gets a
                // ClassCastException only at the point where it uses the value.
                callback.onSuccess((T) image);
            } catch (Exception e) {
                callback.onFailed(e);
            }
        }));
    }
}
