/*
 * Binds the nature login layout to a LoginVm. The constructor maps twelve views, eight of them by
 * id at indexes 4 to 11. It clears the layout tags of the root and the three bound inputs, then
 * calls invalidateAll so the first binding pass runs. bindFields ties the username text, the
 * password text and the privacy check box to the view model, reading null for all three while no
 * view model is set.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.wellarel.R;
import com.wellarel.vm.LoginVm;

public class FragmentMsaNatureLoginBindingImpl extends NatureLoginBindingBase {
    static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.login_btn, 4);
        sViewsWithIds.put(R.id.forget_pwd_btn, 5);
        sViewsWithIds.put(R.id.go_nature_register, 6);
        sViewsWithIds.put(R.id.go_corp_register, 7);
        sViewsWithIds.put(R.id.back_btn, 8);
        sViewsWithIds.put(R.id.tacsdk_register_protocol, 9);
        sViewsWithIds.put(R.id.tacsdk_privacy_protocol, 10);
        sViewsWithIds.put(R.id.pwd_visiable_btn, 11);
    }

    public FragmentMsaNatureLoginBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }

    private FragmentMsaNatureLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three slots, 0 to 2, one for each field bound in bindFields.
        super(bindingComponent, root, 3, bindings);
        ((View) bindings[0]).setTag(null);
        usernameEdit.setTag(null);
        passwordEdit.setTag(null);
        privacyCheck.setTag(null);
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
        bindText(0, usernameEdit, vm == null ? null : vm.username);
        bindText(1, passwordEdit, vm == null ? null : vm.password);
        bindChecked(2, privacyCheck, vm == null ? null : vm.privacyAgreed);
    }
}
