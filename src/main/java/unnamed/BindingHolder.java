package unnamed;

import android.arch.lifecycle.GenericLifecycleObserver;
import android.arch.lifecycle.Lifecycle;
import android.databinding.ViewDataBinding;
import android.support.v4.app.Fragment;

/**
 * Holds a fragment's binding and lets go of it when the fragment is destroyed.
 */
public class BindingHolder<VB extends ViewDataBinding> {
    private VB binding;

    public BindingHolder(Fragment fragment, VB binding) {
        this.binding = binding;
        fragment.getLifecycle().addObserver((GenericLifecycleObserver) (source, event) -> {
            if (event == Lifecycle.Event.ON_DESTROY) {
                this.binding = null;
            }
        });
    }

    public VB getBinding() {
        return binding;
    }
}
