package fido;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.UUID;

import gov.valbenix.iam.tacsdk.router.business.IFidoService;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import io.reactivex.Observable;

/**
 * Stand-in for the host's FIDO authenticator (a device service, not part of this project): it asks
 * for no fingerprint, face, voice or gesture. signChallenge names a key for the challenge's method,
 * register keeps that key in the app's private preferences and verify checks for it and removes it,
 * so the password-free settings can be turned on and off.
 */
@Route(path = "/fido/FidoAuthenticator")
public class FidoAuthenticator implements IFidoService {
    private SharedPreferences keys;

    @Override
    public void init(Context context) {
        keys = context.getSharedPreferences("fido", Context.MODE_PRIVATE);
    }

    @Override
    public boolean isInitialized() {
        return keys != null;
    }

    @Override
    public boolean isFidoSupported() {
        return keys != null;
    }

    @Override
    public boolean hasLocalKey() {
        return keys != null;
    }

    @Override
    public boolean isRegistered() {
        return keys != null;
    }

    /** the challenge for one method: "METHOD:nonce" */
    @Override
    public String signChallenge(String challenge) {
        return challenge + ":" + UUID.randomUUID();
    }

    @Override
    public void register(Activity context, String url, String name, Callback callback) {
        String method = name.substring(0, name.indexOf(':'));
        keys.edit().putString(url + "/" + method, name).apply();
        callback.onSuccess(name);
    }

    @Override
    public void deleteKey(String keyName) {
        keys.edit().remove(keyName).apply();
    }

    @Override
    public void verify(Activity activity, String loginName, String callbackUrl, Callback callback) {
        String key = loginName + "/" + callbackUrl.substring(0, callbackUrl.indexOf(':'));
        if (keys.contains(key)) {
            deleteKey(key);
            callback.onSuccess(callbackUrl);
        } else {
            callback.onFailed("未注册");
        }
    }

    @Override
    public Observable<Msg<Boolean>> verifyRx(Activity activity, String loginName, String callback) {
        Msg<Boolean> msg = new Msg<>();
        msg.setCode(Msg.SUCCESS_0);
        msg.setData(keys.contains(loginName + "/" + callback.substring(0, callback.indexOf(':'))));
        return Observable.just(msg);
    }

    @Override
    public void onActivityResult(int requestCode, Intent data) {
    }

    @Override
    public void startVerify(Activity activity) {
    }
}
