package com.wellarel.ui;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;

import gov.valbenix.iam.tacsdk.router.business.ILoginService;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Injects the @Autowired services of ResetPasswordFrg.
 */
public class ResetPasswordFrg$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    /**
     * Resolves both services through ARouter and assigns them to the fragment's public
     * fields. The target must be a ResetPasswordFrg or the cast throws.
     */
    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        ResetPasswordFrg substitute = (ResetPasswordFrg)target;
        substitute.loginService = ARouter.getInstance().navigation(ILoginService.class);
        substitute.senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
    }

}
