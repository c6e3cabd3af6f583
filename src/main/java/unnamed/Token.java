package unnamed;

/**
 * A token that PresenterState keeps by name.
 */
public interface Token {
}
