package unnamed;

import org.greenrobot.eventbus.EventBus;

/**
 * The receiver's own event bus, apart from the app's default one.
 */
public class EventBus2 {
    private static final EventBus BUS = EventBus.builder().logNoSubscriberMessages(false).sendNoSubscriberEvent(false).build();

    public static EventBus getInstance() {
        return BUS;
    }
}
