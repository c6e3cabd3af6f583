package unnamed;

/**
 * A source of one key and one value (StringPair).
 */
public interface KeyValueSource {
    String getFirst();

    String getSecond();
}
