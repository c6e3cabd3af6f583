/*
 * Binds the modify-phone layout to a UserVm. The constructor maps five views, two of them by id,
 * and bindFields ties the mobile and verify-code inputs to the view model's two fields. Until
 * setVm gives a view model, both sources are null.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.wellarel.R;
import com.wellarel.vm.UserVm;

public class FragmentMsaModifyPhoneBindingImpl extends ModifyPhoneBindingBase {
    /**
     * The nature forget-password-by-phone binding maps its views with this same table.
     */
    static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tacsdk_send_verify_code, 3);
        sViewsWithIds.put(R.id.tacsdk_next, 4);
    }

    public FragmentMsaModifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FragmentMsaModifyPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the slot count; bindFields uses slots 0 and 1.
        super(bindingComponent, root, 2, bindings);
        ((View) bindings[0]).setTag(null);
        mobileEdit.setTag(null);
        verifyCodeEdit.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVm(UserVm vm) {
        mVm = vm;
        variableChanged(BR.vm);
    }

    @Override
    protected void bindFields() {
        UserVm vm = mVm;
        bindText(0, mobileEdit, vm == null ? null : vm.mobile);
        bindText(1, verifyCodeEdit, vm == null ? null : vm.verifyCode);
    }
}
