package unnamed;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.R$id;
import com.wellarel.vm.CorpForgetPwdVm;

public class CorpForgetPwdBinding extends CorpForgetPwdBindingBase {
    @Nullable
    public static final ViewDataBinding.j sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    public final LinearLayout rootLayout;
    /**
     * Starts with every bit set; the constructor then calls markAllDirty, which replaces the value
     * with just bit 8.
     */
    public long mDirtyFlags = -1L;

    static {
        // The numbers are slots in the bindings array: 3 is the send-code view and 4 the next-step
        // button, matching the casts in the constructor.
        sViewsWithIds.put(R$id.tacsdk_send_verify_code, 3);
        sViewsWithIds.put(R$id.tacsdk_next_step, 4);
    }

    public CorpForgetPwdBinding(@Nullable ki bindingComponent, @NonNull View root) {
        // 5 slots: 0 root, 1 phone edit, 2 code edit, 3 send-code view, 4 next-step button.
        this(bindingComponent, root, ViewDataBinding.w(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    public CorpForgetPwdBinding(ki bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (InfoItemEdit)bindings[1], (Button)bindings[4], (CountDownTextView)bindings[3], (InfoItemEdit)bindings[2]);
        this.phoneEdit.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        codeEdit.setTag(null);
        C(root);
        this.markAllDirty();
    }

    @Override
    public void setVm(@Nullable CorpForgetPwdVm vm) {
        this.mVm = vm;
        // Setting the view model marks bit 4, which both the code mask (13) and the phone mask
        // (14) include, so both fields are re-read on the next pass.
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.d(BR.vm);
        super.B();
    }

    public void markAllDirty() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending bits are replaced by the initial-binding bit
            // alone.
            this.mDirtyFlags = 8L;
        }

        B();
    }

    public final boolean onChangeVmPhone(yi0<String> field, int fieldId) {
        // Only a BR._all change marks the phone bit; any other field id returns false and leaves
        // the flags as they are.
        if(fieldId == BR._all) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    public final boolean onChangeVmCode(yi0<String> field, int fieldId) {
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
    public void n() {
        long dirtyFlags;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so bits set while this pass runs are
            // kept for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // With a null view model both fields resolve to null and null text is handed to the edits.
        CorpForgetPwdVm vm = this.mVm;
        String code = null;
        String phone = null;
        // Dirty bits: 1 = code field, 2 = phone field, 4 = view model, 8 = initial binding
        if((dirtyFlags & 15L) != 0L) {
            // 13 = 8|4|1: the code field is re-read on first binding, a new view model, or a
            // change to the code field.
            if((dirtyFlags & 13L) != 0L) {
                yi0<String> codeField = null;
                if(vm != null) {
                    codeField = vm.verifyCode3;
                }

                // Id 0 matches case 0 in x, which routes changes to onChangeVmCode; id 1 below
                // routes to onChangeVmPhone.
                this.E(0, codeField);
                if(codeField != null) {
                    code = codeField.e();
                }
            }

            yi0<String> phoneField;
            // 14 = 8|4|2: same as above, but for the phone field.
            if((dirtyFlags & 14L) != 0L) {
                phoneField = null;
                if(vm != null) {
                    phoneField = vm.phoneNumber;
                }

                this.E(1, phoneField);
                if(phoneField != null) {
                    phone = phoneField.e();
                }
            }
        }

        if((dirtyFlags & 14L) != 0L) {
            InfoItemEditBindingAdapter.setText(this.phoneEdit, phone);
        }

        // Text watchers are attached only on the initial binding (bit 8), never on later passes.
        if((dirtyFlags & 8L) != 0L) {
            InfoItemEditBindingAdapter.setTextWatcher(this.phoneEdit, null, null, null, this.mSendCodeListener);
            InfoItemEditBindingAdapter.setTextWatcher(this.codeEdit, null, null, null, this.mNextStepListener);
        }

        if((dirtyFlags & 13L) != 0L) {
            InfoItemEditBindingAdapter.setText(this.codeEdit, code);
        }

    }

    @Override
    public boolean t() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean x(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onChangeVmCode((yi0)object, fieldId);
            case 1:
                return this.onChangeVmPhone((yi0)object, fieldId);
            default:
                return false;
        }
    }

    // Writes the phone input back into the view model
    public v40 mSendCodeListener = new v40() {
        @Override
        public void a() {
            final String phoneNumber = InfoItemEditBindingAdapter.getText(phoneEdit);
            final CorpForgetPwdVm vm = mVm;
            // A null view model or null field drops the typed value without error.
            if(vm != null) {
                yi0<String> field = vm.phoneNumber;
                if(field != null) {
                    field.f(phoneNumber);
                }
            }
        }
    };
    // Writes the verification code input back into the view model
    public v40 mNextStepListener = new v40() {
        @Override
        public void a() {
            final String code = InfoItemEditBindingAdapter.getText(codeEdit);
            final CorpForgetPwdVm vm = mVm;
            if(vm != null) {
                yi0<String> field = vm.verifyCode3;
                if(field != null) {
                    field.f(code);
                }
            }
        }
    };
}
