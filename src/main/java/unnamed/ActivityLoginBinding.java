package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Abstract binding with no view fields; it passes its arguments through to SimpleBinding and is
 * the base of ActivityLoginBindingImpl.
 */
public abstract class ActivityLoginBinding extends SimpleBinding {
    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
