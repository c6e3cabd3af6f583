/*
 * Calls TacSdk as a host app would, against the login server that StandInServer starts. setUp runs
 * Screens.start and checks that the SDK's Retrofit base URL is that server plus "tacs-app/". Each
 * SDK call gets a Result observer, and call() waits for its answer by pumping the main looper.
 * naturalLogin is the shared fixture: it registers through an SMS code, logs in and hands the
 * session to LoginStateManager. Most tests build on it and then check both the SDK's local state
 * and LoginApi's server-side maps.
 */
package gov.valbenix.iam.tacsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.FragmentActivity;

import com.wellarel.IMsaLoginServiceImpl;
import com.wellarel.ui.LoginActivity;
import com.wellarel.ui.Screens;
import com.wellarel.ui.UserInfoActivity;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.rpc.msg.Agenter;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Token;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import server.LoginApi;
import server.StandInServer;
import unnamed.ApiException;
import unnamed.LoginStore;
import unnamed.LoginType;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;
import unnamed.TokenInvalidException;

/** The SDK's calls, as a host makes them, against the stand-in login server. */
@RunWith(RobolectricTestRunner.class)
public class TacSdkTest {
    static final String ID = "110101199001011234";
    FragmentActivity act;

    @Before
    public void setUp() {
        Screens.start();
        // Fails early if the SDK is not pointed at the launched server, which every later call
        // depends on.
        assertEquals(StandInServer.launch() + "tacs-app/", TacRxHelper.getRetrofit().baseUrl().toString());
        act = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    /** an observer that keeps what the SDK hands back */
    static class Result<T> extends MsgErrorObserver<T> {
        /**
         * Holds the payload; stays null when the call failed.
         */
        T data;
        Throwable error;
        /**
         * Set by both onData and onError; call() waits on it alone, so a test must inspect error
         * to tell the two apart.
         */
        boolean done;

        Result() {
            super(false, false);
        }

        @Override
        public void onData(T d) {
            data = d;
            done = true;
        }

        @Override
        public void onError(Throwable e) {
            // The base class's handling runs first, so side effects such as the revoked-token
            // logout in revokedTokenLogsOutAndClosesTheScreen happen before the error is recorded.
            super.onError(e);
            error = e;
            done = true;
        }
    }

    /** runs a TacSdk call with a new observer and waits for its answer */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static <T> Result<T> call(Consumer<Result> sdkCall) {
        Result<T> result = new Result<>();
        sdkCall.accept(result);
        // A call that never answers fails the test through await's "no answer" assertion instead
        // of hanging.
        await(() -> result.done);
        return result;
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms, so the limit is about
     * 5 seconds plus idle time.
     */
    static void await(java.util.function.BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs callbacks posted after the last check, so an answer that arrives on
        // the last sleep is still seen.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("no answer", done.getAsBoolean());
    }

    /** registers a natural person through the SDK (SMS code as the stand-in sent it) and logs in */
    LoginUser<NaturalUser> naturalLogin(String loginNo) {
        // Derives a fixed 11-digit mobile from the login name: hashCode & 0xffffff lies between 0
        // and 16777215, at most 8 digits, padded to 8. For example, "a".hashCode() is 97, which
        // gives 13900000097.
        String mobile = "139" + String.format("%08d", loginNo.hashCode() & 0xffffff);
        call(r -> TacSdk.sendVerifyCode(act, "86", mobile, r));
        // The code is read from LoginApi.codes under that mobile, so sendVerifyCode must have
        // finished first; call() waits for it.
        call(r -> TacSdk.natural_Registered(act, loginNo, "156", mobile, LoginApi.codes.get(mobile), "111", ID, "张三", "", "pw1", r));
        Result<LoginUser<NaturalUser>> login = call(r -> TacSdk.natural_Login(act, loginNo, "pw1", r));
        // Recording the login in LoginStateManager is what the later checks on isLogin, the token
        // SNO and LoginStore rely on.
        LoginStateManager.getInstance().onNaturalLogin(LoginType.PASSWORD, login.data, loginNo);
        return login.data;
    }

    @Test
    public void initFindsTheLoginModuleThatOpensItsScreens() {
        assertTrue(TacSdk.loginService instanceof IMsaLoginServiceImpl);
        assertNull(TacSdk.Env.TEST.getParam().getFidoUrl());
        TacSdk.openLoginActivity(act);
        assertEquals(LoginActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
        TacSdk.openLoginUserProfileActivity(act);
        assertEquals(UserInfoActivity.class.getName(), shadowOf(act).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void passwordLoginSavesTheDecryptedUserAndTellsListeners() {
        boolean[] loggedIn = {false};
        TacSdk.addOnStatusChangedListener(new TacSdk.OnStatusChangedListener() {
            public void onLogin() { loggedIn[0] = true; }
            public void onLogout() { loggedIn[0] = false; }
            public void onUserInfoUpdate() { }
        });
        // The main looper is idled after login so that status listeners posted to it have run
        // before loggedIn is checked.
        LoginUser<NaturalUser> user = naturalLogin("zhangsan");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(loggedIn[0] && TacSdk.isLogin());
        assertEquals(user.getToken().getTokenSNO(), TacSdk.getCurrentTokenSNO());
        assertEquals(UserType.NATURE, TacSdk.getLoginUserType());
        assertEquals("张三", LoginStore.getNaturalUser().getAccount().getName());
        assertEquals(ID, LoginStore.getNaturalUser().getAccount().getCert());
        Result<LoginUser<NaturalUser>> wrong = call(r -> TacSdk.natural_Login(act, "zhangsan", "bad", r));
        // A wrong password comes back through onError with the server's message, and the earlier
        // session is kept.
        assertEquals("用户名或密码错误", wrong.error.getMessage());
    }

    @Test
    public void listenersThatStopListeningOnLoginAreAllTold() {
        int[] told = {0};
        for (int i = 0; i < 2; i++) {
            TacSdk.addOnStatusChangedListener(new TacSdk.OnStatusChangedListener() {
                // Each listener removes itself during onLogin; the count of 2 requires that
                // removal during notification does not skip the other listener.
                public void onLogin() { told[0]++; TacSdk.removeOnStatusChangedListener(this); }
                public void onLogout() { }
                public void onUserInfoUpdate() { }
            });
        }
        naturalLogin("stopper");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, told[0]);
    }

    @Test
    public void ticketAndTokenTypeComeFromTheServer() {
        naturalLogin("lisi");
        String[] ticket = {null};
        TacSdk.getTicket().subscribe(t -> ticket[0] = t);
        await(() -> ticket[0] != null);
        // The ticket must be a serial the server issued.
        assertTrue(LoginApi.serials.containsKey(ticket[0]));
        String[] type = {null};
        TacSdk.getTokenUserType(act, new Callback<String>() {
            public void onSuccess(String s) { type[0] = s; }
            public void onFailed(String errMsg) { type[0] = errMsg; }
            public void onFailed(Throwable t) { type[0] = t.toString(); }
        });
        await(() -> type[0] != null);
        assertEquals("NATURE", type[0]);
        String old = TacSdk.getCurrentTokenSNO();
        Token delayed = TacSdkTest.<Token>call(r -> TacSdk.delayToken(act, old, r)).data;
        // delayToken swaps the token: the new SNO is known to the server and the old one is gone.
        assertTrue(LoginApi.tokens.containsKey(delayed.getTokenSNO()) && !LoginApi.tokens.containsKey(old));
    }

    @Test
    public void logoutEndsTheSessionOnTheServerAndLocally() {
        String token = naturalLogin("wangwu").getToken().getTokenSNO();
        TacSdk.logout();
        // Logout's server call is asynchronous, so the test waits for the token to leave
        // LoginApi.tokens before checking that the local state is cleared.
        await(() -> !LoginApi.tokens.containsKey(token));
        assertFalse(TacSdk.isLogin());
        assertNull(TacSdk.getToken());
    }

    @Test
    public void boundWeChatLogsIn() {
        naturalLogin("zhaoliu");
        call(r -> TacSdk.bindWeChat(act, "wx-openid-1", TacSdk.getCurrentTokenSNO(), r));
        Result<LoginUser<NaturalUser>> login = call(r -> TacSdk.weChatLogin(act, "wx-openid-1", r));
        assertEquals("zhaoliu", login.data.getUser().decrypte().getAccount().getLoginNo());
        // An Alipay id that was never bound is refused with an ApiException instead of logging
        // anyone in.
        assertTrue(call(r -> TacSdk.alipayLogin(act, "ali-1", r)).error instanceof ApiException);
    }

    @Test
    public void registrationChecksTheNameAndTheSmsCode() {
        // The name check passes while the name is free and fails with the server's "exists"
        // message once naturalLogin has registered it.
        assertNull(call(r -> TacSdk.natural_AccountRechecking(act, "sunqi", r)).error);
        naturalLogin("sunqi");
        assertEquals("账号已存在", call(r -> TacSdk.natural_AccountRechecking(act, "sunqi", r)).error.getMessage());
        // A code that was never sent for this mobile makes registration fail with the code-error
        // message.
        Result<Void> badCode = call(r -> TacSdk.natural_Registered(act, "zhouba", "156", "13900000000", "000000", "111", "110101199001019999", "周八", "", "pw", r));
        assertEquals("验证码错误", badCode.error.getMessage());
    }

    @Test
    public void changedPasswordIsTheOneThatLogsIn() {
        naturalLogin("wujiu");
        // The first password argument is the new one and the second the old; a wrong old password
        // is rejected.
        assertEquals("原密码错误", call(r -> TacSdk.natureUpdatePassword(act, "pw2", "nope", TacSdk.getCurrentTokenSNO(), r)).error.getMessage());
        assertNull(call(r -> TacSdk.natureUpdatePassword(act, "pw2", "pw1", TacSdk.getCurrentTokenSNO(), r)).error);
        // After the change, the old password fails and the new one logs in.
        assertTrue(call(r -> TacSdk.natural_Login(act, "wujiu", "pw1", r)).error instanceof ApiException);
        assertNull(call(r -> TacSdk.natural_Login(act, "wujiu", "pw2", r)).error);
    }

    @Test
    public void profileEditsShowInTheUserInfo() {
        naturalLogin("zhengshi");
        String mobile = LoginApi.naturals.get("zhengshi").get("mobile");
        call(r -> TacSdk.sendVerifyCode(act, "86", mobile, r));
        // Changing the login name needs a fresh SMS code sent to the account's current mobile,
        // read from the server's record.
        call(r -> TacSdk.natural_UpDateAccount(act, LoginApi.codes.get(mobile), "zhengshi2", "zhengshi", r));
        call(r -> TacSdk.natural_updateNation(act, "CHN", TacSdk.getCurrentTokenSNO(), r));
        call(r -> TacSdk.natural_updateGender(act, "2", TacSdk.getCurrentTokenSNO(), r));
        NaturalUser user = TacSdkTest.<NaturalUser>call(r -> TacSdk.getNatureUserInfo(act, r)).data;
        assertEquals("CHN", user.getAccount().getNation());
        assertEquals("2", user.getAccount().getGender());
        // Nation and gender are read directly from the account, while the login name is read after
        // decrypte().
        assertEquals("zhengshi2", user.decrypte().getAccount().getLoginNo());
    }

    @Test
    public void realNameCheckHandsBackASerialOrTheRefusal() {
        // A successful real-name check returns a serial the server keeps; an ID the server cannot
        // verify returns its refusal message as the error.
        Result<String> ok = call(r -> TacSdk.natural_ThreeLevelRealNameAuthentication(act, null, ID, "111", "张三", r));
        assertTrue(LoginApi.serials.containsKey(ok.data));
        Result<String> bad = call(r -> TacSdk.natural_ThreeLevelRealNameAuthentication(act, null, "123", "111", "张三", r));
        assertEquals("身份信息核验未通过", bad.error.getMessage());
    }

    @Test
    public void corpAgentsAreListedAndDeleted() {
        // The legal person is enrolled as a natural person straight through the service without a
        // code, so only the corporate enrollment needs the SMS step.
        TacRxHelper.getTacsService().natureEnrollWithoutVerifyCode("13800000000", ID, "张三", "", "", "legal", "pw", "111", "156", null, null).blockingFirst();
        call(r -> TacSdk.sendVerifyCode(act, "86", "13800000000", r));
        call(r -> TacSdk.corpEnroll(act, "corp1", "", "cpw", "C01", "某某公司", "91110000123456789X", "张三", "156", "13800000000",
                LoginApi.codes.get("13800000000"), "", "111", ID, r));
        Result<LoginUser<CorpUser>> login = call(r -> TacSdk.corpLogin(act, "corp1", "cpw", r));
        // As with naturalLogin, the session is handed to LoginStateManager so that LoginStore and
        // getCurrentTokenSNO reflect the corporation.
        LoginStateManager.getInstance().onCorpLogin(LoginType.PASSWORD, login.data, "corp1");
        assertEquals("某某公司", LoginStore.getCorpUser().getAccount().getName());
        assertEquals("张三", LoginStore.getCorpUser().getAccount().getLegalName());
        String token = TacSdk.getCurrentTokenSNO();
        call(r -> TacSdk.corpAddAgenter(act, "agent1", "", "李四", "13700000000", "111", "", ID, "apw", "", token, r));
        List<Agenter> agents = TacSdkTest.<List<Agenter>>call(r -> TacSdk.corpGetAgenters(act, token, r)).data;
        assertEquals("agent1", agents.get(0).getLoginNo());
        // Agents are deleted by getLoginNoKey, not by login name, and the list is empty
        // afterwards.
        call(r -> TacSdk.corpDeleteAgenter(act, token, agents.get(0).getLoginNoKey(), r));
        assertTrue(TacSdkTest.<List<Agenter>>call(r -> TacSdk.corpGetAgenters(act, token, r)).data.isEmpty());
    }

    @Test
    public void corpPasswordIsRecoveredWithACodeToTheLegalRepresentative() throws Exception {
        Screens.registerCorp("corp2", "cpw");
        // The serial from the first call ties the later steps together and must be passed to each
        // of them: the mobile check, sending the code, verifying it and setting the password.
        String sn = TacSdkTest.<String>call(r -> TacSdk.getServiceSnCorpRetrievePassword(act, r)).data;
        call(r -> TacSdk.checkCorpTelCorpRetrievePassword(act, "91110000100000000X", Screens.ID, "corp2", "13600000004", "", sn, r));
        call(r -> TacSdk.sendVerifyCodeCorpRetrievePassword(act, sn, r));
        // This code is stored under the serial, not under the mobile.
        call(r -> TacSdk.verifyTheVerificationCode(act, sn, LoginApi.codes.get(sn), r));
        assertNull(call(r -> TacSdk.corpRetrievePasswordByCreditCode(act, "13600000004", "new1", "", "corp2", sn, r)).error);
        assertNull(call(r -> TacSdk.corpLogin(act, "corp2", "new1", r)).error);
    }

    @Test
    public void ctidAndModuleLaunchesKeepTheirOwnBehaviourWithoutTheirModules() {
        // Without the CTID module, the local CTID reads as empty and deleting it reports false.
        assertEquals("", TacSdk.getLocalCtid());
        assertFalse(TacSdk.deleteLocalCtid());
        TacSdk.openFundsAccountList(act);
        // The funds-account screen refuses with a log-in-first toast while no one is logged in;
        // after login, the social security card launch reports that its module is not loaded.
        assertEquals("先登录", ShadowToast.getTextOfLatestToast());
        naturalLogin("qianyi");
        TacSdk.openEssc(act);
        assertEquals("社保卡模块未载入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void expiredTokenIsRefreshedAndTheRequestReplayed() {
        String old = naturalLogin("refresh").getToken().getTokenSNO();
        // Marking the token expired makes the server reject it; the SDK must refresh the token and
        // replay getNatureUserInfo, so the call still succeeds.
        LoginApi.tokens.get(old).put("expired", "1");
        Result<NaturalUser> info = call(r -> TacSdk.getNatureUserInfo(act, r));
        assertEquals("refresh", info.data.decrypte().getAccount().getLoginNo());
        // The replayed call leaves a new token SNO in LoginStore, and the server knows that new
        // SNO.
        assertNotEquals(old, LoginStore.getToken().getTokenSNO());
        assertTrue(LoginApi.tokens.containsKey(LoginStore.getToken().getTokenSNO()));
    }

    @Test
    public void revokedTokenLogsOutAndClosesTheScreen() {
        naturalLogin("revoked");
        // Clearing every server token makes the current one unknown, which surfaces as a
        // TokenInvalidException.
        LoginApi.tokens.clear();
        Result<NaturalUser> info = call(r -> TacSdk.getNatureUserInfo(act, r));
        assertTrue(info.error instanceof TokenInvalidException);
        assertFalse(TacSdk.isLogin());
        // Besides logging out, this failure finishes the activity that made the call.
        assertTrue(act.isFinishing());
    }
}
