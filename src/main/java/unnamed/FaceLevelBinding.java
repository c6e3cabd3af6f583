package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.wellarel.R$id;

public class FaceLevelBinding extends FaceLevelBindingBase {
    @Nullable
    public static final ViewDataBinding.j sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's markAllDirty call replaces it with 1.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R$id.face_btn, 1);
        sViewsWithIds.put(R$id.level_up_btn, 2);
    }

    public FaceLevelBinding(@Nullable ki bindingComponent, @NonNull View root) {
        // 3 slots: 0 root layout, 1 face_btn, 2 level_up_btn, as indexed by the constructor.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FaceLevelBinding(ki bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1], (TextView)bindings[2]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.C(root);
        this.markAllDirty();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Bit 1 is the only flag used; t reports pending work while it is set.
            this.mDirtyFlags = 1L;
        }

        B();
    }

    @Override
    public boolean t() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a change is never handled and false is always
        // returned.
        return false;
    }

    // The layout has no bound expressions, so only the dirty flags are reset
    @Override
    public void n() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }
}
