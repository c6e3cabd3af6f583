/*
 * Exercises the base UI fragments against the login server that com.wellarel.ui.Screens starts.
 * Each test begins after Screens registers and signs in one natural user, and show(...) places a
 * fragment, with an optional Transaction, into a plain FragmentActivity and idles. Actions go
 * through Screens.click and typeOnKeyboard. Results are read from toasts, from the host's
 * finishing and result code, and from LoginApi's stored account maps. Steps that reach the server
 * wait with Screens.await rather than a single idle.
 */
package com.jalnovia.tac_module_base_ui.ui;

import static com.wellarel.ui.Screens.await;
import static com.wellarel.ui.Screens.click;
import static com.wellarel.ui.Screens.typeOnKeyboard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.R;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jalnovia.tac_module_base_ui.base.BaseFragment;
import com.jalnovia.tac_module_base_ui.widget.InfoItemView;
import com.wellarel.ui.Screens;

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.api.Transaction;
import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.IHoofooService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import server.LoginApi;
import unnamed.LoginStore;
import unnamed.TacRxHelper;

/** The base UI's fragments, each added to a host activity with its arguments as a host does. */
@RunWith(RobolectricTestRunner.class)
public class BaseUiScreensTest {
    FragmentActivity host;

    @Before
    public void setUp() throws Exception {
        // The order matters: the server starts first, and registration precedes the login that the
        // fragments later read through LoginStore.
        Screens.start();
        Screens.registerNatural("13912345678", "abc12345");
        Screens.loginNatural("13912345678", "abc12345");
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    void show(BaseFragment fragment, Transaction transaction) {
        // A null transaction leaves the fragment's own; a given one is set before the commit, so
        // it is in place when the fragment is added.
        if (transaction != null) fragment.setTransaction(transaction);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        // commit() is asynchronous; idling runs the transaction and the fragment's view creation
        // before any view is looked up.
        Screens.idle();
    }

    @Test
    public void reauthenticatesWithThePassword() {
        Transaction transaction = Transaction.of(UserType.NATURE, 0);
        transaction.setLoginNumber("13912345678");
        // Uses the token from the login done in setUp, so the reauthentication is for that
        // session.
        transaction.setTokenSno(LoginStore.getToken().getTokenSNO());
        show(new ReauthPasswordFrg(), transaction);
        assertEquals("13912345678", ((TextView) host.findViewById(R.id.tacsdk_username)).getText().toString());
        // Disabled while no password has been typed; the click below expects it to work once one
        // is.
        assertFalse(host.findViewById(R.id.tacsdk_reauth).isEnabled());
        typeOnKeyboard(host.findViewById(R.id.tacsdk_password), "abc12345");
        click(host, R.id.tacsdk_reauth);
        // Success shows as the host finishing with RESULT_OK, not as a toast.
        await(host::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(host).getResultCode());
    }

    @Test
    public void modifiesTheCertificateValidity() {
        Transaction transaction = Transaction.of(UserType.NATURE, 0);
        transaction.setNatureIdcardName("张三");
        transaction.setNatureIdcardNumber(Screens.ID);
        transaction.setNatureIdcardNumberSec("110***********002X");
        transaction.setNatureIdcardFromDate("20210101");
        transaction.setNatureIdcardToDate("20310101");
        show(new NatureModifyCertInfoFrg(), transaction);
        // The range 20210101 to 20310101 preselects the ten-year box.
        assertTrue(((android.widget.CheckBox) host.findViewById(R.id.tacsdk_ten)).isChecked());
        ((TextView) host.findViewById(R.id.tacsdk_nature_name)).setText("");
        click(host, R.id.tacsdk_confirm);
        // The check runs on confirm: a cleared name gives this prompt instead of a save.
        assertEquals("请输入姓名", Screens.toast());
        ((TextView) host.findViewById(R.id.tacsdk_nature_name)).setText("张三");
        // Switching to twenty years moves the end date to the start plus twenty, so 20210101
        // becomes 20410101, which the server map records below.
        host.findViewById(R.id.tacsdk_twenty).performClick();
        click(host, R.id.tacsdk_confirm);
        assertEquals("修改成功", Screens.toast());
        assertEquals("true", LoginApi.naturals.get("13912345678").get("realName"));
        assertEquals("20410101", LoginApi.naturals.get("13912345678").get("certToDate"));
    }

    @Test
    public void showsInlineHtmlOrAUrl() {
        // With false, the second argument is loaded as data, and its % and # must reach the
        // WebView verbatim.
        show(WebViewFrg.newInstance("说明", "<p>内容 100%#1</p>", false), null);
        assertEquals("说明", ((TextView) host.findViewById(R.id.tacsdk_titlebar_title)).getText().toString());
        assertEquals("<p>内容 100%#1</p>", shadowOf((WebView) host.findViewById(R.id.tacsdk_webview)).getLastLoadDataWithBaseURL().data);
        // With true, the same argument is loaded as a URL.
        WebViewFrg page = WebViewFrg.newInstance("协议", "file:///android_asset/register.htm", true);
        host.getSupportFragmentManager().beginTransaction().replace(android.R.id.content, page).commit();
        Screens.idle();
        assertEquals("file:///android_asset/register.htm", shadowOf(page.webView).getLastLoadedUrl());
    }

    @Test
    public void turnsTheAuthenticatorAndPasswordFreeLoginOnAndOff() {
        // Granted before the fragment is shown, as the fingerprint and password-free steps below
        // expect.
        shadowOf(host.getApplication()).grantPermissions(android.Manifest.permission.READ_PHONE_STATE);
        show(new FidoFrg(), null);
        click(host, R.id.tacsdk_fingerprint);
        assertEquals("指纹注册成功", Screens.toast());
        // A fresh FidoFrg reads the registration state again, and await waits until the switch
        // reflects it.
        show(new FidoFrg(), null);
        InfoItemView fingerprint = host.findViewById(R.id.tacsdk_fingerprint);
        await(fingerprint::isChecked);
        click(host, R.id.tacsdk_fingerprint);
        assertEquals("指纹注销成功", Screens.toast());
        assertFalse(fingerprint.isChecked());
        InfoItemView noSec = host.findViewById(R.id.tacsdk_login_no_sec);
        assertFalse(noSec.isChecked());
        click(host, R.id.tacsdk_login_no_sec);
        assertEquals("免密登录注册成功", Screens.toast());
        assertTrue(noSec.isChecked());
        // The signed-in account's certKey is the key that IHoofooService, found through ARouter,
        // holds while password-free login is on and drops once it is turned off.
        String certKey = LoginStore.getNaturalUser().getAccount().getCertKey();
        assertTrue(ARouter.getInstance().navigation(IHoofooService.class).hasValue(certKey));
        click(host, R.id.tacsdk_login_no_sec);
        assertEquals("免密登录注销成功", Screens.toast());
        assertFalse(noSec.isChecked());
        assertFalse(ARouter.getInstance().navigation(IHoofooService.class).hasValue(certKey));
    }

    @Test
    public void listsTheCorporationsOfThePersonAndSwitchesToAProxiedOne() throws Exception {
        // Builds the server data first. A second corporation, corp002, is enrolled and signed in,
        // and it adds the natural user as an agent. The corporation then logs out and the natural
        // user signs in again.
        Screens.registerCorp("corp001", "abc12345");
        TacRxHelper.getTacsService().corpEnroll("C02", "某某商贸有限公司", "91110000123456789X", "111", "156", "110101198001010011", "李四",
                "", "", "corp002", "13800000000", "cpw").blockingFirst().validate();
        Screens.loginCorp("corp002", "cpw");
        TacRxHelper.getTacsService().corpAddAgenter(LoginStore.getToken().getTokenSNO(), "agent1", "apw", "13912345678", "张三", Screens.ID,
                "", "", "", "").blockingFirst().validate();
        LoginStateManager.getInstance().logout();
        Screens.loginNatural("13912345678", "abc12345");
        // List type 1 shows corp001's corporation; type 2 shows the corporation that made the user
        // its agent.
        assertEquals("某某科技有限公司", corpList(1));
        assertEquals("某某商贸有限公司", corpList(2));
        // After the second corpList call, the fragment in the content container is the type 2
        // list.
        CorpListFrg list = (CorpListFrg) host.getSupportFragmentManager().findFragmentById(android.R.id.content);
        ((ViewGroup) list.listView.getChildAt(0)).getChildAt(0).performClick();
        // The row opens a details dialog whose value field appears asynchronously and shows the
        // account corp002.
        await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tacsdk_info_item_value) != null);
        assertEquals("corp002", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tacsdk_info_item_value)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
        host.findViewById(R.id.tacsdk_switch).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(host::isFinishing);
        assertEquals(UserType.CORPORATION, LoginStore.getLastLoginType());
        assertEquals("某某商贸有限公司", LoginStore.getCorpUser().getAccount().getName());
        assertEquals("com.wellarel.ui.UserInfoActivity", shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    /** opens the corp list of the type and returns the name in its one row, once the server answered */
    String corpList(int type) {
        CorpListFrg list = new CorpListFrg();
        Bundle args = new Bundle();
        args.putInt("list_type", type);
        list.setArguments(args);
        show(list, null);
        // Waits for exactly one row, so this helper assumes one corporation per list type.
        await(() -> list.listView.getChildCount() == 1);
        return ((TextView) list.listView.getChildAt(0).findViewById(R.id.tacsdk_corporation_name)).getText().toString();
    }
}
