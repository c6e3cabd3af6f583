/*
 * RxJava observer for Msg-wrapped responses: onNext unwraps each message and passes its payload to
 * the subclass's onData, and onError turns a failure into user-facing text, shown as a short toast
 * when showToast is set. Errors flagged as user cancellation and SilentException end quietly. The
 * transaction and observable fields are only stored and returned here.
 */
package unnamed;

import android.text.TextUtils;
import android.widget.Toast;

import gov.valbenix.iam.tacsdk.R;
import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import retrofit2.HttpException;

public abstract class MsgErrorObserver<T> implements Observer<Msg<T>> {

    public Transaction trans;
    public boolean showToast;
    public Observable<Msg<T>> observable;
    public boolean retryOnError;

    /**
     * Defaults to showing toasts with retryOnError false.
     */
    public MsgErrorObserver() {
        this(true, false);
    }

    public Observable<Msg<T>> getObservable() {
        return this.observable;
    }

    public Transaction getTrans() {
        return this.trans;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable error) {
        String message;
        // An error whose message contains the cancel marker is dropped before any text is built.
        if (error.getMessage() != null && error.getMessage().contains("[用户取消]")) {
            return;
        }

        if (error instanceof SilentException) {
            return;
        }

        // Only ApiException shows its own message; connection, timeout and HTTP errors map to app
        // string resources, the HTTP case with the exception's message appended.
        if (error instanceof ApiException) {
            message = error.getMessage();
        } else if (error instanceof ConnectException) {
            message = TacRxHelper.getAppContext().getResources().getString(R.string.tacsdk_toast_network_error);
        } else if (error instanceof SocketTimeoutException) {
            message = TacRxHelper.getAppContext().getResources().getString(R.string.tacsdk_toast_socket_error);
        } else if (error instanceof HttpException) {
            message = TacRxHelper.getAppContext().getString(R.string.tacsdk_toast_network_req_failed) + " " + ((HttpException) error).getMessage();
        } else {
            // The fallback depends on live connectivity: server error text when connected, network
            // error text otherwise.
            int resId = NetworkUtils.isConnected(TacRxHelper.getAppContext()) ? R.string.tacsdk_toast_server_error : R.string.tacsdk_toast_network_error;
            message = TacRxHelper.getAppContext().getString(resId);
        }


        // A null or empty text, such as an ApiException without a message, becomes the
        // unknown-error text followed by the raw message.
        if (TextUtils.isEmpty(message)) {
            message = TacRxHelper.getAppContext().getString(R.string.tacsdk_toast_error_unknown) + error.getMessage();
        }

        if (this.showToast) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(TacRxHelper.getAppContext(), message, 0).show();
        }

    }

    public abstract void onData(T data);

    @Override
    public void onNext(Msg<T> msg) {
        this.onData(msg.getData());
    }

    @Override
    public void onSubscribe(Disposable disposable) {
    }

    public void setObservable(Observable<Msg<T>> observable) {
        this.observable = observable;
    }

    public void setShowToast(boolean showToast) {
        this.showToast = showToast;
    }

    public void setTrans(Transaction trans) {
        this.trans = trans;
    }

    public MsgErrorObserver(boolean showToast, boolean retryOnError) {
        this.showToast = showToast;
        this.retryOnError = retryOnError;
    }
}
