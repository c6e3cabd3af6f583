/*
 * Turns an owner's destroy event into onDestory on a subject, and hands out transformers that
 * watch that subject for onDestory.
 */
package unnamed;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleOwner;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 把界面（Activity、Fragment）的生命周期转成 FragmentEvent，绑定到其销毁
 */
public class FragmentLifecycleBinder implements LifecycleProvider {
    /**
     * A BehaviorSubject replays its last event, so a stream bound after destruction still sees
     * onDestory.
     */
    private final BehaviorSubject<FragmentEvent> subject = BehaviorSubject.create();

    private FragmentLifecycleBinder(LifecycleOwner owner) {
        owner.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
            // Other lifecycle events are ignored, so no other FragmentEvent is sent.
            if (event == Lifecycle.Event.ON_DESTROY) {
                subject.onNext(FragmentEvent.onDestory);
            }
        });
    }

    public static FragmentLifecycleBinder of(LifecycleOwner owner) {
        return new FragmentLifecycleBinder(owner);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return new LifecycleTransformer<>(subject, FragmentEvent.onDestory);
    }
}
