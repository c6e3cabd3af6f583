/*
 * Abstract table mapping RouteModel classes to RouteEntry objects built with the shared parent
 * Router. poolSize is only stored.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public abstract class RouteTable{

    public final Router parent;
    public final int poolSize;

    public final Map<Class<? extends RouteModel<?, ?>>, RouteEntry> entries;

    public RouteTable(Router parent, int poolSize) {
        this.parent = parent;
        this.poolSize = poolSize;
        entries = new HashMap<>();
    }

    public void register(Class<? extends RouteModel<?, ?>> key) {
        RouteEntry val = new RouteEntry(this.parent, key);
        // Registering the same class again replaces its earlier entry.
        entries.put(key, val);
    }
}
