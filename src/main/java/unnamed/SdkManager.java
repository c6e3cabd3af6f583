/*
 * A process-wide holder for three host listeners. The host code sets them, and other code reads
 * them through the getters when a page event, a "back to app" or a pay result arrives.
 */
package unnamed;

/** The host's listeners for the bank pay screen: page events, the page's "back to app" and the pay result. */
public class SdkManager {
    /**
     * Created eagerly, so every caller shares this one instance. Each listener stays null until
     * its setter runs, and callers must allow for that.
     */
    private static final SdkManager INSTANCE = new SdkManager();
    private EventListener eventListener;
    private AppBackListener appBackListener;
    private JsonResultCallback resultListener;

    public interface AppBackListener {
        void onAppBack();
    }

    public static SdkManager getInstance() {
        return INSTANCE;
    }

    public EventListener getEventListener() {
        return eventListener;
    }

    public void setEventListener(EventListener eventListener) {
        this.eventListener = eventListener;
    }

    public AppBackListener getAppBackListener() {
        return appBackListener;
    }

    public void setAppBackListener(AppBackListener appBackListener) {
        this.appBackListener = appBackListener;
    }

    public JsonResultCallback getResultListener() {
        return resultListener;
    }

    public void setResultListener(JsonResultCallback resultListener) {
        this.resultListener = resultListener;
    }
}
