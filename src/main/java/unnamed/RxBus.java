/*
 * Sends any event object to every current subscriber, each of whom picks events by class.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * SDK 内的事件总线
 */
public class RxBus {
    /**
     * A PublishSubject gives subscribers only events posted after they subscribe; toSerialized
     * orders onNext calls made from different threads.
     */
    private static final Subject<Object> BUS = PublishSubject.create().toSerialized();

    public static void post(Object event) {
        BUS.onNext(event);
    }

    public static <T> Observable<T> toObservable(Class<T> type) {
        return BUS.ofType(type);
    }
}
