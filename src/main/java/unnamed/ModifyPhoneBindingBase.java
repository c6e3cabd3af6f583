/*
 * Holds the views of the screen that changes the phone number: mobile and code fields, a countdown
 * send button and a back button. They are taken by position from the views array, next to the
 * UserVm that a subclass binds through setVm.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.CountDownTextView;
import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.UserVm;

public abstract class ModifyPhoneBindingBase extends SimpleBinding {
    public final InfoItemEdit mobileEdit;
    public final InfoItemEdit verifyCodeEdit;
    public final CountDownTextView modifyPhoneButton;
    public final TextView backButton;
    protected UserVm mVm;

    /**
     * views must hold at least five entries, with slots 1 to 4 in field order; slot 0 is not read
     * here, and a slot of the wrong type fails its cast.
     */
    protected ModifyPhoneBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        mobileEdit = (InfoItemEdit) views[1];
        verifyCodeEdit = (InfoItemEdit) views[2];
        modifyPhoneButton = (CountDownTextView) views[3];
        backButton = (TextView) views[4];
    }

    public abstract void setVm(UserVm vm);
}
