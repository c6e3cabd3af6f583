/*
 * Fills the hoofoo group named by ARouter$$Root$$hoofoo with HoofooSecureStore.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import hoofoo.HoofooSecureStore;

import java.util.Map;

/** Route group of the secure store stand-in, as ARouter's compiler writes it. */
public class ARouter$$Group$$hoofoo implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/hoofoo/HoofooSecureStore", RouteMeta.build(RouteType.PROVIDER, HoofooSecureStore.class, "/hoofoo/hoofoosecurestore", "hoofoo", null, -1, -2147483648));
  }
}
