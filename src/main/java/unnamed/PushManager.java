package unnamed;

/**
 * The push service's binder side: gives the implementation that PushServiceProxy falls back on
 * when the service doesn't handle a call.
 */
public final class PushManager {
    public static IPushInvoke getDefaultImpl() {
        return PushServiceProxy.defaultImpl;
    }
}
