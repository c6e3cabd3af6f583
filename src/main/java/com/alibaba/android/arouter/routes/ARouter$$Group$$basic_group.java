/*
 * Fills the basic_group routing table with its single provider route; the root table points to
 * this class under the same group name.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wellarel.BasicServiceImpl;

import java.util.Map;

public class ARouter$$Group$$basic_group implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group string here matches the key under which the root table registers this class.
    atlas.put("/basic_group/BasicServiceImpl", RouteMeta.build(RouteType.PROVIDER, BasicServiceImpl.class, "/basic_group/basicserviceimpl", "basic_group", null, -1, -2147483648));
  }
}
