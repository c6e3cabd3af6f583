package unnamed;

import com.wellarel.ui.AuthLevelActivity;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

/**
 * Hands the face image the face service took to the raise-level screen, with the token it is for.
 */
public final class AuthLevelSignCallback implements Callback<byte[]> {
    public final AuthLevelActivity activity;
    public final String tokenSNO;

    public AuthLevelSignCallback(AuthLevelActivity activity, String tokenSNO) {
        this.activity = activity;
        this.tokenSNO = tokenSNO;
    }

    @Override
    public void onSuccess(byte[] image) {
        AuthLevelActivity.onSignResult(activity, tokenSNO, image);
    }

    @Override
    public void onFailed(Throwable error) {
        ResultCallbacks.notifyFailure(this, error);
    }

    @Override
    public void onFailed(String message) {
        onFailed(new Exception(message));
    }
}
