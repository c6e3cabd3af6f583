package unnamed;

/**
 * An item of a PresenterState's list.
 */
public interface ItemModel {
}
