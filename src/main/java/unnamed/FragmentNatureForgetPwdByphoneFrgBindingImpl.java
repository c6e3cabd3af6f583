/*
 * Binds the nature forget-password-by-phone layout to a NatureForgetPwdVm: the masked mobile goes
 * to a text view in slot 0 and the verify-code input to slot 1. It finds its two buttons through
 * the modify-phone binding's id table, at indexes 3 and 4, so a change to that table changes this
 * mapping too.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.wellarel.vm.NatureForgetPwdVm;

/** Binding of fragment_nature_forget_pwd_byphone_frg, whose buttons stand as in fragment_msa_modify_phone. */
public class FragmentNatureForgetPwdByphoneFrgBindingImpl extends PhoneForgetBinding {
    public FragmentNatureForgetPwdByphoneFrgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, FragmentMsaModifyPhoneBindingImpl.sViewsWithIds));
    }

    private FragmentNatureForgetPwdByphoneFrgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, bindings);
        // Indexes 0 to 2 are the root and the two bound views.
        for (int i = 0; i <= 2; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setViewModel(NatureForgetPwdVm viewModel) {
        mViewModel = viewModel;
        variableChanged(BR.viewModel);
    }

    @Override
    protected void bindFields() {
        NatureForgetPwdVm vm = mViewModel;
        bindText(0, mobileText, vm == null ? null : vm.maskedMobile);
        bindText(1, verifyCodeEdit, vm == null ? null : vm.verifyCode4);
    }
}
