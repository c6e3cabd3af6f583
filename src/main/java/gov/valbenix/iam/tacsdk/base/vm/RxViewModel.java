/*
 * Turns Android lifecycle callbacks into FragmentEvent values on a BehaviorSubject, so RxJava
 * streams can be cut off at a lifecycle point. Each annotated method pushes its matching event,
 * and bindUntilEvent wraps the subject and a target event in a LifecycleTransformer.
 * bindToLifecycle picks onDestory as that target. The callbacks fire only once the view model is
 * added as an observer to a Lifecycle.
 */
package gov.valbenix.iam.tacsdk.base.vm;

import android.app.Application;
import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.OnLifecycleEvent;
import android.support.annotation.NonNull;

import io.reactivex.subjects.BehaviorSubject;

import unnamed.FragmentEvent;
import unnamed.LifecycleProvider;
import unnamed.LifecycleTransformer;

public class RxViewModel extends BaseViewModel implements LifecycleProvider {
    /**
     * BehaviorSubject replays the latest event, so a late subscriber still sees the current
     * lifecycle state.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public RxViewModel(@NonNull Application application) {
        super(application);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void any() {
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return bindUntilEvent(FragmentEvent.onDestory);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void create() {
        lifecycleSubject.onNext(FragmentEvent.onCreate);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destory() {
        lifecycleSubject.onNext(FragmentEvent.onDestory);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void pause() {
        lifecycleSubject.onNext(FragmentEvent.onPause);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void resume() {
        lifecycleSubject.onNext(FragmentEvent.onResume);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void start() {
        lifecycleSubject.onNext(FragmentEvent.onStart);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void stop() {
        lifecycleSubject.onNext(FragmentEvent.onStop);
    }

    /**
     * Each call builds a new transformer over the shared subject, and nothing is cached.
     */
    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
        return new LifecycleTransformer<>(lifecycleSubject, event);
    }

}
