/*
 * Static entry points for reporting a Throwable failure or a string result to a Callback.
 */
package unnamed;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

public final class ResultCallbacks<T> {
    public static void notifyFailure(Callback callback, Throwable throwable) {
    }

    public static void notifySuccess(Callback callback, String data) {
    }
}
