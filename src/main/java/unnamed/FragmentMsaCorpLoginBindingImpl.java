/*
 * Maps the corporate login layout, binds username and password text and the privacy check box to a
 * LoginVm, and reruns the binding when the view model changes.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.wellarel.vm.LoginVm;

/** Binding of fragment_msa_corp_login, whose views stand as in fragment_msa_nature_login. */
public class FragmentMsaCorpLoginBindingImpl extends FragmentMsaCorpLoginBinding {
    public FragmentMsaCorpLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Borrowing the nature login's id map means both layouts must give these views the same
        // ids; twelve slots cover indexes 0 to 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, FragmentMsaNatureLoginBindingImpl.sViewsWithIds));
    }

    private FragmentMsaCorpLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields, one per observable bound below in slots 0 to 2.
        super(bindingComponent, root, 3, bindings);
        ((View) bindings[0]).setTag(null);
        etUsername.setTag(null);
        etPassword.setTag(null);
        cbPrivacy.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setVm(LoginVm vm) {
        mVm = vm;
        variableChanged(BR.vm);
    }

    @Override
    protected void bindFields() {
        LoginVm vm = mVm;
        bindText(0, etUsername, vm == null ? null : vm.username);
        bindText(1, etPassword, vm == null ? null : vm.password);
        // With no view model all three bindings receive null.
        bindChecked(2, cbPrivacy, vm == null ? null : vm.privacyAgreed);
    }
}
