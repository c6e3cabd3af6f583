/*
 * Drives the corporate forgotten-password screen end to end against LoginApi. Screens.start and
 * registerCorp run before the activity is built, so the account already exists. The test then
 * fills the form and checks the toast for a missing ID. It requests an SMS code, reads it back
 * from LoginApi.codes, sets a new password and checks the stored one.
 */
package com.wellarel.ui.corp.forgetpassword;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.type;
import static org.junit.Assert.assertEquals;

import android.arch.lifecycle.ViewModelProviders;
import android.widget.TextView;

import com.wellarel.R;
import com.wellarel.ui.Screens;
import com.wellarel.vm.CorpForgetPwdVm;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoginApi;

/** Corporate forgotten password by an SMS code to the legal representative's mobile. */
@RunWith(RobolectricTestRunner.class)
public class CorpForgetPwdActivityTest {

    @Test
    public void resetsThePasswordWithACodeToTheLegalRepresentative() throws Exception {
        Screens.start();
        Screens.registerCorp("corp001", "abc12345");
        CorpForgetPwdActivity activity = Robolectric.buildActivity(CorpForgetPwdActivity.class).setup().get();
        // The form is typed into only after the corporation type label shows its value; await
        // polls for it instead of asserting once.
        await(() -> "企业法人".equals(((TextView) activity.findViewById(R.id.tacsdk_corporation_type)).getText().toString()));
        type(activity, R.id.tacsdk_corporation_credit_code, "91110000100000000X");
        click(activity, R.id.tacsdk_forget_password_by_phone);
        // With a credit code but no legal representative ID, the by-phone button stops at this
        // toast and does not move to the code step.
        assertEquals("请输入法定代表人证件号码", Screens.toast());
        type(activity, R.id.tacsdk_idcard_number, Screens.ID);
        click(activity, R.id.tacsdk_forget_password_by_phone);
        await(() -> Screens.shown(activity, R.id.tacsdk_send_verify_code));
        type(activity, R.id.tacsdk_mobile, "13600000004");
        click(activity, R.id.tacsdk_send_verify_code);
        // The SMS code is keyed by the view model's creditCode3, not by the mobile, so the test
        // takes the view model from the activity's own ViewModelProviders scope to read that key.
        CorpForgetPwdVm vm = ViewModelProviders.of(activity).get(CorpForgetPwdVm.class);
        await(() -> LoginApi.codes.containsKey(vm.creditCode3));
        type(activity, R.id.tacsdk_verify_code, LoginApi.codes.get(vm.creditCode3));
        click(activity, R.id.tacsdk_next_step);
        Screens.setNewPassword(activity, "new12345");
        // Success is judged on the server side: the password stored for the registered login name
        // must be the new one.
        assertEquals("new12345", LoginApi.corps.get("corp001").get("password"));
    }
}
