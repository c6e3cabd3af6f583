package unnamed;

/**
 * 提供绑定到自身生命周期的 LifecycleTransformer
 */
public interface LifecycleProvider {
    <T> LifecycleTransformer<T> bindToLifecycle();
}
