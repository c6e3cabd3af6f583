package com.wellarel.ui;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalnovia.tac_module_base_ui.widget.InfoItemEdit;

import gov.valbenix.iam.tacsdk.LoginStateManager;
import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.LoginApi;
import server.StandInServer;
import unnamed.LoginStore;
import unnamed.LoginType;
import unnamed.TacRxHelper;

/** What the screen tests share: the SDK pointed at the stand-in server, accounts, taps and waits. */
public class Screens {
    public static final String ID = "11010119900307002X";

    /** starts the stand-in server with no accounts and initialises the SDK as the app does */
    public static void start() {
        StandInServer.launch();
        LoginApi.naturals.clear();
        LoginApi.corps.clear();
        LoginApi.tokens.clear();
        LoginApi.agents.clear();
        TacSdk.init(RuntimeEnvironment.getApplication(), "https://login.example/uc-agent/", "tysfrzAPP.cer");
        LoginStore.clearLoginUsers();
    }

    /** a natural person registered on the server (login name = mobile) */
    public static void registerNatural(String mobile, String password) throws Exception {
        TacRxHelper.getTacsService().sendMobileVerifyCode(mobile, "NATURE_REGISTER").blockingFirst().validate();
        TacRxHelper.getTacsService().natureEnroll("RC03", mobile, LoginApi.codes.get(mobile), "111", "156", ID, "张三",
                "20200101", "20400101", "", password, null, null).blockingFirst().validate();
    }

    /** a corporation registered on the server, its legal representative holding ID */
    public static void registerCorp(String loginNo, String password) throws Exception {
        TacRxHelper.getTacsService().sendMobileVerifyCode("13600000004", "REGISTER_CP").blockingFirst().validate();
        TacRxHelper.getTacsService().corpEnroll_edu_std("C01", "某某科技有限公司", "91110000100000000X", "111", null, ID, "王五",
                "20200101", "00000000", loginNo, "13600000004", LoginApi.codes.get("13600000004"), password).blockingFirst().validate();
    }

    /** signs the natural person in as the login screen does */
    public static void loginNatural(String mobile, String password) throws Exception {
        Msg<LoginUser<NaturalUser>> msg = TacRxHelper.getTacsService()
                .natureLoginWithPassword("", "", "", mobile, password, null, null).blockingFirst();
        msg.validate();
        LoginStateManager.getInstance().onNaturalLogin(LoginType.PASSWORD, msg.getData(), mobile);
    }

    /** signs the corporation in as the login screen does */
    public static void loginCorp(String loginNo, String password) throws Exception {
        Msg<LoginUser<CorpUser>> msg = TacRxHelper.getTacsService().corpLogin("", loginNo, password).blockingFirst();
        msg.validate();
        LoginStateManager.getInstance().onCorpLogin(LoginType.PASSWORD, msg.getData(), loginNo);
    }

    /** runs the main looper (and the binding frames) until done holds */
    public static void await(BooleanSupplier done) {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertTrue("not reached", done.getAsBoolean());
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** a tap, then the pause a user leaves before the next one */
    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    /** types on the password keyboard the field opens when touched, as a user does */
    public static void typeOnKeyboard(InfoItemEdit edit, String text) {
        edit.requestFocus();
        idle();
        View keys = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (char c : text.toCharArray()) {
            View key = keys.findViewWithTag(String.valueOf(c));
            if (key == null) {
                keys.findViewWithTag(Character.isDigit(c) ? 2 : 1).performClick(); // "123" / "ABC"
                key = keys.findViewWithTag(String.valueOf(c));
            }
            key.performClick();
        }
        idle();
    }

    /** enters a new password twice on the reset page and waits for the result page */
    public static void setNewPassword(Activity activity, String password) {
        await(() -> shown(activity, com.wellarel.R.id.tacsdk_reset_password));
        typeOnKeyboard(activity.findViewById(com.wellarel.R.id.tacsdk_password), password);
        typeOnKeyboard(activity.findViewById(com.wellarel.R.id.tacsdk_password_confirm), password);
        click(activity, com.wellarel.R.id.tacsdk_reset_password);
        await(() -> shown(activity, com.wellarel.R.id.tacsdk_result_status_text));
    }

    /** waits for a toast and returns its text */
    public static String toast() {
        await(() -> ShadowToast.getLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    public static boolean shown(Activity activity, int id) {
        View v = activity.findViewById(id);
        return v != null && v.isShown();
    }
}
