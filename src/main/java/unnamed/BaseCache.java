/*
 * Abstract named cache holding a context, an identifier and a Handler. It leaves to subclasses how
 * an item's key, priority and timestamp are read or stamped, and what the two max ages are.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

/**
 * A named cache of items whose key, priority and age its subclass reads (TimestampedItemAdapter).
 */
public abstract class BaseCache {
    public final Context context;
    public final String identifier;
    public final Handler handler;

    public BaseCache(Context context, String identifier, Handler handler) {
        this.context = context;
        this.identifier = identifier;
        this.handler = handler;
    }

    /**
     * Stamps an item with a time that getTimestampOf is meant to read back.
     */
    public abstract void setItemTimestamp(Object item, long time);

    public abstract long getMaxAge();

    public abstract String getKeyOf(Object item);

    public abstract int getPriorityOf(Object item);

    public abstract long getDefaultMaxAge();

    public abstract long getTimestampOf(Object item);
}
