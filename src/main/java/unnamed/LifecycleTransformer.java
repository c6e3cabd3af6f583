/*
 * Ends an upstream Observable once the lifecycle stream emits the chosen FragmentEvent. takeUntil
 * completes downstream and disposes the upstream at the first matching event, and other events
 * have no effect.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/**
 * 绑定生命周期：生命周期发出指定事件时结束上游
 */
public class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    private final Observable<FragmentEvent> lifecycle;
    private final FragmentEvent event;

    public LifecycleTransformer(Observable<FragmentEvent> lifecycle, FragmentEvent event) {
        this.lifecycle = lifecycle;
        this.event = event;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(lifecycle.filter(e -> e == event));
    }
}
