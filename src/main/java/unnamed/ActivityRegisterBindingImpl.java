/*
 * Data binding for a register layout. It maps the root plus the back button, tab layout and view
 * pager into a four-slot array and passes that array to RegisterBindingBase.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.wellarel.R;

public class ActivityRegisterBindingImpl extends RegisterBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each id names its slot in the bindings array, and slot 0 is left for the root, which is
        // why mapBindings is asked for 4 slots.
        sViewsWithIds.put(R.id.back_btn, 1);
        sViewsWithIds.put(R.id.tab_layout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
    }

    public ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ActivityRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks every binding dirty so the first pass runs.
        invalidateAll();
    }
}
