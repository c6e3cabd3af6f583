package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;

import fido.FidoAuthenticator;

import java.util.Map;

/** Route group of the FIDO authenticator stand-in, as ARouter's compiler writes it. */
public class ARouter$$Group$$fido implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    atlas.put("/fido/FidoAuthenticator", RouteMeta.build(RouteType.PROVIDER, FidoAuthenticator.class, "/fido/fidoauthenticator", "fido", null, -1, -2147483648));
  }
}
