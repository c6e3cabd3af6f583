package unnamed;

import retrofit2.adapter.rxjava2.Result;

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
