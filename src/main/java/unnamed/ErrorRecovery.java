package unnamed;

/**
 * Recovers from an error.
 * @param <T> The object type expected.
 */
public interface ErrorRecovery<T> {

    /**
     * Handles the error and returns a replacement result.
     * @param error The error.
     */
    Result<T> recover(Exception error) throws Exception;
}
