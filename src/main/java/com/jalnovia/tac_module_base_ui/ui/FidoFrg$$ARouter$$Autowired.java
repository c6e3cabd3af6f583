package com.jalnovia.tac_module_base_ui.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.IFidoService;
import gov.valbenix.iam.tacsdk.router.business.IHoofooService;

import unnamed.ServiceLocator;

/**
 * Assigns FidoFrg's public service fields from ServiceLocator. The target must be a FidoFrg, or
 * the cast throws ClassCastException.
 */
public class FidoFrg$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ServiceLocator.getInstance().getService(SerializationService.class);
    FidoFrg substitute = (FidoFrg)target;
    substitute.fidoService = ServiceLocator.getInstance().getService(IFidoService.class);
    substitute.hoofooService = ServiceLocator.getInstance().getService(IHoofooService.class);
  }
}
