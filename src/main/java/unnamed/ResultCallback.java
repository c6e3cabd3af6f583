package unnamed;

/**
 * A simple callback interface that accepts a result object or an exception.
 *
 * @param <T> The class of object that will be passed to the callback.
 */
public interface ResultCallback<T> {

    /**
     * Called when a result or an error is available.
     *
     * @param e      The error, if any.
     * @param result The result.
     */
    void onResult(Exception e, T result);

}
