/*
 * Fills NatureForgetPwdByFaceFrg's senstimeService by looking up an ISenstimeService
 * implementation through ARouter. Because it assigns the field directly, that field has to stay
 * public.
 */
package com.wellarel.ui.nature.forgetPassWord;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import com.alibaba.android.arouter.launcher.ARouter;

public class NatureForgetPwdByFaceFrg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    NatureForgetPwdByFaceFrg substitute = (NatureForgetPwdByFaceFrg)target;
    substitute.senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
  }
}
