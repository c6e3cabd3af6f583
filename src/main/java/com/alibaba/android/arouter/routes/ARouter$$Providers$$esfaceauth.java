/*
 * Registers SenstimeServiceImpl with ARouter as the provider of ISenstimeService. The entry is
 * keyed by that interface's full class name, so a lookup by type resolves to this route in the
 * esfaceauth group.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.ifaa.esfaceauth.SenstimeServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$esfaceauth implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("gov.valbenix.iam.tacsdk.router.business.ISenstimeService", RouteMeta.build(RouteType.PROVIDER, SenstimeServiceImpl.class, "/esfaceauth/SenstimeServiceImpl", "esfaceauth", null, -1, -2147483648));
  }
}
