package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.api.UserType;

/**
 * ARouter provider for login state. Listeners stay registered until passed to
 * removeOnStatusChangedListener.
 */
public interface ILoginService extends IProvider {
    void initLogin(Context context);

    void removeOnStatusChangedListener(TacSdk.OnStatusChangedListener onStatusChangedListener);

    void addOnStatusChangedListener(TacSdk.OnStatusChangedListener onStatusChangedListener);

    UserType getUserType();

    void clearSession();

    void logout2();

    boolean isLoggedIn();

    void loginWith(Activity activity, String type);

    void showLoginPage(Context activity);

    void clearCache(Context context);
}
