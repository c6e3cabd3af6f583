/*
 * Abstract base of the login main binding. It keeps the four text views a subclass passes in and
 * hands the slot count on to SimpleBinding. Subclasses supply the views and any binding logic.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

public abstract class LoginMainBinding extends SimpleBinding {
    public final TextView registerPassFree;
    public final TextView corporationLogin;
    public final TextView naturalRegister;
    public final TextView registerCorporation;

    protected LoginMainBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
            TextView registerPassFree, TextView corporationLogin, TextView naturalRegister, TextView registerCorporation) {
        super(bindingComponent, root, localFieldCount);
        this.registerPassFree = registerPassFree;
        this.corporationLogin = corporationLogin;
        this.naturalRegister = naturalRegister;
        this.registerCorporation = registerCorporation;
    }
}
