/*
 * Holds one shared list of pay screen event listeners that any code can append to.
 */
package unnamed;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The pay screens' event listeners. */
public class EventRegistry {
    private static final EventRegistry INSTANCE = new EventRegistry();
    /**
     * Copy-on-write lets code walk the list while listeners register; a listener added twice
     * appears twice.
     */
    public final List<EventListener> listeners = new CopyOnWriteArrayList<>();

    public static EventRegistry getInstance() {
        return INSTANCE;
    }

    public void register(EventListener listener) {
        listeners.add(listener);
    }
}
