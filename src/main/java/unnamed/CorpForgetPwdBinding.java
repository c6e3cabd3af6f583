/*
 * Keeps two input views in step with two observable string fields of a view model, in both
 * directions. Setting the view model, or a change to either observed field, sets bits in a shared
 * dirty mask and requests a rebind. executeBindings then takes and clears that mask under the
 * lock, re-registers the fields it needs and pushes their values into the views. The two inverse
 * listeners read the views' text back into the same fields.
 */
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

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.R;
import com.wellarel.vm.CorpForgetPwdVm;

public class CorpForgetPwdBinding extends CorpForgetPwdByPhoneBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows the mask to bit 8.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tacsdk_send_verify_code, 3);
        sViewsWithIds.put(R.id.tacsdk_next_step, 4);
    }

    public CorpForgetPwdBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CorpForgetPwdBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields that can be registered, matching slots 0 and 1
        // used by updateRegistration.
        super(bindingComponent, root, 2, (InfoItemEdit)bindings[1], (Button)bindings[4], (CountDownTextView)bindings[3], (InfoItemEdit)bindings[2]);
        this.phoneEdit.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        codeEdit.setTag(null);
        setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setVm(@Nullable CorpForgetPwdVm vm) {
        this.mVm = vm;
        synchronized(this) {
            // Bit 4 makes the next pass re-read both fields, because masks 13 (1+4+8) and 14
            // (2+4+8) both include it.
            this.mDirtyFlags |= 4L;
        }

        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing; this is enough because masks 13 and 14 both include bit 8,
            // so both views are still refreshed.
            this.mDirtyFlags = 8L;
        }

        requestRebind();
    }

    public final boolean onChangeVmPhone(ObservableField<String> field, int fieldId) {
        // Only a whole-object change (BR._all) marks the phone bit; any other field id returns
        // false and leaves the mask untouched.
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeVmCode(ObservableField<String> field, int fieldId) {
        // Same rule as for the phone field, but it sets bit 1.
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Reading and clearing the mask under one lock means a change made during this pass
            // sets fresh bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        CorpForgetPwdVm vm = this.mVm;
        String code = null;
        String phone = null;
        // Dirty bits: 1 = code field, 2 = phone field, 4 = view model, 8 = initial binding
        if((dirtyFlags & 15L) != 0L) {
            if((dirtyFlags & 13L) != 0L) {
                ObservableField<String> codeField = null;
                if(vm != null) {
                    codeField = vm.verifyCode3;
                }

                // Points slot 0 at the current field, or at null when there is no view model, so
                // later changes to it reach onFieldChange with id 0.
                updateRegistration(0, codeField);
                if(codeField != null) {
                    code = codeField.get();
                }
            }

            ObservableField<String> phoneField;
            if((dirtyFlags & 14L) != 0L) {
                phoneField = null;
                if(vm != null) {
                    phoneField = vm.phoneNumber;
                }

                updateRegistration(1, phoneField);
                if(phoneField != null) {
                    phone = phoneField.get();
                }
            }
        }

        if((dirtyFlags & 14L) != 0L) {
            // Example: after setVm the mask is 4, and 4 & 14 and 4 & 13 are both non-zero, so both
            // views are refreshed while the watchers (bit 8) are left alone.
            InfoItemEditBindingAdapter.setText(this.phoneEdit, phone);
        }

        if((dirtyFlags & 8L) != 0L) {
            // Runs only when bit 8 is set, that is after invalidateAll.
            InfoItemEditBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, this.mSendCodeListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.mNextStepListener);
        }

        if((dirtyFlags & 13L) != 0L) {
            InfoItemEditBindingAdapter.setText(this.codeEdit, code);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot ids follow the updateRegistration calls in executeBindings: 0 is the code
                // field and 1 is the phone field.
                return this.onChangeVmCode((ObservableField)object, fieldId);
            case 1:
                return this.onChangeVmPhone((ObservableField)object, fieldId);
            default:
                return false;
        }
    }

    // Writes the phone input back into the view model
    public InverseBindingListener mSendCodeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // When there is no view model or no field, the typed text is dropped.
            final String phoneNumber = InfoItemEditBindingAdapter.getText(phoneEdit);
            final CorpForgetPwdVm vm = mVm;
            if(vm != null) {
                ObservableField<String> field = vm.phoneNumber;
                if(field != null) {
                    field.set(phoneNumber);
                }
            }
        }
    };
    // Writes the verification code input back into the view model
    public InverseBindingListener mNextStepListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            final String code = InfoItemEditBindingAdapter.getText(codeEdit);
            final CorpForgetPwdVm vm = mVm;
            if(vm != null) {
                ObservableField<String> field = vm.verifyCode3;
                if(field != null) {
                    field.set(code);
                }
            }
        }
    };
}
