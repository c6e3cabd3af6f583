/*
 * Binds a layout that has only its root view: mapBindings fills a one-slot array, and the
 * constructor clears the root's tag and schedules a first pass.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

/** Binding of layout activity_user_info, which binds no expressions. */
public class ActivityUserInfoBindingImpl extends DataBinding {
    public ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Null include and id tables map only the root, into slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityUserInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
