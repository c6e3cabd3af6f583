/*
 * Declares the four callbacks a consumer receives: subscription handle, items, error and
 * completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface Subscriber2<T> {
    void onSubscribe(Disposable disposable);

    void onNext(T value);

    void onError(Throwable error);

    void onComplete();
}
