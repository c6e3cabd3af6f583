/*
 * Passes the face image bytes and the fragment to QrcodeConfirmFrg. Both failure paths go to
 * ResultCallbacks.notifyFailure, with this callback as the source.
 */
package unnamed;

import com.jalnovia.tac_module_base_ui.ui.QrcodeConfirmFrg;

import gov.valbenix.iam.tacsdk.rpc.msg.Callback;

/**
 * Hands the face image the face service took to the QR confirm screen.
 */
public final class SignCallback implements Callback<byte[]> {
    public final QrcodeConfirmFrg fragment;

    public SignCallback(QrcodeConfirmFrg fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(byte[] image) {
        QrcodeConfirmFrg.deliverFaceBytes(fragment, image);
    }

    @Override
    public void onFailed(Throwable error) {
        ResultCallbacks.notifyFailure(this, error);
    }

    @Override
    public void onFailed(String message) {
        // Wraps the message in an Exception so the text failure takes the same path as the
        // Throwable one.
        ResultCallbacks.notifyFailure(this, new Exception(message));
    }
}
