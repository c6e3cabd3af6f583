package gov.valbenix.iam.tacsdk.router.business;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter provider with a single prepare step taking a Context.
 */
public interface IBasisService extends IProvider {
    void prepare(Context context);
}
