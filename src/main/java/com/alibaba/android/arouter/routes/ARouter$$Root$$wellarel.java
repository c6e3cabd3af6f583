/*
 * Maps each group name to the class that holds that group's routes; it stores the class rather
 * than an instance, so building and loading a group is left to the caller.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$wellarel implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("basic_group", ARouter$$Group$$basic_group.class);
    routes.put("msa_group", ARouter$$Group$$msa_group.class);
  }
}
