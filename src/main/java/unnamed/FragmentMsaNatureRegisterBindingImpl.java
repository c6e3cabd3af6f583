/*
 * Binds the nature registration form to a NatureRegisterVm. The constructor maps eighteen views:
 * indexes 0 to 11 are found by layout tag and have that tag cleared, and 12 to 17 come from the id
 * table. bindFields ties eight text inputs, the agreement check box and two layout visibilities to
 * the view model through slots 0 to 10.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.wellarel.R;
import com.wellarel.vm.NatureRegisterVm;

public class FragmentMsaNatureRegisterBindingImpl extends NatureRegisterBindingBase {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tacsdk_send_verify_code, 12);
        sViewsWithIds.put(R.id.tacsdk_password, 13);
        sViewsWithIds.put(R.id.tacsdk_password_confirm, 14);
        sViewsWithIds.put(R.id.tacsdk_register_protocol, 15);
        sViewsWithIds.put(R.id.tacsdk_privacy_protocol, 16);
        sViewsWithIds.put(R.id.tacsdk_register, 17);
    }

    public FragmentMsaNatureRegisterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }

    private FragmentMsaNatureRegisterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Eleven slots, 0 to 10. A new bound field needs both a new slot number and a higher count
        // here.
        super(bindingComponent, root, 11, bindings);
        for (int i = 0; i <= 11; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVm(NatureRegisterVm vm) {
        mVm = vm;
        variableChanged(BR.vm);
    }

    @Override
    protected void bindFields() {
        NatureRegisterVm vm = mVm;
        bindText(0, nationalityView, vm == null ? null : vm.country);
        bindText(1, idTypeView, vm == null ? null : vm.idType);
        bindText(2, nameEdit, vm == null ? null : vm.name);
        bindText(3, idNumberEdit, vm == null ? null : vm.idNumber);
        bindText(4, idStartDateEdit, vm == null ? null : vm.idStartDate);
        bindText(5, idEndDateEdit, vm == null ? null : vm.idEndDate);
        bindText(6, mobileEdit, vm == null ? null : vm.mobile);
        bindText(7, verifyCodeEdit, vm == null ? null : vm.verifyCode);
        bindChecked(8, agreeCheckBox, vm == null ? null : vm.agreementAccepted);
        // Both layouts watch the same isIdCardSelected flag and differ only in the last argument:
        // false here, true for the period layout.
        bindVisible(9, countryLayout, vm == null ? null : vm.isIdCardSelected, false);
        bindVisible(10, periodLayout, vm == null ? null : vm.isIdCardSelected, true);
    }
}
