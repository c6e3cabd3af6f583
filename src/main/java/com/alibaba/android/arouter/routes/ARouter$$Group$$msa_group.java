/*
 * Fills the msa_group routing table with one provider route for IMsaLoginServiceImpl; loadInto
 * only adds to the caller's map and keeps no state of its own.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.wellarel.IMsaLoginServiceImpl;

import java.util.Map;

public class ARouter$$Group$$msa_group implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The group name matches the msa_group key in the root table.
    atlas.put("/msa_group/IMsaLoginServiceImpl", RouteMeta.build(RouteType.PROVIDER, IMsaLoginServiceImpl.class, "/msa_group/imsaloginserviceimpl", "msa_group", null, -1, -2147483648));
  }
}
