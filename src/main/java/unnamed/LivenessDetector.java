package unnamed;

import android.content.Context;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;

/** Readies the face service the SDK found at init (TacSdk.senstimeService) for the auth H5 page's liveness steps. */
public class LivenessDetector {
    private static final LivenessDetector INSTANCE = new LivenessDetector();

    public static LivenessDetector getInstance() {
        return INSTANCE;
    }

    ISenstimeService service() {
        return TacSdk.senstimeService;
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
