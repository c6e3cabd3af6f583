/*
 * Holds the views of the login form, taken by position from the views array: the user name and
 * password fields, the privacy check box, the login and login-mode buttons, the agreement links
 * and the password toggle. It also holds the LoginVm that a subclass sets through setVm.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.wellarel.vm.LoginVm;

public abstract class NatureLoginBindingBase extends SimpleBinding {
    public final EditText usernameEdit;
    public final EditText passwordEdit;
    public final CheckBox privacyCheck;
    public final TextView loginButton;
    public final TextView forgetPasswordText;
    public final TextView natureLoginButton;
    public final TextView corpLoginButton;
    public final View backButton;
    public final TextView registerAgreementText;
    public final TextView privacyPolicyText;
    public final View togglePasswordButton;
    /**
     * Set only by a subclass's setVm, and null until then.
     */
    protected LoginVm mVm;

    /**
     * Reads slots 1 to 11 in field order and never slot 0, so views needs at least twelve entries;
     * a slot that does not hold the cast type makes construction throw ClassCastException.
     */
    protected NatureLoginBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        usernameEdit = (EditText) views[1];
        passwordEdit = (EditText) views[2];
        privacyCheck = (CheckBox) views[3];
        loginButton = (TextView) views[4];
        forgetPasswordText = (TextView) views[5];
        natureLoginButton = (TextView) views[6];
        corpLoginButton = (TextView) views[7];
        backButton = (View) views[8];
        registerAgreementText = (TextView) views[9];
        privacyPolicyText = (TextView) views[10];
        togglePasswordButton = (View) views[11];
    }

    public abstract void setVm(LoginVm vm);
}
