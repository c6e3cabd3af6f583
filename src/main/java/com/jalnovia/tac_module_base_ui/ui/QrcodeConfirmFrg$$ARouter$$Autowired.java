/*
 * Fills the face recognition service field of a QrcodeConfirmFrg by looking up ISenstimeService
 * through the ARouter instance; inject casts its Object argument, so it must be given a
 * QrcodeConfirmFrg.
 */
package com.jalnovia.tac_module_base_ui.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import com.alibaba.android.arouter.launcher.ARouter;

public class QrcodeConfirmFrg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    QrcodeConfirmFrg substitute = (QrcodeConfirmFrg)target;
    // The looked-up service may be null, and startFaceAuth in the fragment checks for that before
    // using it.
    substitute.senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
  }
}
