/*
 * ARouter provider contract that preloads with a Context, starts auth or signing from an Activity,
 * and reports a version. Three result paths are declared: a per-call Callback, a listener passed
 * to startAuthWithListener, and listeners registered with addOnAuthResultListener and removed with
 * removeOnAuthResultListener.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

public interface ISenstimeService extends IProvider {
    void preload(Context ctx);

    void startAuthWithListener(Activity activity, TacSdk.OnAuthResultListener listener);

    <T> void startAuth(Activity activity, Callback<T> callback);

    <T> void startSign(Activity activity, Callback<T> callback);

    String getVersion();

    void addOnAuthResultListener(TacSdk.OnAuthResultListener onAuthResultListener);

    void removeOnAuthResultListener(TacSdk.OnAuthResultListener onAuthResultListener);
}
