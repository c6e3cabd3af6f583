/*
 * ARouter provider contract for FIDO keys, covering state checks, challenge signing, registration,
 * deletion and verification. verify reports through a Callback, while verifyRx returns an
 * Observable of Msg. onActivityResult takes the request code and result Intent delivered back to
 * the calling Activity.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.android.arouter.facade.template.IProvider;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

import io.reactivex.Observable;

public interface IFidoService extends IProvider {
    boolean isInitialized();

    boolean isFidoSupported();

    boolean hasLocalKey();
    
    String signChallenge(String challenge);

    boolean isRegistered();

    void register(Activity context, String url, String name, Callback callback);

    void deleteKey(String keyName);

    void verify(Activity activity, String loginName, String callbackUrl, Callback callback);

    Observable<Msg<Boolean>> verifyRx(Activity activity, String loginName, String callback);

    void onActivityResult(int requestCode, Intent data);

    void startVerify(Activity activity);
}
