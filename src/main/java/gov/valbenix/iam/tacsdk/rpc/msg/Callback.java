package gov.valbenix.iam.tacsdk.rpc.msg;

import unnamed.ResultCallbacks;

/**
 * Failure arrives either as a message or as a thrown exception; both have default handlers, so a
 * lambda can stand for a Callback. A bare null passed to onFailed does not compile, since both
 * overloads match.
 */
public
interface Callback<T> {
    void onSuccess(T t);

    default void onFailed(String errMsg) {
        ResultCallbacks.notifyFailure(this, new Exception(errMsg));
    }

    default void onFailed(Throwable t) {
        ResultCallbacks.notifyFailure(this, t);
    }
}
