/*
 * ARouter provider contract for CTID with availability and SIM checks, a token getter, and
 * Activity-bound auth, status and login calls; status and login report through a Callback.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

public interface ICtidService extends IProvider {
    boolean isAvailable();

    boolean isSimReady();

    String getCtidToken();

    void startAuth(Activity activity);

    void queryStatus(Activity activity, Callback<Integer> callback);

    <T> void login(Activity activity, Callback<T> callback);
}
