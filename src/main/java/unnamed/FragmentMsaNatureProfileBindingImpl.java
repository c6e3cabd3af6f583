/*
 * Shows a natural user's account in five text views. Unlike the form bindings it passes a slot
 * count of 0 and binds no fields: bindFields reads the account on each pass and sets each text
 * directly. A null user, or a user without an account, gives null text in all five views, which
 * TextView shows as empty.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.util.SparseIntArray;
import android.view.View;

import com.wellarel.R;

import gov.valbenix.iam.tacsdk.rpc.msg.NaturalAccount;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

public class FragmentMsaNatureProfileBindingImpl extends NatureProfileBindingBase {
    static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.user_type, 6);
        sViewsWithIds.put(R.id.mobile_lay, 7);
        sViewsWithIds.put(R.id.change_pwd_lay, 8);
        sViewsWithIds.put(R.id.auth_level_lay, 9);
        sViewsWithIds.put(R.id.logout, 10);
    }

    public FragmentMsaNatureProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private FragmentMsaNatureProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, bindings);
        // Indexes 0 to 5 are the root and the five text views found by layout tag, while 6 to 10
        // come from the id table.
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setUser(NaturalUser user) {
        mUser = user;
        variableChanged(BR.user);
    }

    @Override
    protected void bindFields() {
        NaturalAccount account = mUser == null ? null : mUser.getAccount();
        nameText.setText(account == null ? null : account.getName());
        loginNoText.setText(account == null ? null : account.getLoginNo());
        mobileText.setText(account == null ? null : account.getMobile());
        certText.setText(account == null ? null : account.getCert());
        authLevelText.setText(account == null ? null : account.getAuthLevel());
    }
}
