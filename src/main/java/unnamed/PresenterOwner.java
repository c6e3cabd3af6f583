package unnamed;

/**
 * The owner of a PresenterState.
 */
public interface PresenterOwner {
}
