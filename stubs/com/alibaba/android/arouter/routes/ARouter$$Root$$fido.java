package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

/** Route table of the FIDO authenticator stand-in (fido.FidoAuthenticator), as ARouter's compiler writes it. */
public class ARouter$$Root$$fido implements IRouteRoot {
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("fido", ARouter$$Group$$fido.class);
  }
}
