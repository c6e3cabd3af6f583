/*
 * Adds nothing to SimpleBinding; it only passes the binding component, root view and local field
 * count on.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class DataBinding extends SimpleBinding {
    protected DataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
