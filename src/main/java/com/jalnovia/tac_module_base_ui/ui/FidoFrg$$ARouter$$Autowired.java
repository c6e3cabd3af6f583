package com.jalnovia.tac_module_base_ui.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.IFidoService;
import gov.valbenix.iam.tacsdk.router.business.IHoofooService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Assigns FidoFrg's public service fields from ARouter. The target must be a FidoFrg, or
 * the cast throws ClassCastException.
 */
public class FidoFrg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    FidoFrg substitute = (FidoFrg)target;
    substitute.fidoService = ARouter.getInstance().navigation(IFidoService.class);
    substitute.hoofooService = ARouter.getInstance().navigation(IHoofooService.class);
  }
}
