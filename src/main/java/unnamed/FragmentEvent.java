/*
 * Only onDestory is sent by FragmentLifecycleBinder; the other stages are declared but never
 * emitted there.
 */
package unnamed;

/**
 * 界面（Fragment、ViewModel）生命周期事件
 */
public enum FragmentEvent {
    onCreate, onStart, onResume, onPause, onStop, onDestory
}
