package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

/**
 * Abstract binding with no view fields; it passes its arguments through to SimpleBinding and is
 * the base of ActivityNaturaForgetPwdBindingImpl.
 */
public abstract class ActivityForgetBinding extends SimpleBinding {
    protected ActivityForgetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
