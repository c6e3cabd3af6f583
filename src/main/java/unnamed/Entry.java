package unnamed;

/**
 * The first and second element of a Triplet.
 */
public interface Entry {
}
