/*
 * Holds the views of the natural user's profile page: text fields for the user's details and
 * buttons for changing the phone, the password and the auth level, and for logging out. The views
 * are taken by position from the views array, and a subclass's setUser supplies the NaturalUser
 * they show.
 */
package unnamed;

import android.databinding.DataBindingComponent;
import android.view.View;
import android.widget.TextView;

import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

public abstract class NatureProfileBindingBase extends SimpleBinding {
    public final TextView nameText;
    public final TextView loginNoText;
    public final TextView mobileText;
    public final TextView certText;
    public final TextView authLevelText;
    public final TextView userTypeText;
    public final View modifyPhoneButton;
    public final View modifyPasswordButton;
    public final View authLevelButton;
    public final View logoutButton;
    /**
     * Stays null until a subclass's setUser stores the user.
     */
    protected NaturalUser mUser;

    /**
     * Reads slots 1 to 10 in field order, slot 0 untouched, so views needs at least eleven entries
     * of the cast types.
     */
    protected NatureProfileBindingBase(DataBindingComponent bindingComponent, View root, int localFieldCount, Object[] views) {
        super(bindingComponent, root, localFieldCount);
        nameText = (TextView) views[1];
        loginNoText = (TextView) views[2];
        mobileText = (TextView) views[3];
        certText = (TextView) views[4];
        authLevelText = (TextView) views[5];
        userTypeText = (TextView) views[6];
        modifyPhoneButton = (View) views[7];
        modifyPasswordButton = (View) views[8];
        authLevelButton = (View) views[9];
        logoutButton = (View) views[10];
    }

    public abstract void setUser(NaturalUser user);
}
