/*
 * Callback that receives a failure through its single onError method.
 */
package unnamed;

public interface ErrorCallback {

    void onError(Exception exception);
}
