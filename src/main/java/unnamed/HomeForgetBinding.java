package unnamed;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;
import com.wellarel.vm.NatureForgetPwdVm;

public abstract class HomeForgetBinding extends ViewDataBinding {
    public final InfoItemEdit accountInput;
    public final Button nextBtn;
    public final Button cancelBtn;
    public final InfoItemEdit realNameInput;
    public final InfoItemEdit certNoInput;
    protected NatureForgetPwdVm vm;

    protected HomeForgetBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            InfoItemEdit accountInput, Button nextBtn, Button cancelBtn, InfoItemEdit realNameInput, InfoItemEdit certNoInput) {
        super(bindingComponent, root, localFieldCount);
        this.accountInput = accountInput;
        this.nextBtn = nextBtn;
        this.cancelBtn = cancelBtn;
        this.realNameInput = realNameInput;
        this.certNoInput = certNoInput;
    }

    public abstract void setVm(NatureForgetPwdVm vm);
}
