package gov.valbenix.iam.tacsdk.router.business;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider that opens the user profile screen.
 */
public interface IBasisService extends IProvider {
    void showUserInfo(Context context);
}
