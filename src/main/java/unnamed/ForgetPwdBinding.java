package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.R;
import com.wellarel.vm.NatureForgetPwdVm;

/**
 * Binds the forget-password layout to the view model. Model values are pushed into three input
 * fields, and edits in those fields are written back through the inverse listeners below.
 */
public class ForgetPwdBinding extends HomeForgetBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression get fixed slots here. Slots 7 and 8 are
        // the two buttons handed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tacsdk_forget_password_by_phone, 7);
        sViewsWithIds.put(R.id.tacsdk_forget_password_by_face, 8);
    }

    @NonNull
    public final LinearLayout layoutByAccount;
    @NonNull
    public final LinearLayout layoutByFace;
    @NonNull
    public final LinearLayout layoutByFingerprint;
    @NonNull
    public final LinearLayout layoutByPhone;
    /**
     * Copies accountInput text into vm.idType, and does nothing while vm or that field is null.
     */
    public InverseBindingListener accountChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vmAccountValue = InfoItemEditBindingAdapter.getTextString(accountInput);

            NatureForgetPwdVm vm = ForgetPwdBinding.this.vm;
            if (vm != null) {
                ObservableField<String> vmAccount = vm.idType;
                if (vmAccount != null) {
                    vmAccount.set(vmAccountValue);
                }
            }
        }
    };
    /**
     * Copies realNameInput text into vm.realName, skipping a null vm or field.
     */
    public InverseBindingListener phoneChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vmRealNameValue = InfoItemEditBindingAdapter.getTextString(realNameInput);

            NatureForgetPwdVm vm = ForgetPwdBinding.this.vm;
            if (vm != null) {
                ObservableField<String> vmRealName = vm.realName;
                if (vmRealName != null) {
                    vmRealName.set(vmRealNameValue);
                }
            }
        }
    };
    /**
     * Copies certNoInput text into vm.certNo, skipping a null vm or field.
     */
    public InverseBindingListener codeChangedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            String vmCertNoValue = InfoItemEditBindingAdapter.getTextString(certNoInput);

            NatureForgetPwdVm vm = ForgetPwdBinding.this.vm;
            if (vm != null) {
                ObservableField<String> vmCertNo = vm.certNo;
                if (vmCertNo != null) {
                    vmCertNo.set(vmCertNoValue);
                }
            }
        }
    };
    // bits 0x1-0x4: observed fields, 0x8: vm, 0x10: rebind everything
    public long dirtyFlags = -1;

    public ForgetPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots, indices 0 to 8, cover every view the other constructor reads.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public ForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed fields, matching local ids 0 to 2 in onFieldChange.
        super(bindingComponent, root, 3
                , (InfoItemEdit) bindings[2]
                , (Button) bindings[8]
                , (Button) bindings[7]
                , (InfoItemEdit) bindings[4]
                , (InfoItemEdit) bindings[6]
        );
        this.layoutByAccount = (LinearLayout) bindings[0];
        this.layoutByAccount.setTag(null);
        this.layoutByPhone = (LinearLayout) bindings[1];
        this.layoutByPhone.setTag(null);
        this.layoutByFace = (LinearLayout) bindings[3];
        this.layoutByFace.setTag(null);
        this.layoutByFingerprint = (LinearLayout) bindings[5];
        this.layoutByFingerprint.setTag(null);
        this.accountInput.setTag(null);
        this.realNameInput.setTag(null);
        this.certNoInput.setTag(null);
        setRootTag(root);
        // Schedules a full first bind, which also attaches the text watchers.
        invalidateAll();
    }

    @Override
    public void setVm(@Nullable NatureForgetPwdVm vm) {
        // The field is set before the flag, so the rebind it requests reads the new model. Bit 0x8
        // re-reads and re-registers all three fields but does not re-attach the watchers, which
        // needs 0x10.
        this.vm = vm;
        synchronized (this) {
            dirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs because 0x10 is part of every mask in executeBindings,
            // so it alone refreshes everything.
            dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 is account, 1 is certNo and 2 is realName. So
        // flag 0x2 refreshes certNo and 0x4 refreshes realName.
        switch (localFieldId) {
            case 0:
                return onAccountChanged((ObservableField<String>) object, fieldId);
            case 1:
                return onPhoneChanged((ObservableField<String>) object, fieldId);
            case 2:
                return onCodeChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }

    public final boolean onAccountChanged(ObservableField<String> vmAccount, int fieldId) {
        // Only changes to the value property mark a field dirty; any other property id returns
        // false.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPhoneChanged(ObservableField<String> vmPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onCodeChanged(ObservableField<String> vmCode, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared under the lock, so a change arriving mid-bind sets fresh
            // bits and gets its own pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String vmAccountGet = null;
        String certNoJavaLangObjectNullGetCertNo = null;
        ObservableField<String> vmAccount = null;
        ObservableField<String> certNo = null;
        NatureForgetPwdVm vm = this.vm;
        String realNameJavaLangObjectNullGetRealName = null;
        ObservableField<String> realName = null;
        if ((dirtyFlags & 0x1fL) != 0) {


            // Mask 0x19 covers a full rebind, a new vm or an account change. Registration id 0
            // moves to whatever field the current vm holds, or to null.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (vm != null) {
                        vmAccount = vm.idType;
                    }
                    updateRegistration(0, vmAccount);


                    if (vmAccount != null) {
                        vmAccountGet = vmAccount.get();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (vm != null) {
                        certNo = vm.certNo;
                    }
                    updateRegistration(1, certNo);


                    if (certNo != null) {
                        certNoJavaLangObjectNullGetCertNo = certNo.get();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {

                    if (vm != null) {
                        realName = vm.realName;
                    }
                    updateRegistration(2, realName);


                    if (realName != null) {
                        realNameJavaLangObjectNullGetRealName = realName.get();
                    }
            }
        }
        if ((dirtyFlags & 0x19L) != 0) {
            InfoItemEditBindingAdapter.setText(this.accountInput, vmAccountGet);
        }
        // Watchers are attached only during a full rebind, so once per invalidateAll rather than
        // on every pass.
        if ((dirtyFlags & 0x10L) != 0) {
            InfoItemEditBindingAdapter.setTextWatcher(this.accountInput, null, null, null, accountChangedCallback);
            InfoItemEditBindingAdapter.setTextWatcher(this.realNameInput, null, null, null, phoneChangedCallback);
            InfoItemEditBindingAdapter.setTextWatcher(this.certNoInput, null, null, null, codeChangedCallback);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            InfoItemEditBindingAdapter.setText(this.realNameInput, realNameJavaLangObjectNullGetRealName);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            InfoItemEditBindingAdapter.setText(this.certNoInput, certNoJavaLangObjectNullGetCertNo);
        }
    }
}
