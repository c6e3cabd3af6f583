package com.wellarel.ui.corp.forgetpassword;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Copies ISenstimeService from ARouter into the fragment. target must be a
 * CorpForgetPwdByFaceFragment, or the cast throws ClassCastException.
 */
public class CorpForgetPwdByFaceFragment$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    CorpForgetPwdByFaceFragment substitute = (CorpForgetPwdByFaceFragment)target;
    substitute.senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
  }
}
