/*
 * Shows a CorpUser's account fields in the profile's text rows, rebinding each time setUser
 * supplies a user.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;

import gov.valbenix.iam.tacsdk.rpc.msg.CorpAccount;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;

/** Binding of fragment_msa_corp_profile, whose rows stand as in fragment_msa_nature_profile. */
public class FragmentMsaCorpProfileBindingImpl extends FragmentMsaCorpProfileBinding {
    public FragmentMsaCorpProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Reuses the nature profile's id map, so both layouts must use the same ids; eleven slots
        // cover indexes 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, FragmentMsaNatureProfileBindingImpl.sViewsWithIds));
    }

    private FragmentMsaCorpProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields: nothing in the user is observed, so changes inside it only appear after
        // setUser runs again.
        super(bindingComponent, root, 0, bindings);
        // Slots 0 to 5, the root and the five rows bound below, have their layout tags cleared.
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(CorpUser user) {
        mUser = user;
        variableChanged(BR.user);
    }

    @Override
    protected void bindFields() {
        // A null user or account sets all five rows to null, clearing their text; tvUserType is
        // not set here.
        CorpAccount account = mUser == null ? null : mUser.getAccount();
        tvCorpName.setText(account == null ? null : account.getName());
        tvLoginNo.setText(account == null ? null : account.getLoginNo());
        tvCreditNo.setText(account == null ? null : account.getCreditNo());
        tvLegalName.setText(account == null ? null : account.getLegalName());
        tvLegalMobile.setText(account == null ? null : account.getLegalMobile());
    }
}
