/*
 * ARouter provider with one switch that sets a share-enabled flag.
 */
package gov.valbenix.iam.tacsdk.router.business;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IWechatService extends IProvider {
    void setShareEnabled(boolean enabled);
}
