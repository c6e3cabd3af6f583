/*
 * Fans lifecycle events out to listeners held in a weak-keyed set, so listeners no longer
 * referenced elsewhere can drop out. Each new listener is told the current state at once. start,
 * stop and destroy update the flags before notifying.
 */
package unnamed;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Lifecycle的通用实现
 *
 */
public class LifecycleDispatcher implements Lifecycle {
    public final Set<LifecycleListener> listeners =
            Collections.newSetFromMap(new WeakHashMap<LifecycleListener, Boolean>());
    public boolean started;
    public boolean destroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // Destroyed takes precedence over started, and a listener added before any start gets
        // onStop.
        if (destroyed) {
            listener.onDestroy();
        } else if (started) {
            listener.onStart();
        } else {
            listener.onStop();
        }
    }

    /**
     * Notify the contained {@link LifecycleListener}s that the host has been destroyed.
     */
    public void destroy() {
        destroyed = true;
        // Looping over a snapshot lets callbacks add or remove listeners safely. destroyed is
        // never reset, but start and stop still notify afterwards.
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    /**
     * Notify contained {@link LifecycleListener}s that the host has started.
     */
    public void start() {
        started = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }

    /**
     * Notify contained {@link LifecycleListener}s that the host has stopped.
     */
    public void stop() {
        started = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }
}
