/*
 * Lets a lookup by the IFidoService interface name find FidoAuthenticator.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import fido.FidoAuthenticator;

import java.util.Map;

/** Provider table of the FIDO authenticator stand-in, as ARouter's compiler writes it. */
public class ARouter$$Providers$$fido implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("gov.valbenix.iam.tacsdk.router.business.IFidoService", RouteMeta.build(RouteType.PROVIDER, FidoAuthenticator.class, "/fido/FidoAuthenticator", "fido", null, -1, -2147483648));
  }
}
