/*
 * ARouter provider whose single method starts its flow from an Activity.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface EblService extends IProvider {
    void startEbl(Activity activity);
}
