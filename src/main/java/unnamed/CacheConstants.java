package unnamed;

/**
 * How long cached items live, in milliseconds (TimestampedItemAdapter).
 */
public final class CacheConstants {
    public static final long defaultMaxAge = 24 * 60 * 60 * 1000L;
    public static final long maxAge = 7 * defaultMaxAge;
}
