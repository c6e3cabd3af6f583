package gov.valbenix.iam.tacsdk.base.vm;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import io.reactivex.subjects.BehaviorSubject;

import unnamed.LifecycleState;
import unnamed.RxLifecycleBinder;
import unnamed.UntilEventBinding;

/**
 * Copies the owner's lifecycle into lifecycleSubject. Events arrive only after this has been added
 * as an observer to a Lifecycle.
 */
public class RxViewModel extends BaseViewModel implements RxLifecycleBinder {
    /**
     * A BehaviorSubject replays the latest state, so a binding made after ON_START still sees
     * onStart first.
     */
    public final BehaviorSubject<LifecycleState> lifecycleSubject = BehaviorSubject.create();

    public RxViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * ON_ANY fires alongside each specific handler below. It stays empty so no state is emitted
     * twice.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void any() {
    }

    @Override
    public <T> UntilEventBinding<T> bindUntilDestroy() {
        // Shorthand for bindUntilEvent with the destroy state.
        return bindUntilEvent(LifecycleState.onDestory);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        lifecycleSubject.onNext(LifecycleState.onCreate);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory() {
        lifecycleSubject.onNext(LifecycleState.onDestory);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        lifecycleSubject.onNext(LifecycleState.onPause);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        lifecycleSubject.onNext(LifecycleState.onResume);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        lifecycleSubject.onNext(LifecycleState.onStart);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        lifecycleSubject.onNext(LifecycleState.onStop);
    }

    /**
     * Each call makes a new binding over the one shared subject.
     */
    public <T> UntilEventBinding<T> bindUntilEvent(LifecycleState event) {
        return new UntilEventBinding<>(lifecycleSubject, event);
    }

}
