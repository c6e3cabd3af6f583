/*
 * Data binding for layout activity_aplash, which has no variables or expressions. The constructor
 * maps the root view and two views found by id, clears the root's tag and links the root to this
 * binding. Every rebind hook then reports nothing to do.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prividor.hst.R;

public class ActivityAplashBindingImpl extends ActivityAplashBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is the root.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ib_skip, 1);
        sViewsWithIds.put(R.id.iv_splash, 2);
    }

    public ActivityAplashBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 3 slots: the root plus the two id views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ActivityAplashBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 and 2 hold the skip button and the splash image, as numbered in sViewsWithIds.
        super(bindingComponent, root, 0, (TextView) bindings[1], (ImageView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        // Ties the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Only asks for a rebind; since executeBindings is empty, the rebind changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Never reports pending work, because there is nothing to bind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout has no variables, so every variable id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
