package unnamed;

import android.os.IInterface;

/**
 * The callback that a push service call hands to the service as a binder (PushServiceProxy).
 */
public interface PushCallback extends IInterface {
}
