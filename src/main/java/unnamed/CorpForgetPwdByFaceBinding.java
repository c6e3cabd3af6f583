package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.Button;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

/** Views of layout fragment_corp_forget_pwd_by_face: the face status field (tapped to capture) and confirm. */
public abstract class CorpForgetPwdByFaceBinding extends SimpleBinding {
    public final InfoItemEdit faceStatusText;
    public final Button confirmButton;

    protected CorpForgetPwdByFaceBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                         InfoItemEdit faceStatusText, Button confirmButton) {
        super(bindingComponent, root, localFieldCount);
        this.faceStatusText = faceStatusText;
        this.confirmButton = confirmButton;
    }
}
