/*
 * Abstract binding that exposes a layout's phone and code inputs, send-code countdown and submit
 * button. It also holds a CorpForgetPwdVm that subclasses set through setVm.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.CorpForgetPwdVm;

public abstract class CorpForgetPwdByPhoneBinding extends SimpleBinding {
    public final InfoItemEdit phoneEdit;
    public final Button submitButton;
    public final CountDownTextView sendCodeButton;
    public final InfoItemEdit codeEdit;
    /**
     * Null until setVm runs.
     */
    protected CorpForgetPwdVm mVm;

    /**
     * The views come in by position, so a subclass must pass them in this order: phone, submit,
     * send-code, code.
     */
    protected CorpForgetPwdByPhoneBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            InfoItemEdit phoneEdit, Button submitButton, CountDownTextView sendCodeButton, InfoItemEdit codeEdit) {
        super(bindingComponent, root, localFieldCount);
        this.phoneEdit = phoneEdit;
        this.submitButton = submitButton;
        this.sendCodeButton = sendCodeButton;
        this.codeEdit = codeEdit;
    }

    public abstract void setVm(CorpForgetPwdVm vm);
}
