/*
 * Holds the views of the natural-person registration form, taken by position from the views array.
 * These are the nationality, ID, name, date, mobile, code and password fields, the agreement check
 * box and links, two section layouts, the countdown submit button and the next button. A
 * subclass's setVm supplies the NatureRegisterVm that drives them.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.NatureRegisterVm;

public abstract class NatureRegisterBindingBase extends SimpleBinding {
    public final InfoItemEdit nationalityView;
    public final InfoItemEdit idTypeView;
    public final InfoItemEdit nameEdit;
    public final InfoItemEdit idNumberEdit;
    public final InfoItemEdit idStartDateEdit;
    public final InfoItemEdit idEndDateEdit;
    public final InfoItemEdit mobileEdit;
    public final InfoItemEdit verifyCodeEdit;
    public final CheckBox agreeCheckBox;
    public final View countryLayout;
    public final View periodLayout;
    public final CountDownTextView submitButton;
    public final InfoItemEdit passwordEdit;
    public final InfoItemEdit passwordConfirmEdit;
    public final TextView registerAgreementText;
    public final TextView privacyPolicyText;
    public final TextView nextButton;
    /**
     * Null until a subclass's setVm stores the view model.
     */
    protected NatureRegisterVm mVm;

    /**
     * Reads slots 1 to 17 in field order and never slot 0, so views needs at least eighteen
     * entries; reordering the fields without reordering the slots breaks the casts or wires the
     * wrong view.
     */
    protected NatureRegisterBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        // The nationality and ID type pickers are InfoItemEdit widgets like the text fields, so
        // they must be read from slots holding that type.
        nationalityView = (InfoItemEdit) views[1];
        idTypeView = (InfoItemEdit) views[2];
        nameEdit = (InfoItemEdit) views[3];
        idNumberEdit = (InfoItemEdit) views[4];
        idStartDateEdit = (InfoItemEdit) views[5];
        idEndDateEdit = (InfoItemEdit) views[6];
        mobileEdit = (InfoItemEdit) views[7];
        verifyCodeEdit = (InfoItemEdit) views[8];
        agreeCheckBox = (CheckBox) views[9];
        // Slots 10 and 11 hold layout groups kept only as plain View, so any view type is accepted
        // there.
        countryLayout = (View) views[10];
        periodLayout = (View) views[11];
        submitButton = (CountDownTextView) views[12];
        passwordEdit = (InfoItemEdit) views[13];
        passwordConfirmEdit = (InfoItemEdit) views[14];
        registerAgreementText = (TextView) views[15];
        privacyPolicyText = (TextView) views[16];
        nextButton = (TextView) views[17];
    }

    public abstract void setVm(NatureRegisterVm vm);
}
