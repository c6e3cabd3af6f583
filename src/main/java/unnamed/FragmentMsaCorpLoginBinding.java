/*
 * Abstract binding for the corporate login screen: it takes views from a mapped array into public
 * final fields and keeps a LoginVm for the subclass to bind.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.vm.LoginVm;

public abstract class FragmentMsaCorpLoginBinding extends SimpleBinding {
    public final EditText etUsername;
    public final EditText etPassword;
    public final CheckBox cbPrivacy;
    public final TextView btnLogin;
    public final TextView tvForgetPwd;
    public final TextView tvNatureRegister;
    public final TextView tvCorpRegister;
    /**
     * Typed as View, so any view type in that slot is accepted.
     */
    public final View ivBack;
    public final TextView tvRegisterAgreement;
    public final TextView tvPrivacy;
    public final View ivPwdToggle;
    /**
     * Null until setVm stores a view model.
     */
    protected LoginVm mVm;

    /**
     * Slots 1 to 11 are read here, slot 0 being left to the subclass; a slot holding a different
     * view type throws ClassCastException during construction.
     */
    protected FragmentMsaCorpLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        etUsername = (EditText) views[1];
        etPassword = (EditText) views[2];
        cbPrivacy = (CheckBox) views[3];
        btnLogin = (TextView) views[4];
        tvForgetPwd = (TextView) views[5];
        tvNatureRegister = (TextView) views[6];
        tvCorpRegister = (TextView) views[7];
        ivBack = (View) views[8];
        tvRegisterAgreement = (TextView) views[9];
        tvPrivacy = (TextView) views[10];
        ivPwdToggle = (View) views[11];
    }

    public abstract void setVm(LoginVm vm);
}
