package unnamed;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;

import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

/** Readies the SDK's face service (ISenstimeService) for the auth H5 page's liveness steps. */
public class LivenessDetector {
    private static final LivenessDetector INSTANCE = new LivenessDetector();

    public static LivenessDetector getInstance() {
        return INSTANCE;
    }

    ISenstimeService service() {
        return ARouter.getInstance().navigation(ISenstimeService.class);
    }

    /** Returns {code, message}: "0" and the face service's version once it is loaded. */
    public String[] init(Context context, int mode) {
        ISenstimeService service = service();
        if (service == null) {
            return new String[]{"-1", "活体控件未载入"};
        }
        service.preload(context);
        return new String[]{"0", service.getVersion()};
    }
}
