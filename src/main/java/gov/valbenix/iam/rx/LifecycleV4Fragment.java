/*
 * Support-library fragment that pushes each lifecycle callback into a BehaviorSubject before
 * calling super. LifecycleTransformer instances built from that subject can then end a stream when
 * a chosen event arrives. The subject replays its latest event to each new subscriber.
 */
package gov.valbenix.iam.rx;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import io.reactivex.subjects.BehaviorSubject;

import unnamed.FragmentEvent;
import unnamed.LifecycleProvider;
import unnamed.LifecycleTransformer;

public class LifecycleV4Fragment extends Fragment implements LifecycleProvider {

    /**
     * Holds no value until onCreate runs. After that, a subscriber first sees the most recent
     * event.
     */
    public final BehaviorSubject<FragmentEvent> lifecycleSubject = BehaviorSubject.create();

    public <T> LifecycleTransformer<T> bindUntilEvent(FragmentEvent event) {
      return new LifecycleTransformer<>(lifecycleSubject, event);
    }

    @Override
    public <T> LifecycleTransformer<T> bindToLifecycle() {
      // Always binds to onDestory, whatever the fragment's current state.
      return bindUntilEvent(FragmentEvent.onDestory);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
      lifecycleSubject.onNext(FragmentEvent.onCreate);
      super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
      lifecycleSubject.onNext(FragmentEvent.onDestory);
      super.onDestroy();
    }

    @Override
    public void onPause() {
      lifecycleSubject.onNext(FragmentEvent.onPause);
      super.onPause();
    }

    @Override
    public void onResume() {
      lifecycleSubject.onNext(FragmentEvent.onResume);
      super.onResume();
    }

    @Override
    public void onStart() {
      lifecycleSubject.onNext(FragmentEvent.onStart);
      super.onStart();
    }

    @Override
    public void onStop() {
      lifecycleSubject.onNext(FragmentEvent.onStop);
      super.onStop();
    }
}
