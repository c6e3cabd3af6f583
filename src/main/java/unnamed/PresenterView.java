package unnamed;

/**
 * The view that PresenterState holds weakly.
 */
public interface PresenterView {
}
