/*
 * ARouter provider that hands out an OkHttp Interceptor for a client.
 */
package gov.valbenix.iam.tacsdk.router.business;

import com.alibaba.android.arouter.facade.template.IProvider;

import okhttp3.Interceptor;

public interface IVPNService extends IProvider {
    Interceptor getVpnConfig();
}
