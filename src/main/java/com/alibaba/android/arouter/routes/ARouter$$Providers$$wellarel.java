/*
 * Maps service interface names to provider route metadata, so a caller can find an implementation
 * by interface rather than by path; each entry reuses the path and group that the group tables
 * register.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IProviderGroup;
import com.wellarel.BasicServiceImpl;
import com.wellarel.IMsaLoginServiceImpl;

import java.util.Map;

public class ARouter$$Providers$$wellarel implements IProviderGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> providers) {
    // Keyed by fully qualified interface name; the path here equals the key in the basic_group
    // table.
    providers.put("gov.valbenix.iam.tacsdk.router.business.IBasisService", RouteMeta.build(RouteType.PROVIDER, BasicServiceImpl.class, "/basic_group/BasicServiceImpl", "basic_group", null, -1, -2147483648));
    providers.put("gov.valbenix.iam.tacsdk.router.business.ILoginService", RouteMeta.build(RouteType.PROVIDER, IMsaLoginServiceImpl.class, "/msa_group/IMsaLoginServiceImpl", "msa_group", null, -1, -2147483648));
  }
}
