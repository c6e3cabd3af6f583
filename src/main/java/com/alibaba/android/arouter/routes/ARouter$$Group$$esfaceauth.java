/*
 * Fills ARouter's route table for the esfaceauth group: loadInto puts a single provider entry that
 * maps the path from SenstimeServiceImpl's @Route annotation to that class.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.ifaa.esfaceauth.SenstimeServiceImpl;

import java.util.Map;

public class ARouter$$Group$$esfaceauth implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/esfaceauth/SenstimeServiceImpl", RouteMeta.build(RouteType.PROVIDER, SenstimeServiceImpl.class, "/esfaceauth/senstimeserviceimpl", "esfaceauth", null, -1, -2147483648));
  }
}
