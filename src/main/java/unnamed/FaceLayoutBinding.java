/*
 * Binds a layout whose root is a LinearLayout holding a face-preview InfoItemEdit and a next-step
 * Button, and hands both views to FormBinding. mDirtyFlags, guarded by the instance lock, tracks
 * pending work. markDirty sets it and requests a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. No variables are bound, so executeBindings
 * only resets the flag.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.R;

/**
 * Data-bound {@link FormBinding} for the face preview layout.
 */
public class FaceLayoutBinding extends FormBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes 1 and 2 match the bindings slots cast in the second constructor, and slot 0 is
        // the root.
        sViewsWithIds.put(R.id.tacsdk_face_preview, 1);
        sViewsWithIds.put(R.id.tacsdk_next_step, 2);
    }

    // views
    @NonNull
    public final LinearLayout mRootLayout;

    // internal data.
    public long mDirtyFlags = -1L;

    public FaceLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings with a count of 3 builds the three-slot array the next constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FaceLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (InfoItemEdit) bindings[1]
                , (Button) bindings[2]
        );
        mRootLayout = (LinearLayout) bindings[0];
        // The root's layout tag is cleared, then setRootTag ties the root view to this binding.
        mRootLayout.setTag(null);

        setRootTag(root);
        // Setting the dirty bit makes the first hasPendingBindings() call report pending bindings.
        markDirty();
    }

    public void markDirty() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object variable, int variableId) {
        // Returning false means a field change never triggers a rebind.
        return false;
    }

}
