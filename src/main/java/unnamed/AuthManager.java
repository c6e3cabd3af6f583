package unnamed;

import android.app.Activity;
import android.util.Base64;

import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

/**
 * Runs the auth H5 page's native steps. Face authentication and liveness go through the SDK's face
 * service (ISenstimeService); the Alipay app and the carrier's number check are host services this
 * build doesn't have, so those two steps answer that they are unavailable. mode 1 is the test and
 * 2 the release environment.
 */
public class AuthManager {
    private static final AuthManager[] INSTANCES = {new AuthManager(1), new AuthManager(2)};
    public final int mode;

    private AuthManager(int mode) {
        this.mode = mode;
    }

    public static AuthManager getInstance(int mode) {
        return INSTANCES[mode == 2 ? 1 : 0];
    }

    public void faceAuth(Activity activity, String appId, String faceIdToken, boolean debug, AuthCallback callback) {
        captureFace(activity, "人脸认证成功", callback);
    }

    public void livingDetection(Activity activity, String token, String url, String appId, String appName, boolean debug, AuthCallback callback) {
        captureFace(activity, "活体识别成功", callback);
    }

    /** Success carries the live face image (JPEG, Base64) as data; a failure's message is also its data. */
    private void captureFace(final Activity activity, final String successMessage, final AuthCallback callback) {
        ISenstimeService service = LivenessDetector.getInstance().service();
        if (service == null) {
            callback.onResult(new AuthResult(-1, "活体控件未载入", "活体控件未载入"));
            return;
        }
        service.startAuth(activity, new Callback<byte[]>() {
            @Override
            public void onSuccess(byte[] face) {
                callback.onResult(new AuthResult(0, successMessage, Base64.encodeToString(face, Base64.NO_WRAP)));
            }

            @Override
            public void onFailed(String errMsg) {
                callback.onResult(new AuthResult(-1, errMsg, errMsg));
            }

            @Override
            public void onFailed(Throwable t) {
                onFailed(String.valueOf(t.getMessage()));
            }
        });
    }

    public void aliPayAuth(Activity activity, String state, AuthCallback callback) {
        unavailable(activity, callback, new AuthResult(-2, "未安装支付宝客户端", ""));
    }

    public void localMobileAuth(Activity activity, AuthCallback callback) {
        unavailable(activity, callback, new AuthResult(-3, "本机号码认证不可用", ""));
    }

    private void unavailable(Activity activity, final AuthCallback callback, final AuthResult result) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                callback.onResult(result);
            }
        });
    }
}
