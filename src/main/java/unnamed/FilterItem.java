package unnamed;

/**
 * An item a FilterBase matches.
 */
public interface FilterItem {
}
