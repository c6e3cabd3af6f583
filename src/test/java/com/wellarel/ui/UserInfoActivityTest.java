/*
 * Opens UserInfoActivity through TacSdk for the natural person signed in during setUp, and follows
 * its rows to logout, the mobile change and the password change. It checks what LoginApi's server
 * records hold afterwards. The last test registers and signs in a corporation, reopens the
 * profile, and changes the password inside the corporate fragment without leaving the activity.
 * open waits until the user-type label shows the expected type, so later checks see loaded data.
 */
package com.wellarel.ui;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.type;
import static com.wellarel.ui.Screens.typeOnKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.wellarel.R;

import gov.valbenix.iam.tacsdk.TacSdk;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.LoginApi;
import unnamed.LoginStore;

/** The profile a host opens for the signed-in user, and the changes made from it. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoActivityTest {
    /**
     * Replaced on each call to open; tests act on the latest profile.
     */
    UserInfoActivity profile;

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        Screens.loginNatural("13912345678", "abc12345");
        open("自然人");
    }

    void open(String userType) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TacSdk.openLoginUserProfileActivity(host);
        // The intent TacSdk queued on the host is built into the profile by hand.
        profile = Robolectric.buildActivity(UserInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        await(() -> userType.equals(text(R.id.user_type)));
    }

    String text(int id) {
        return ((TextView) profile.findViewById(id)).getText().toString();
    }

    <T extends Activity> T next(Class<T> type) {
        Intent intent = shadowOf(profile).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    @Test
    public void showsTheUserAndLogsOut() {
        assertEquals("自然人", text(R.id.user_type));
        click(profile, R.id.logout);
        // The looper runs until LoginStore reports no login, and only then must the profile be
        // finishing.
        await(() -> !LoginStore.isLoggedIn());
        assertTrue(profile.isFinishing());
    }

    @Test
    public void changesTheMobileNumberWithAnSmsCode() {
        click(profile, R.id.mobile_lay);
        MsaModifyPhoneActivity phone = next(MsaModifyPhoneActivity.class);
        Screens.idle();
        // With no number typed, sending is refused with a toast.
        click(phone, R.id.tacsdk_send_verify_code);
        assertEquals("请输入手机号码", Screens.toast());
        type(phone, R.id.tacsdk_mobile, "13700000002");
        click(phone, R.id.tacsdk_send_verify_code);
        await(() -> LoginApi.codes.containsKey("13700000002"));
        type(phone, R.id.tacsdk_verify_code, LoginApi.codes.get("13700000002"));
        click(phone, R.id.tacsdk_next);
        await(() -> Screens.shown(phone, R.id.tacsdk_result_status_text));
        assertEquals("更换手机号成功！", ((TextView) phone.findViewById(R.id.tacsdk_result_text)).getText().toString());
        // The record stays keyed by the original login mobile while its mobile field changes.
        assertEquals("13700000002", LoginApi.naturals.get("13912345678").get("mobile"));
    }

    @Test
    public void changesThePassword() {
        click(profile, R.id.change_pwd_lay);
        MsaModifyPwdActivity pwd = next(MsaModifyPwdActivity.class);
        Screens.idle();
        typeOnKeyboard(pwd.findViewById(R.id.tacsdk_password_old), "abc12345");
        // A five-character password fails the password rule, and the rule's hint string is the
        // toast.
        typeOnKeyboard(pwd.findViewById(R.id.tacsdk_password), "short");
        click(pwd, R.id.tacsdk_reset_password);
        assertEquals(pwd.getString(R.string.tacsdk_setup_password_hint), Screens.toast());
        // The keyboard appends to the field, so it becomes short followed by 9new, the same as the
        // confirmation typed in full and the value the server stores.
        typeOnKeyboard(pwd.findViewById(R.id.tacsdk_password), "9new");
        typeOnKeyboard(pwd.findViewById(R.id.tacsdk_password_confirm), "short9new");
        click(pwd, R.id.tacsdk_reset_password);
        await(() -> Screens.shown(pwd, R.id.tacsdk_result_status_text));
        assertEquals("short9new", LoginApi.naturals.get("13912345678").get("password"));
        // The result page shows inside this activity, which stays open.
        assertFalse(pwd.isFinishing());
    }

    @Test
    public void showsTheCorporationAndChangesItsPassword() throws Exception {
        Screens.registerCorp("corp001", "abc12345");
        Screens.loginCorp("corp001", "abc12345");
        open("法人");
        // For a corporation the profile holds MsaCorpProfileFragment, whose binding shows the name
        // and the legal representative once loaded.
        MsaCorpProfileFragment corp = (MsaCorpProfileFragment) profile.profileFragment;
        await(() -> "某某科技有限公司".equals(corp.bindingHolder.getBinding().tvCorpName.getText().toString()));
        assertEquals("王五", corp.bindingHolder.getBinding().tvLegalName.getText().toString());
        // The corporate password form opens inside the profile, so its fields are found on profile
        // and next is not used.
        click(profile, R.id.change_pwd_lay);
        typeOnKeyboard(profile.findViewById(R.id.tacsdk_password_old), "abc12345");
        typeOnKeyboard(profile.findViewById(R.id.tacsdk_password), "new12345");
        typeOnKeyboard(profile.findViewById(R.id.tacsdk_password_confirm), "new12345");
        click(profile, R.id.tacsdk_reset_password);
        await(() -> Screens.shown(profile, R.id.tacsdk_result_status_text));
        assertEquals("new12345", LoginApi.corps.get("corp001").get("password"));
    }
}
