/*
 * Covers the natural-person forgotten-password screen. The SMS route first checks the toast for a
 * missing name. It then sends a code to the registered mobile, reads it back from LoginApi.codes
 * and sets a new password. Both the result text on screen and the password stored in
 * LoginApi.naturals are checked. A second test recreates the activity and checks that the fragment
 * manager still holds a single fragment.
 */
package com.wellarel.ui.nature.forgetPassWord;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.type;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.wellarel.R;
import com.wellarel.ui.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import server.LoginApi;

/** Natural-person forgotten password by SMS: identity, code to the registered mobile, new password. */
@RunWith(RobolectricTestRunner.class)
public class NaturaForgetPwdActivityTest {

    @Test
    public void resetsThePasswordWithACodeSentToTheRegisteredMobile() throws Exception {
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        NaturaForgetPwdActivity activity = Robolectric.buildActivity(NaturaForgetPwdActivity.class).setup().get();
        Screens.idle();
        // Only the ID is typed, so the next click shows the name toast; the name goes in
        // afterwards.
        type(activity, R.id.tacsdk_idcard_number, Screens.ID);
        click(activity, R.id.tacsdk_forget_password_by_phone);
        assertEquals("请输入姓名", Screens.toast());
        type(activity, R.id.tacsdk_nature_name, "张三");
        click(activity, R.id.tacsdk_forget_password_by_phone);
        await(() -> Screens.shown(activity, R.id.tacsdk_send_verify_code));
        click(activity, R.id.tacsdk_send_verify_code);
        // No mobile is typed on this route; the code is keyed by the mobile given at registration,
        // which shows it went to the registered number.
        await(() -> LoginApi.codes.containsKey("13912345678"));
        type(activity, R.id.tacsdk_verify_code, LoginApi.codes.get("13912345678"));
        // This screen's button is tacsdk_next, whereas the corporate screen uses tacsdk_next_step.
        click(activity, R.id.tacsdk_next);
        Screens.setNewPassword(activity, "new12345");
        assertEquals(activity.getString(R.string.tacsdk_forget_password_succ),
                ((TextView) activity.findViewById(R.id.tacsdk_result_text)).getText().toString());
        assertEquals("new12345", LoginApi.naturals.get("13912345678").get("password"));
    }

    @Test
    public void recreatingTheScreenKeepsOneHomeStep() {
        Screens.start();
        ActivityController<NaturaForgetPwdActivity> screen = Robolectric.buildActivity(NaturaForgetPwdActivity.class).setup();
        screen.recreate();
        Screens.idle();
        // After recreate, exactly one fragment must be present; a count of 2 would mean the first
        // step was added again on top of the restored one.
        assertEquals(1, screen.get().getSupportFragmentManager().getFragments().size());
    }
}
