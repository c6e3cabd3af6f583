/*
 * Data binding base for a form layout that holds its info edit item and submit button as final
 * references marked non-null, on top of the state SimpleBinding keeps.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.Button;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

public abstract class FormBinding extends SimpleBinding {
    @NonNull
    public final InfoItemEdit infoItem;
    @NonNull
    public final Button submitButton;

    public FormBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
            , InfoItemEdit infoItem, Button submitButton) {
        super(bindingComponent, root, localFieldCount);
        this.infoItem = infoItem;
        this.submitButton = submitButton;
    }


}
