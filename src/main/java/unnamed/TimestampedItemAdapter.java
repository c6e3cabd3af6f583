/*
 * Adapts CacheItem to BaseCache: each override casts its Object to CacheItem and goes through a
 * static helper, and the two age limits come from CacheConstants.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

public final class TimestampedItemAdapter extends BaseCache {
    public TimestampedItemAdapter(Context context, String identifier, Handler handler) {
        super(context, identifier, handler);
    }

    /**
     * The helpers tolerate null: key "", priority 99, timestamp 0, and setTimestamp does nothing.
     */
    public static String getKey(CacheItem item) {
        return item == null ? "" : item.getKey();
    }

    public static void setTimestamp(CacheItem item, long time) {
        if (item != null) {
            item.timestamp = time;
        }
    }

    public static int getPriority(CacheItem item) {
        return item == null ? 99 : item.priority;
    }

    public static long getTimestamp(CacheItem item) {
        return item == null ? 0L : item.timestamp;
    }

    @Override
    public final void setItemTimestamp(Object item, long time) {
        // The cast throws ClassCastException for objects that are not CacheItem; null passes the
        // cast and reaches the helpers' defaults.
        setTimestamp((CacheItem) item, time);
    }

    @Override
    public final long getMaxAge() {
        return CacheConstants.maxAge;
    }

    @Override
    public final String getKeyOf(Object item) {
        return getKey((CacheItem) item);
    }

    @Override
    public final int getPriorityOf(Object item) {
        return getPriority((CacheItem) item);
    }

    @Override
    public final long getDefaultMaxAge() {
        return CacheConstants.defaultMaxAge;
    }

    @Override
    public final long getTimestampOf(Object item) {
        return getTimestamp((CacheItem) item);
    }
}
