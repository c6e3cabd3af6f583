package unnamed;

import android.arch.lifecycle.LifecycleObserver;

/**
 * SDK 的 ViewModel：作为界面生命周期的观察者
 */
public interface IBaseViewModel extends LifecycleObserver {
}
