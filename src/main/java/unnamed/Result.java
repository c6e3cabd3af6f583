package unnamed;

/**
 * A result of type T; an ErrorRecovery returns one in place of the failed one.
 */
public interface Result<T> {
}
