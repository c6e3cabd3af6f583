/*
 * Abstract binding for the corporate profile screen: it keeps the mapped text rows and action
 * views in public fields and a CorpUser for the subclass to show.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;

public abstract class FragmentMsaCorpProfileBinding extends SimpleBinding {
    public final TextView tvCorpName;
    public final TextView tvLoginNo;
    public final TextView tvCreditNo;
    public final TextView tvLegalName;
    public final TextView tvLegalMobile;
    public final TextView tvUserType;
    public final View tvModifyPhone;
    public final View tvResetPassword;
    public final View tvLogout;
    /**
     * Null until setUser stores a user.
     */
    protected CorpUser mUser;

    /**
     * Reads slots 1 to 8 and slot 10 of the mapped array; each cast must match the view in that
     * slot or construction fails.
     */
    protected FragmentMsaCorpProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        tvCorpName = (TextView) views[1];
        tvLoginNo = (TextView) views[2];
        tvCreditNo = (TextView) views[3];
        tvLegalName = (TextView) views[4];
        tvLegalMobile = (TextView) views[5];
        tvUserType = (TextView) views[6];
        tvModifyPhone = (View) views[7];
        tvResetPassword = (View) views[8];
        tvLogout = (View) views[10];
    }

    public abstract void setUser(CorpUser user);
}
