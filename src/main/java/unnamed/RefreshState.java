package unnamed;

/**
 * The state of a refresh layout, as a LayoutController reports it.
 */
public enum RefreshState {
}
