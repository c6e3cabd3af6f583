/*
 * Binding of the login main layout: four text views found by id are handed to LoginMainBinding,
 * and no fields are observed.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.wellarel.R;

public class FragmentLoginMainBindingImpl extends LoginMainBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.go_nature_login, 1);
        sViewsWithIds.put(R.id.go_corp_login, 2);
        sViewsWithIds.put(R.id.go_nature_register, 3);
        sViewsWithIds.put(R.id.go_corp_register, 4);
    }

    public FragmentLoginMainBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 for the tagged root, 1 to 4 for the ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentLoginMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing is observed; the slot order must match the base
        // constructor's parameter order.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
