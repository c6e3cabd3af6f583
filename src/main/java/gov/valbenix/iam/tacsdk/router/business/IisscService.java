/*
 * ARouter provider whose single method opens Issc from a given Context.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IisscService extends IProvider {
    void openIssc(Context context);
}
