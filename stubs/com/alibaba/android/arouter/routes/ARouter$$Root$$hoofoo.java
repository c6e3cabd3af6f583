package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route table of the secure store stand-in (hoofoo.HoofooSecureStore), as ARouter's compiler writes it. */
public class ARouter$$Root$$hoofoo implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("hoofoo", ARouter$$Group$$hoofoo.class);
  }
}
