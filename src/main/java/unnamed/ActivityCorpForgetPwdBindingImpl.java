/*
 * Maps only the root view into a one-slot bindings array, clears the root's tag and links this
 * binding to the root before asking for an initial rebind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of layout activity_corp_forget_pwd, which binds no expressions. */
public class ActivityCorpForgetPwdBindingImpl extends CorpForgetPwdActivityBinding {
    public ActivityCorpForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root) {
        // A count of 1 covers only the root; no included layouts or views are looked up by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityCorpForgetPwdBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
