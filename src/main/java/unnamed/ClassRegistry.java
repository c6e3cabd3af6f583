/*
 * Maps each auto-start component class to itself in a per-instance concurrent map, beside a static
 * listener map shared by all instances.
 */
package unnamed;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ClassRegistry {
    public static final Map<String, List<MethodSignature>> registeredListeners = new HashMap<>();

    public final Map<Class<?>, Class<?>> classMap;

    public ClassRegistry(List<Class<?>> autoStartComponents) {
        classMap = new ConcurrentHashMap<>();

        // A null list leaves classMap empty.
        if (autoStartComponents != null) {
            for (Class<?> component : autoStartComponents) {
                classMap.put(component, component);
            }
        }
    }
}
