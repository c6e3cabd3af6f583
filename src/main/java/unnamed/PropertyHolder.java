package unnamed;

/**
 * Base of PropertyAccessor, which adds write access and type lookup.
 */
public interface PropertyHolder {
}
