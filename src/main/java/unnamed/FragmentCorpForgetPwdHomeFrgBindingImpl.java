/*
 * Binds the corporate forgot-password home layout to a CorpForgetPwdVm: two selections and two
 * text fields are observed, and each change or new view model reruns bindFields to refresh the
 * inputs.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.wellarel.R;
import com.wellarel.vm.CorpForgetPwdVm;

import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;

public class FragmentCorpForgetPwdHomeFrgBindingImpl extends CorpForgetPwdHomeBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These two views are found by id and land in slots 5 and 6 of the seven-slot array.
        sViewsWithIds.put(R.id.tacsdk_forget_password_by_phone, 5);
        sViewsWithIds.put(R.id.tacsdk_forget_password_by_face, 6);
    }

    public FragmentCorpForgetPwdHomeFrgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentCorpForgetPwdHomeFrgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 4, bindings);
        // Slots 0 to 4 come from the layout's tags, which are cleared once mapped.
        for (int i = 0; i <= 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        // Marks everything dirty so the first pass binds all fields.
        invalidateAll();
    }

    @Override
    public void setViewModel(CorpForgetPwdVm viewModel) {
        mViewModel = viewModel;
        variableChanged(BR.viewModel);
    }

    @Override
    protected void bindFields() {
        CorpForgetPwdVm vm = mViewModel;
        // Registering before reading means a later change to the selection reruns this binding;
        // slots 0 to 3 match the four local fields given to super.
        updateRegistration(0, vm == null ? null : vm.selectedCorpType);
        // With no view model every input is set to null, clearing its text.
        CorpType corpType = vm == null ? null : vm.selectedCorpType.get();
        InfoItemEditBindingAdapter.setText(numberInput, corpType == null ? null : corpType.getName());
        updateRegistration(1, vm == null ? null : vm.selectedCert);
        CertType cert = vm == null ? null : vm.selectedCert.get();
        InfoItemEditBindingAdapter.setText(certTypeInput, cert == null ? null : cert.getCodeName());
        bindText(2, certNoInput, vm == null ? null : vm.certNo);
        bindText(3, creditCodeInput, vm == null ? null : vm.creditCode);
    }
}
