/*
 * Abstract binding that pulls six views out of the mapped views array and holds a CorpForgetPwdVm
 * set through setViewModel.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.CorpForgetPwdVm;

public abstract class CorpForgetPwdHomeBinding extends SimpleBinding {
    public final InfoItemEdit numberInput;
    public final InfoItemEdit certNoInput;
    public final InfoItemEdit certTypeInput;
    public final InfoItemEdit creditCodeInput;
    public final View phoneRecoveryButton;
    public final View faceRecoveryButton;
    /**
     * Null until setViewModel runs.
     */
    protected CorpForgetPwdVm mViewModel;

    /**
     * Slot 0 is not read. Slots 1 to 6 must hold four InfoItemEdit inputs and then two views, or
     * the casts throw ClassCastException; an array shorter than seven throws
     * ArrayIndexOutOfBoundsException.
     */
    protected CorpForgetPwdHomeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        numberInput = (InfoItemEdit) views[1];
        certNoInput = (InfoItemEdit) views[2];
        certTypeInput = (InfoItemEdit) views[3];
        creditCodeInput = (InfoItemEdit) views[4];
        phoneRecoveryButton = (View) views[5];
        faceRecoveryButton = (View) views[6];
    }

    public abstract void setViewModel(CorpForgetPwdVm viewModel);
}
