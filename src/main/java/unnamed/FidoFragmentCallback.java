/*
 * Adapts an RPC Callback to a FidoFrg: success responses go to the fragment's cancelGestureDone,
 * and both failure forms, a Throwable or a message wrapped in a new Exception, go to
 * ResultCallbacks.notifyFailure with this callback.
 */
package unnamed;

import com.jalnovia.tac_module_base_ui.ui.FidoFrg;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

public final class FidoFragmentCallback implements Callback {
    public final FidoFrg fragment;

    public FidoFragmentCallback(FidoFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSuccess(Object response) {
        // A success response goes to the held fragment's cancelGestureDone.
        this.fragment.cancelGestureDone(response);
    }

    @Override
    public void onFailed(Throwable error) {
        ResultCallbacks.notifyFailure(this, error);
    }

    @Override
    public void onFailed(String message) {
        ResultCallbacks.notifyFailure(this, new Exception(message));
    }
}
