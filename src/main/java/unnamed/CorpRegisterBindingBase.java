/*
 * Abstract data binding for a corporate registration form: it keeps final references to the form's
 * views and a protected CorpRegisterVm that a concrete subclass fills in. The subclass resolves
 * the views from the inflated layout and passes them to the constructor; setVm then hands over the
 * view model, which the subclass is left to bind. Callers reach the views through the public
 * fields, for example reading the check boxes or driving submitButton, which is a
 * CountDownTextView.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.CorpRegisterVm;

public abstract class CorpRegisterBindingBase extends SimpleBinding {
    public final InfoItemEdit countryEdit;
    public final InfoItemEdit idTypeEdit;
    public final InfoItemEdit creditCodeEdit;
    public final InfoItemEdit corpNameEdit;
    public final InfoItemEdit corpTypeEdit;
    public final LinearLayout effectPeriodLayout;
    public final CheckBox fiveCheck;
    public final InfoItemEdit idStartDateEdit;
    public final InfoItemEdit idEndDateEdit;
    public final InfoItemEdit idNumberEdit;
    public final CheckBox longPeriodCheck;
    public final InfoItemEdit mobileEdit;
    public final InfoItemEdit nameEdit;
    public final InfoItemEdit passwordEdit;
    public final InfoItemEdit passwordConfirmEdit;
    public final TextView privacyPolicyText;
    public final Button nextButton;
    public final TextView registerAgreementText;
    public final CountDownTextView submitButton;
    public final CheckBox tenCheck;
    public final CheckBox twentyCheck;
    public final InfoItemEdit userNameEdit;
    public final InfoItemEdit verifyCodeEdit;
    /**
     * Null until the subclass's setVm stores a view model; subclasses read it when binding.
     */
    protected CorpRegisterVm mVm;

    /**
     * Every view arrives as a separate argument and is stored once in a final field, so the
     * references never change after construction. Many arguments share a type, InfoItemEdit or
     * CheckBox, so swapping two of them still compiles but wires a field to the wrong view; keep
     * the subclass's argument order in step with this list.
     */
    protected CorpRegisterBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount,
            InfoItemEdit countryEdit, InfoItemEdit idTypeEdit, InfoItemEdit creditCodeEdit, InfoItemEdit corpNameEdit,
            InfoItemEdit corpTypeEdit, LinearLayout effectPeriodLayout, CheckBox fiveCheck, InfoItemEdit idStartDateEdit,
            InfoItemEdit idEndDateEdit, InfoItemEdit idNumberEdit, CheckBox longPeriodCheck, InfoItemEdit mobileEdit,
            InfoItemEdit nameEdit, InfoItemEdit passwordEdit, InfoItemEdit passwordConfirmEdit, TextView privacyPolicyText,
            Button nextButton, TextView registerAgreementText, CountDownTextView submitButton, CheckBox tenCheck,
            CheckBox twentyCheck, InfoItemEdit userNameEdit, InfoItemEdit verifyCodeEdit) {
        // localFieldCount is passed on unchanged to SimpleBinding; this class reads it nowhere
        // else.
        super(bindingComponent, root, localFieldCount);
        this.countryEdit = countryEdit;
        this.idTypeEdit = idTypeEdit;
        this.creditCodeEdit = creditCodeEdit;
        this.corpNameEdit = corpNameEdit;
        this.corpTypeEdit = corpTypeEdit;
        this.effectPeriodLayout = effectPeriodLayout;
        this.fiveCheck = fiveCheck;
        this.idStartDateEdit = idStartDateEdit;
        this.idEndDateEdit = idEndDateEdit;
        this.idNumberEdit = idNumberEdit;
        this.longPeriodCheck = longPeriodCheck;
        this.mobileEdit = mobileEdit;
        this.nameEdit = nameEdit;
        this.passwordEdit = passwordEdit;
        this.passwordConfirmEdit = passwordConfirmEdit;
        this.privacyPolicyText = privacyPolicyText;
        this.nextButton = nextButton;
        this.registerAgreementText = registerAgreementText;
        this.submitButton = submitButton;
        this.tenCheck = tenCheck;
        this.twentyCheck = twentyCheck;
        this.userNameEdit = userNameEdit;
        this.verifyCodeEdit = verifyCodeEdit;
    }

    /**
     * Implementations store the view model in mVm; what they bind from it is left to them.
     */
    public abstract void setVm(CorpRegisterVm vm);
}
