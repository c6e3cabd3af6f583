package unnamed;

/**
 * One cached item: its key, priority and the time it was stored (TimestampedItemAdapter).
 */
public class CacheItem {
    public String key;
    public int priority;
    public long timestamp;

    public String getKey() {
        return key;
    }
}
