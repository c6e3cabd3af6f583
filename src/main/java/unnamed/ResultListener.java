/*
 * Listener with one method for an AuthFailure result and one for an AuthSuccess result.
 */
package unnamed;

public interface ResultListener {
    void onFailure(AuthFailure errorResult);

    void onSuccess(AuthSuccess successResult);
}
