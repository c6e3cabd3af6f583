package unnamed;

/**
 * The third element of a Triplet; it prints through its value.
 */
public interface Level {
    Object getValue();
}
