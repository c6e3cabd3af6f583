/*
 * Lets a lookup by the IHoofooService interface name find HoofooSecureStore.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;

import hoofoo.HoofooSecureStore;

import java.util.Map;

/** Provider table of the secure store stand-in, as ARouter's compiler writes it. */
public class ARouter$$Providers$$hoofoo implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    providers.put("gov.valbenix.iam.tacsdk.router.business.IHoofooService", RouteMeta.build(RouteType.PROVIDER, HoofooSecureStore.class, "/hoofoo/HoofooSecureStore", "hoofoo", null, -1, -2147483648));
  }
}
