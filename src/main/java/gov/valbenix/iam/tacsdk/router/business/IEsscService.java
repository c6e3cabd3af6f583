/*
 * ARouter provider whose only method starts its Essc flow from an Activity.
 */
package gov.valbenix.iam.tacsdk.router.business;

import android.app.Activity;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IEsscService extends IProvider {
    void startEssc(Activity activity);
}
