/*
 * Holds the views of the phone step of password recovery: the mobile text, the code field, a
 * countdown button and the next button. They are taken by position from the views array, beside
 * the NatureForgetPwdVm that a subclass sets.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.NatureForgetPwdVm;

public abstract class PhoneForgetBinding extends SimpleBinding {
    public final TextView mobileText;
    public final InfoItemEdit verifyCodeEdit;
    public final CountDownTextView cancelBtn;
    public final TextView nextBtn;
    protected NatureForgetPwdVm mViewModel;

    /**
     * views needs at least five entries, with slots 1 to 4 in field order and slot 0 not read;
     * each slot must match its cast.
     */
    protected PhoneForgetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        mobileText = (TextView) views[1];
        verifyCodeEdit = (InfoItemEdit) views[2];
        cancelBtn = (CountDownTextView) views[3];
        nextBtn = (TextView) views[4];
    }

    public abstract void setViewModel(NatureForgetPwdVm viewModel);
}
