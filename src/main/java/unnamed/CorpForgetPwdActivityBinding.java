/*
 * Abstract binding with no views or variables of its own; its constructor just forwards to
 * SimpleBinding.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

public abstract class CorpForgetPwdActivityBinding extends SimpleBinding {
    protected CorpForgetPwdActivityBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
