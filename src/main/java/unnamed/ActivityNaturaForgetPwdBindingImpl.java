/*
 * Builds the binding from the root view alone, clears the root's tag, links this binding to the
 * root and asks for an initial rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of layout activity_natura_forget_pwd, which binds no expressions. */
public class ActivityNaturaForgetPwdBindingImpl extends ActivityForgetBinding {
    public ActivityNaturaForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 covers only the root; no views are looked up by id for this layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityNaturaForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
