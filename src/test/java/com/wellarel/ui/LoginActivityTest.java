/*
 * Drives LoginActivity as TacSdk opens it from a bare FragmentActivity host, after setUp has
 * registered a natural person. Each test adds a status listener that closes the login screen on
 * login, so waiting for isFinishing shows that the sign-in reached TacSdk's listeners. LoginStore
 * then reports the user type and account. The natural-person test first walks through the
 * refusals: privacy not accepted, then a wrong password.
 */
package com.wellarel.ui;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.widget.CheckBox;

import com.wellarel.R;

import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.api.UserType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.LoginStore;

/** The login screen as a host opens it: chooser, natural-person password login, the host closing it. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The host the SDK starts the login screen from; its queue of started activities yields the
     * intent.
     */
    FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    LoginActivity open() {
        TacSdk.openLoginActivity(host);
        // The shadow host only records the started intent, so the activity is built from it by
        // hand.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** the host closes the login screen once a user has signed in */
    void hostClosesOnLogin() {
        // Without this listener nothing closes the screen after login, and the await on
        // isFinishing would fail.
        TacSdk.addOnStatusChangedListener(new TacSdk.OnStatusChangedListener() {
            @Override
            public void onLogin() {
                TacSdk.closeLoginActivity();
            }

            @Override
            public void onLogout() {
            }

            @Override
            public void onUserInfoUpdate() {
            }
        });
    }

    @Test
    public void naturalPasswordLoginSignsInAndTheHostClosesTheScreen() {
        hostClosesOnLogin();
        LoginActivity login = open();
        click(login, R.id.go_nature_login);
        type(login, R.id.Username, "13912345678");
        type(login, R.id.pwd_et, "abc12345");
        // The checkbox is still unchecked, so the privacy toast comes before any credential check.
        click(login, R.id.login_btn);
        assertEquals("请先同意隐私协议", Screens.toast());

        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        // The server rejects the wrong password, and nobody is logged in.
        type(login, R.id.pwd_et, "wrong000");
        click(login, R.id.login_btn);
        assertEquals("用户名或密码错误", Screens.toast());
        assertFalse(LoginStore.isLoggedIn());

        type(login, R.id.pwd_et, "abc12345");
        click(login, R.id.login_btn);
        // The finishing comes from the listener's closeLoginActivity.
        await(login::isFinishing);
        assertTrue(LoginStore.isLoggedIn());
        assertEquals(UserType.NATURE, LoginStore.getLastLoginType());
        assertEquals("13912345678", LoginStore.getLastLoginNatural());
    }

    @Test
    public void corporatePasswordLoginSignsIn() throws Exception {
        Screens.registerCorp("corp001", "abc12345");
        hostClosesOnLogin();
        LoginActivity login = open();
        click(login, R.id.go_corp_login);
        type(login, R.id.Username, "corp001");
        // This tap is made with the checkbox unchecked and its toast is left unread. Screens.toast
        // returns the latest toast, which the next tap replaces.
        click(login, R.id.login_btn);
        ((CheckBox) login.findViewById(R.id.checkbox)).setChecked(true);
        click(login, R.id.login_btn);
        assertEquals("请输入密码", Screens.toast());
        type(login, R.id.pwd_et, "abc12345");
        click(login, R.id.login_btn);
        await(login::isFinishing);
        assertEquals(UserType.CORPORATION, LoginStore.getLastLoginType());
        // The corporation name is the one Screens.registerCorp sent at registration.
        assertEquals("某某科技有限公司", LoginStore.getCorpUser().getAccount().getName());
    }
}
