package gov.valbenix.iam.tacsdk.rpc.msg;

/**
 * Failure arrives either as a message or as a thrown exception, so implementers must handle both.
 * A bare null passed to onFailed does not compile, since both overloads match.
 */
public
interface Callback<T> {
    void onSuccess(T t);

    void onFailed(String errMsg);

    void onFailed(Throwable t);
}
