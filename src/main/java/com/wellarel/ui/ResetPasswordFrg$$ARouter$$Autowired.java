package com.wellarel.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.ILoginService;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import unnamed.ServiceLocator;

/**
 * Injects the @Autowired services of ResetPasswordFrg.
 */
public class ResetPasswordFrg$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    /**
     * Resolves both services through ServiceLocator and assigns them to the fragment's public
     * fields. The target must be a ResetPasswordFrg or the cast throws.
     */
    @Override
    public void inject(Object target) {
        serializationService = ServiceLocator.getInstance().navigation(SerializationService.class);
        ResetPasswordFrg substitute = (ResetPasswordFrg)target;
        substitute.loginService = ServiceLocator.getInstance().navigation(ILoginService.class);
        substitute.senstimeService = ServiceLocator.getInstance().navigation(ISenstimeService.class);
    }

}
