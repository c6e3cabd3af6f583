/*
 * ARouter provider contract for login state, covering status listeners, user type, session
 * clearing, finishing the login Activity and showing the login page. The defaults route initLogin
 * and clearCache straight to showLoginPage, so implementing that one method covers both. loginWith
 * does nothing unless it is overridden.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.api.UserType;

public interface ILoginService extends IProvider {
    /** 打开自然人登录界面 */
    default void initLogin(Context context) {
        showLoginPage(context);
    }

    void removeOnStatusChangedListener(TacSdk.OnStatusChangedListener onStatusChangedListener);

    void addOnStatusChangedListener(TacSdk.OnStatusChangedListener onStatusChangedListener);

    UserType getUserType();

    void clearSession();

    void finishLoginActivity();

    boolean isLoggedIn();

    /** 用刷新后的 token 继续登录态；默认无需处理 */
    default void loginWith(Activity activity, String type) {
    }

    void showLoginPage(Context activity);

    /** 清除登录界面的缓存并打开登录界面 */
    default void clearCache(Context context) {
        showLoginPage(context);
    }
}
