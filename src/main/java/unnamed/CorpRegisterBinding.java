/*
 * Two-way binding between a company registration form and a view model held in mVm. In one
 * direction, executeBindings copies the view model's observable fields into the edit widgets and
 * checkbox, and turns three observable flags into the visibility of groups of views. In the other
 * direction, each InverseBindingListener copies a widget's current text or checked state back into
 * the matching view model field. The dirtyFlags bit set decides which parts of executeBindings
 * run. Bits are set by the onChange handlers, by setVm and by invalidateAll, and executeBindings
 * reads and clears them as one step.
 */
package unnamed;

import android.databinding.ObservableBoolean;
import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.wellarel.R;
import com.wellarel.vm.CorpRegisterVm;
import com.wellarel.vm.UserVm;

public class CorpRegisterBinding extends CorpRegisterBindingBase {

    /**
     * Pushes the agreement checkbox's checked state into the view model's agreementAccepted flag.
     * It is attached to agreeCheckBox only on the first full bind. It reads mVm at the moment of
     * the change, so after setVm it writes to the new view model. When there is no view model or
     * no flag, the change is dropped.
     */
    public InverseBindingListener agreeCheckedListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean boolAgreed = agreeCheckBox.isChecked();
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableBoolean flag = vmUser.agreementAccepted;
                if ((flag != null)) {
                    flag.set((boolAgreed));
                }
            }
        }
    };
    /**
     * Copies the text of countryEdit into the view model's country field. Despite the listener's
     * name, the source is countryEdit and the target is country. A null view model or a null field
     * makes it do nothing.
     */
    public InverseBindingListener phoneInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String corporationCode = InfoItemEditBindingAdapter.getText(countryEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> corpCode = vmUser.country;
                if ((corpCode != null)) {
                    corpCode.set((corporationCode));
                }
            }
        }
    };
    /**
     * Copies idTypeEdit's text into the view model's idType field, doing nothing if either is
     * null.
     */
    public InverseBindingListener emailInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String companyId = InfoItemEditBindingAdapter.getText(idTypeEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> corpId = vmUser.idType;
                if ((corpId != null)) {
                    corpId.set((companyId));
                }
            }
        }
    };
    /**
     * Copies creditCodeEdit's text into creditCode. The pairing follows the widget that
     * setTextWatcher later gives this listener, not the listener's name.
     */
    public InverseBindingListener companyNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String legalCode = InfoItemEditBindingAdapter.getText(creditCodeEdit);
            CorpRegisterVm vmCorpRegister = mVm;
            if ((vmCorpRegister != null)) {
                ObservableField<String> legalCode1 = vmCorpRegister.creditCode;
                if ((legalCode1 != null)) {
                    legalCode1.set((legalCode));
                }
            }
        }
    };
    /**
     * Copies corpNameEdit's text into the view model's corpName field.
     */
    public InverseBindingListener companyCodeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String legalId = InfoItemEditBindingAdapter.getText(corpNameEdit);
            CorpRegisterVm vmCorpRegister = mVm;
            if ((vmCorpRegister != null)) {
                ObservableField<String> legalId1 = vmCorpRegister.corpName;
                if ((legalId1 != null)) {
                    legalId1.set((legalId));
                }
            }
        }
    };
    /**
     * Copies corpTypeEdit's text into the view model's corpType field.
     */
    public InverseBindingListener legalPersonInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String legalPerson = InfoItemEditBindingAdapter.getText(corpTypeEdit);
            CorpRegisterVm vmCorpRegister = mVm;
            if ((vmCorpRegister != null)) {
                ObservableField<String> legalPerson1 = vmCorpRegister.corpType;
                if ((legalPerson1 != null)) {
                    legalPerson1.set((legalPerson));
                }
            }
        }
    };
    /**
     * Copies idStartDateEdit's text into idStartDate. It only receives events while that edit is
     * visible and being typed in, and showOptionalRS controls that visibility.
     */
    public InverseBindingListener codeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String managerCode = InfoItemEditBindingAdapter.getText(idStartDateEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> managerCode1 = vmUser.idStartDate;
                if ((managerCode1 != null)) {
                    managerCode1.set((managerCode));
                }
            }
        }
    };
    /**
     * Copies idEndDateEdit's text into the view model's idEndDate field.
     */
    public InverseBindingListener passwordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String managerId = InfoItemEditBindingAdapter.getText(idEndDateEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> managerId1 = vmUser.idEndDate;
                if ((managerId1 != null)) {
                    managerId1.set((managerId));
                }
            }
        }
    };
    /**
     * Copies idNumberEdit's text into the view model's idNumber field.
     */
    public InverseBindingListener confirmPasswordInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String managerPhone = InfoItemEditBindingAdapter.getText(idNumberEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> managerPhone1 = vmUser.idNumber;
                if ((managerPhone1 != null)) {
                    managerPhone1.set((managerPhone));
                }
            }
        }
    };
    /**
     * Copies mobileEdit's text into the view model's mobile field. Example: the user types a
     * digit, this sets vm.mobile, and the field's change reaches onFieldChange slot 0, which sets
     * bit 0x1. The next executeBindings then writes mobile back into mobileEdit.
     */
    public InverseBindingListener verifyCodeInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String managerName = InfoItemEditBindingAdapter.getText(mobileEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> managerName1 = vmUser.mobile;
                if ((managerName1 != null)) {
                    managerName1.set((managerName));
                }
            }
        }
    };
    /**
     * Copies nameEdit's text into the view model's name field.
     */
    public InverseBindingListener userNameInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String nickname = InfoItemEditBindingAdapter.getText(nameEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> nickname1 = vmUser.name;
                if ((nickname1 != null)) {
                    nickname1.set((nickname));
                }
            }
        }
    };
    /**
     * Copies userNameEdit's text into the view model's userName field.
     */
    public InverseBindingListener contactInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String corpName = InfoItemEditBindingAdapter.getText(userNameEdit);
            CorpRegisterVm vmCorpRegister = mVm;
            if ((vmCorpRegister != null)) {
                ObservableField<String> companyName = vmCorpRegister.userName;
                if ((companyName != null)) {
                    companyName.set((corpName));
                }
            }
        }
    };
    /**
     * Copies verifyCodeEdit's text into the view model's verifyCode field.
     */
    public InverseBindingListener idInverseListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String verifyCode = InfoItemEditBindingAdapter.getText(verifyCodeEdit);
            UserVm vmUser = mVm;
            if ((vmUser != null)) {
                ObservableField<String> verifyCode1 = vmUser.verifyCode;
                if ((verifyCode1 != null)) {
                    verifyCode1.set((verifyCode));
                }
            }
        }
    };
    /**
     * Pending-work bit set. Bits 0x1 through 0x8000 each mark one observable slot, 0 to 15, as
     * changed. 0x10000 means a new view model was set, and 0x20000 means a full rebind, which also
     * attaches the listeners. The starting value of -1 is replaced with 0x20000 by the
     * invalidateAll call at the end of the constructor. Access it only while holding the lock on
     * this.
     */
    public long dirtyFlags = -1;

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final LinearLayout optionsLayout;
    @NonNull
    public final View optionsDivider;
    @NonNull
    public final LinearLayout periodLayout;
    @NonNull
    public final View periodDivider;
    @NonNull
    public final LinearLayout protocolLayout;
    @NonNull
    public final CheckBox agreeCheckBox;
    @NonNull
    public final LinearLayout codeLayout;
    @NonNull
    public final LinearLayout verifyLayout;
    @NonNull
    public final View verifyDivider;
    static {
        // Slots 22 to 32 follow the expression-bound views in slots 0 to 21. The constructor reads
        // the views back from exactly these slot numbers, so changing a slot here means changing
        // the matching cast there.
        sViewsWithIds.put(R.id.tacsdk_effect_period, 22);
        sViewsWithIds.put(R.id.tacsdk_five, 23);
        sViewsWithIds.put(R.id.tacsdk_ten, 24);
        sViewsWithIds.put(R.id.tacsdk_twenty, 25);
        sViewsWithIds.put(R.id.tacsdk_long_period, 26);
        sViewsWithIds.put(R.id.tacsdk_send_verify_code, 27);
        sViewsWithIds.put(R.id.tacsdk_password, 28);
        sViewsWithIds.put(R.id.tacsdk_password_confirm, 29);
        sViewsWithIds.put(R.id.tacsdk_register_protocol, 30);
        sViewsWithIds.put(R.id.tacsdk_privacy_protocol, 31);
        sViewsWithIds.put(R.id.tacsdk_register, 32);
    }

    public CorpRegisterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated root once and fills a 33-slot array with the views it
        // finds, by binding tag or by the id table above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }

    public CorpRegisterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 16 is the number of observable slots this binding can register, and it matches the
        // cases in onFieldChange. The casts must be passed in the order the base constructor
        // declares its view parameters.
        super(bindingComponent, root, 16
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[7]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[5]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[3]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[2]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[1]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.CheckBox) bindings[23]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[12]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[15]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[10]
                , (android.widget.CheckBox) bindings[26]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[18]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[9]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[28]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[29]
                , (android.widget.TextView) bindings[31]
                , (android.widget.Button) bindings[32]
                , (android.widget.TextView) bindings[30]
                , (com.jalnovia.tac_module_base_ui.widget.CountDownTextView) bindings[27]
                , (android.widget.CheckBox) bindings[24]
                , (android.widget.CheckBox) bindings[25]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[20]
                , (com.jalnovia.tac_module_base_ui.widget.InfoItemEdit) bindings[19]
        );
        // Views that only this class uses are pulled from their slots here. Clearing each tag
        // removes the binding marker that mapBindings used to locate the view.
        this.rootFrame = bindings[0] != null ? FrameLayout.class.cast(bindings[0]) : null;
        this.rootFrame.setTag(null);
        this.optionsLayout = bindings[11] != null ? LinearLayout.class.cast(bindings[11]) : null;
        this.optionsLayout.setTag(null);
        this.optionsDivider = bindings[13] != null ? View.class.cast(bindings[13]) : null;
        this.optionsDivider.setTag(null);
        this.periodLayout = bindings[14] != null ? LinearLayout.class.cast(bindings[14]) : null;
        this.periodLayout.setTag(null);
        this.periodDivider = bindings[16] != null ? View.class.cast(bindings[16]) : null;
        this.periodDivider.setTag(null);
        this.protocolLayout = bindings[17] != null ? LinearLayout.class.cast(bindings[17]) : null;
        this.protocolLayout.setTag(null);
        this.agreeCheckBox = bindings[21] != null ? CheckBox.class.cast(bindings[21]) : null;
        this.agreeCheckBox.setTag(null);
        this.codeLayout = bindings[4] != null ? LinearLayout.class.cast(bindings[4]) : null;
        this.codeLayout.setTag(null);
        this.verifyLayout = bindings[6] != null ? LinearLayout.class.cast(bindings[6]) : null;
        this.verifyLayout.setTag(null);
        this.verifyDivider = bindings[8] != null ? View.class.cast(bindings[8]) : null;
        this.verifyDivider.setTag(null);
        // These edit widgets come from the base class fields that the super call set. Their tags
        // are cleared for the same reason as the views above.
        this.countryEdit.setTag(null);
        this.idTypeEdit.setTag(null);
        this.creditCodeEdit.setTag(null);
        this.corpNameEdit.setTag(null);
        this.corpTypeEdit.setTag(null);
        this.idStartDateEdit.setTag(null);
        this.idEndDateEdit.setTag(null);
        this.idNumberEdit.setTag(null);
        this.mobileEdit.setTag(null);
        this.nameEdit.setTag(null);
        this.userNameEdit.setTag(null);
        this.verifyCodeEdit.setTag(null);
        // Links the root view to this binding, then queues a first full bind. That first bind sets
        // the texts and attaches every two-way listener.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock keeps this read consistent with writes made by change callbacks and by
        // executeBindings.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setVm(@Nullable CorpRegisterVm Vm) {
        mVm = Vm;
        synchronized (this) {
            dirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeLegalPersonText((ObservableField<String>) object, fieldId);
            }
            case 1: {
                return onChangeOptionalLFlag((ObservableBoolean) object, fieldId);
            }
            case 2: {
                return onChangeIdText((ObservableField<String>) object, fieldId);
            }
            case 3: {
                return onChangeVerifyCodeText((ObservableField<String>) object, fieldId);
            }
            case 4: {
                return onChangeEmailText((ObservableField<String>) object, fieldId);
            }
            case 5: {
                return onChangeContactText((ObservableField<String>) object, fieldId);
            }
            case 6: {
                return onChangeCodeText((ObservableField<String>) object, fieldId);
            }
            case 7: {
                return onChangeSendFlag((ObservableBoolean) object, fieldId);
            }
            case 8: {
                return onChangeVisibleFlag((ObservableBoolean) object, fieldId);
            }
            case 9: {
                return onChangeNicknameText((ObservableField<String>) object, fieldId);
            }
            case 10: {
                return onChangeCompanyCodeText((ObservableField<String>) object, fieldId);
            }
            case 11: {
                return onChangeCompanyNameText((ObservableField<String>) object, fieldId);
            }
            case 12: {
                return onChangeFlagF((ObservableBoolean) object, fieldId);
            }
            case 13: {
                return onChangePhoneText((ObservableField<String>) object, fieldId);
            }
            case 14: {
                return onChangeUserNameText((ObservableField<String>) object, fieldId);
            }
            case 15: {
                return onChangePasswordText((ObservableField<String>) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Handles slot 0, the mobile field. Only a whole-value change, BR._all, counts as dirty. Any
     * other property id returns false and leaves the flags alone. The handlers below follow the
     * same pattern, each with its own bit.
     */
    public final boolean onChangeLegalPersonText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1, the showOptionalL flag, which controls the country group's visibility.
     */
    public final boolean onChangeOptionalLFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 2, the idEndDate field.
     */
    public final boolean onChangeIdText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 3, the corpType field.
     */
    public final boolean onChangeVerifyCodeText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 4, the idType field.
     */
    public final boolean onChangeEmailText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 5, the verifyCode field.
     */
    public final boolean onChangeContactText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 6, the idStartDate field.
     */
    public final boolean onChangeCodeText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 7, the showOptionalRS flag, which controls the period and protocol views.
     */
    public final boolean onChangeSendFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 8, the agreementAccepted flag.
     */
    public final boolean onChangeVisibleFlag(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 10, the idNumber field. It sits before the slot 9 handler in the source, but
     * its bit is 0x400.
     */
    public final boolean onChangeCompanyCodeText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 9, the corpName field, with bit 0x200.
     */
    public final boolean onChangeNicknameText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 11, the creditCode field.
     */
    public final boolean onChangeCompanyNameText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 12, the hasCertType flag, which controls codeLayout and idTypeEdit.
     */
    public final boolean onChangeFlagF(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 15, the country field.
     */
    public final boolean onChangePasswordText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 13, the userName field.
     */
    public final boolean onChangePhoneText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 14, the name field.
     */
    public final boolean onChangeUserNameText(ObservableField<String> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // A local copy is taken and the field is cleared under the lock. A change that arrives
        // while this pass is running sets a fresh bit and is handled by the next pass, not lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // If mVm is null, every block below registers null and leaves its value at the default.
        // Texts then become null and the three visibility groups become GONE.
        CorpRegisterVm vmCorpRegister = mVm;
        String vmMobileText = null;
        int countryVisibility = 0;
        String vmIdEndDateText = null;
        String vmCorpTypeText = null;
        String vmIdTypeText = null;
        String vmVerifyCodeText = null;
        String vmIdStartDateText = null;
        int idDateVisibility = 0;
        boolean boolVmAgreement = false;
        String vmCorpNameText = null;
        String vmIdNumberText = null;
        String vmCreditCodeText = null;
        int idTypeVisibility = 0;
        String vmUserNameText = null;
        String vmNameText = null;
        String vmCountryText = null;

        // 0x3ffff covers bits 0 to 17, which are all the bits that can be set before this pass.
        // Each inner block tests its own slot bit plus 0x30000, so it runs when its field changed,
        // when the view model changed or on a full rebind.
        if ((dirtyFlags & 0x3ffffL) != 0) {
            if ((dirtyFlags & 0x30001L) != 0) {
                ObservableField<String> mobile = null;
                if (vmCorpRegister != null) {
                    mobile = vmCorpRegister.mobile;
                }
                // Registers this binding on the current model's field in slot 0, so that later
                // changes arrive in onFieldChange. Registering a different or null field replaces
                // the previous registration in that slot.
                updateRegistration(0, mobile);
                if (mobile != null) {
                    vmMobileText = mobile.get();
                }
            }
            if ((dirtyFlags & 0x30002L) != 0) {
                ObservableBoolean countryVisible = null;
                if (vmCorpRegister != null) {
                    countryVisible = vmCorpRegister.showOptionalL;
                }
                updateRegistration(1, countryVisible);
                boolean countryShown = false;
                if (countryVisible != null) {
                    countryShown = countryVisible.get();
                }
                if ((dirtyFlags & 0x30002L) != 0) {
                    if (countryShown) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }
                // A null flag counts as false. For example, showOptionalL set to true gives
                // VISIBLE, while false or missing gives GONE, which also removes the views from
                // layout.
                countryVisibility = countryShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30004L) != 0) {
                ObservableField<String> idEndDate = null;
                if (vmCorpRegister != null) {
                    idEndDate = vmCorpRegister.idEndDate;
                }
                updateRegistration(2, idEndDate);
                if (idEndDate != null) {
                    vmIdEndDateText = idEndDate.get();
                }
            }
            if ((dirtyFlags & 0x30008L) != 0) {
                ObservableField<String> corpType = null;
                if (vmCorpRegister != null) {
                    corpType = vmCorpRegister.corpType;
                }
                updateRegistration(3, corpType);
                if (corpType != null) {
                    vmCorpTypeText = corpType.get();
                }
            }
            if ((dirtyFlags & 0x30010L) != 0) {
                ObservableField<String> idType = null;
                if (vmCorpRegister != null) {
                    idType = vmCorpRegister.idType;
                }
                updateRegistration(4, idType);
                if (idType != null) {
                    vmIdTypeText = idType.get();
                }
            }
            if ((dirtyFlags & 0x30020L) != 0) {
                ObservableField<String> verifyCode = null;
                if (vmCorpRegister != null) {
                    verifyCode = vmCorpRegister.verifyCode;
                }
                updateRegistration(5, verifyCode);
                if (verifyCode != null) {
                    vmVerifyCodeText = verifyCode.get();
                }
            }
            if ((dirtyFlags & 0x30040L) != 0) {
                ObservableField<String> idStartDate = null;
                if (vmCorpRegister != null) {
                    idStartDate = vmCorpRegister.idStartDate;
                }
                updateRegistration(6, idStartDate);
                if (idStartDate != null) {
                    vmIdStartDateText = idStartDate.get();
                }
            }
            if ((dirtyFlags & 0x30080L) != 0) {
                ObservableBoolean idDateVisible = null;
                if (vmCorpRegister != null) {
                    idDateVisible = vmCorpRegister.showOptionalRS;
                }
                updateRegistration(7, idDateVisible);
                boolean idDateShown = false;
                if (idDateVisible != null) {
                    idDateShown = idDateVisible.get();
                }
                if ((dirtyFlags & 0x30080L) != 0) {
                    if (idDateShown) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // The same rule as for countryVisibility: if showOptionalRS is false or absent,
                // the seven views in the period group collapse.
                idDateVisibility = idDateShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x30100L) != 0) {
                ObservableBoolean agreed = null;
                if (vmCorpRegister != null) {
                    agreed = vmCorpRegister.agreementAccepted;
                }
                updateRegistration(8, agreed);
                if (agreed != null) {
                    // A null agreementAccepted flag leaves the checkbox unchecked.
                    boolVmAgreement = agreed.get();
                }
            }
            if ((dirtyFlags & 0x30200L) != 0) {
                ObservableField<String> corpName = null;
                if (vmCorpRegister != null) {
                    corpName = vmCorpRegister.corpName;
                }
                updateRegistration(9, corpName);
                if (corpName != null) {
                    vmCorpNameText = corpName.get();
                }
            }
            if ((dirtyFlags & 0x30400L) != 0) {
                ObservableField<String> idNumber = null;
                if (vmCorpRegister != null) {
                    idNumber = vmCorpRegister.idNumber;
                }
                updateRegistration(10, idNumber);
                if (idNumber != null) {
                    vmIdNumberText = idNumber.get();
                }
            }
            if ((dirtyFlags & 0x30800L) != 0) {
                ObservableField<String> creditCode = null;
                if (vmCorpRegister != null) {
                    creditCode = vmCorpRegister.creditCode;
                }
                updateRegistration(11, creditCode);
                if (creditCode != null) {
                    vmCreditCodeText = creditCode.get();
                }
            }
            if ((dirtyFlags & 0x31000L) != 0) {
                ObservableBoolean idTypeVisible = null;
                if (vmCorpRegister != null) {
                    idTypeVisible = vmCorpRegister.hasCertType;
                }
                updateRegistration(12, idTypeVisible);
                boolean idTypeShown = false;
                if (idTypeVisible != null) {
                    idTypeShown = idTypeVisible.get();
                }
                if ((dirtyFlags & 0x31000L) != 0) {
                    if (idTypeShown) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
                // If hasCertType is false or absent, codeLayout and idTypeEdit collapse.
                idTypeVisibility = idTypeShown ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x32000L) != 0) {
                ObservableField<String> userName = null;
                if (vmCorpRegister != null) {
                    userName = vmCorpRegister.userName;
                }
                updateRegistration(13, userName);
                if (userName != null) {
                    vmUserNameText = userName.get();
                }
            }
            if ((dirtyFlags & 0x34000L) != 0) {
                ObservableField<String> name = null;
                if (vmCorpRegister != null) {
                    name = vmCorpRegister.name;
                }
                updateRegistration(14, name);
                if (name != null) {
                    vmNameText = name.get();
                }
            }
            if ((dirtyFlags & 0x38000L) != 0) {
                ObservableField<String> country = null;
                if (vmCorpRegister != null) {
                    country = vmCorpRegister.country;
                }
                updateRegistration(15, country);
                if (country != null) {
                    vmCountryText = country.get();
                }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x30080L) != 0) {
            // showOptionalRS drives seven views together: the options and period rows, their
            // dividers, the protocol row and both date edits. Hiding the date edits also stops
            // them from receiving user input.
            this.optionsLayout.setVisibility(idDateVisibility);
            this.optionsDivider.setVisibility(idDateVisibility);
            this.periodLayout.setVisibility(idDateVisibility);
            this.periodDivider.setVisibility(idDateVisibility);
            this.protocolLayout.setVisibility(idDateVisibility);
            this.idStartDateEdit.setVisibility(idDateVisibility);
            this.idEndDateEdit.setVisibility(idDateVisibility);
        }
        if ((dirtyFlags & 0x30100L) != 0) {
            // setChecked writes only when the state differs. That check avoids a loop in which
            // agreeCheckedListener would write the same value back into the flag.
            CompoundButtonBindingAdapter.setChecked(this.agreeCheckBox, boolVmAgreement);
        }
        // Only the full-rebind bit reaches this block, so the listeners are attached once and not
        // again on setVm. Each edit gets the listener that writes its text into the field it
        // displays.
        if ((dirtyFlags & 0x20000L) != 0) {
            // first bind: attach the two-way listeners
            CompoundButtonBindingAdapter.setListeners(this.agreeCheckBox, null, agreeCheckedListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.countryEdit, null, null, null, phoneInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.idTypeEdit, null, null, null, emailInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.creditCodeEdit, null, null, null, companyNameInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.corpNameEdit, null, null, null, companyCodeInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.corpTypeEdit, null, null, null, legalPersonInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.idStartDateEdit, null, null, null, codeInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.idEndDateEdit, null, null, null, passwordInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.idNumberEdit, null, null, null, confirmPasswordInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.mobileEdit, null, null, null, verifyCodeInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.nameEdit, null, null, null, userNameInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.userNameEdit, null, null, null, contactInverseListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.verifyCodeEdit, null, null, null, idInverseListener);
        }
        if ((dirtyFlags & 0x31000L) != 0) {
            // hasCertType controls the code row and the idType edit together.
            this.codeLayout.setVisibility(idTypeVisibility);
            this.idTypeEdit.setVisibility(idTypeVisibility);
        }
        if ((dirtyFlags & 0x30002L) != 0) {
            // showOptionalL controls the verify row, its divider and the country edit.
            this.verifyLayout.setVisibility(countryVisibility);
            this.verifyDivider.setVisibility(countryVisibility);
            this.countryEdit.setVisibility(countryVisibility);
        }
        if ((dirtyFlags & 0x38000L) != 0) {
            // Each text push is guarded by the same bits as the block that read its value. For
            // example, a change only to country sets 0x8000, so only this setText runs and the
            // other edits keep their text.
            InfoItemEditBindingAdapter.setText(this.countryEdit, vmCountryText);
        }
        if ((dirtyFlags & 0x30010L) != 0) {
            InfoItemEditBindingAdapter.setText(this.idTypeEdit, vmIdTypeText);
        }
        if ((dirtyFlags & 0x30800L) != 0) {
            InfoItemEditBindingAdapter.setText(this.creditCodeEdit, vmCreditCodeText);
        }
        if ((dirtyFlags & 0x30200L) != 0) {
            InfoItemEditBindingAdapter.setText(this.corpNameEdit, vmCorpNameText);
        }
        if ((dirtyFlags & 0x30008L) != 0) {
            InfoItemEditBindingAdapter.setText(this.corpTypeEdit, vmCorpTypeText);
        }
        if ((dirtyFlags & 0x30040L) != 0) {
            InfoItemEditBindingAdapter.setText(this.idStartDateEdit, vmIdStartDateText);
        }
        if ((dirtyFlags & 0x30004L) != 0) {
            InfoItemEditBindingAdapter.setText(this.idEndDateEdit, vmIdEndDateText);
        }
        if ((dirtyFlags & 0x30400L) != 0) {
            InfoItemEditBindingAdapter.setText(this.idNumberEdit, vmIdNumberText);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            // The mobile field lives in slot 0, so bit 0x1 refreshes mobileEdit. The odd handler
            // name does not change this.
            InfoItemEditBindingAdapter.setText(this.mobileEdit, vmMobileText);
        }
        if ((dirtyFlags & 0x34000L) != 0) {
            InfoItemEditBindingAdapter.setText(this.nameEdit, vmNameText);
        }
        if ((dirtyFlags & 0x32000L) != 0) {
            InfoItemEditBindingAdapter.setText(this.userNameEdit, vmUserNameText);
        }
        if ((dirtyFlags & 0x30020L) != 0) {
            // The verifyCode field in slot 5 refreshes verifyCodeEdit. A null view model writes
            // null text here as well.
            InfoItemEditBindingAdapter.setText(this.verifyCodeEdit, vmVerifyCodeText);
        }
    }
}
