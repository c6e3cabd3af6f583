/*
 * Gives an Android app one static facade over the identity service: setup, login state, optional
 * feature modules and a long list of remote calls. init or initCaa stores the Application, starts
 * ARouter, ContextHolder, LoginStore and TacRxHelper, then looks up optional modules through
 * ARouter and keeps some of them in static fields. Login-state methods ask loginService when it
 * was found and otherwise fall back to LoginStore and LoginStateManager. Most feature launchers
 * check isLogin first and show a toast when the user is signed out or a needed module is missing.
 * Most other methods build a call on TacRxHelper.getTacsService(), apply a transformer and
 * subscribe the caller's observer, so results arrive asynchronously.
 */
package gov.valbenix.iam.tacsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.register.AutoRegister;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.EblService;
import gov.valbenix.iam.tacsdk.router.business.IBasisService;
import gov.valbenix.iam.tacsdk.router.business.ICtidService;
import gov.valbenix.iam.tacsdk.router.business.IEsscService;
import gov.valbenix.iam.tacsdk.router.business.IFidoService;
import gov.valbenix.iam.tacsdk.router.business.IHoofooService;
import gov.valbenix.iam.tacsdk.router.business.ILoginService;
import gov.valbenix.iam.tacsdk.router.business.ISenstimeService;
import gov.valbenix.iam.tacsdk.router.business.IWechatService;
import gov.valbenix.iam.tacsdk.router.business.IisscService;
import gov.valbenix.iam.tacsdk.rpc.msg.Agenter;
import gov.valbenix.iam.tacsdk.rpc.msg.AutonymClass;
import gov.valbenix.iam.tacsdk.rpc.msg.Callback;
import gov.valbenix.iam.tacsdk.rpc.msg.CertType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpTask;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpType;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpTypeMap;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.LoginUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Token;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

import okhttp3.HttpUrl;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

import unnamed.ApiException;
import unnamed.ContextHolder;
import unnamed.IdGenerator;
import unnamed.LoginStore;
import unnamed.MsgErrorObserver;
import unnamed.TacRxHelper;
import unnamed.ResultCallbacks;

/**
 * Static entry point. All state lives in static fields, so init or initCaa must run before any
 * other method. Services found through ARouter are optional and may be null when their
 * module is absent. The methods below then either show a toast or do nothing.
 */
public final class TacSdk {
    
    /**
     * Read only at the start of init and initCaa. Call setDebug before either of them, or
     * ARouter.openDebug is not invoked.
     */
    public static boolean debug = false;
    
    /**
     * Set by init or initCaa from ARouter and stays null when no ISenstimeService is registered.
     * Each method in this class that uses it checks it for null first.
     */
    public static ISenstimeService senstimeService;
    
    /**
     * This class reads it only in openEssc, which shows a toast while it is null.
     */
    public static IEsscService esscService;
    
    /**
     * Filled at the end of init or initCaa. openIsscPage returns silently when it is null and the
     * user is logged in.
     */
    public static IisscService isscService;
    
    /**
     * Application context from the most recent init or initCaa call, handed to the libraries and
     * to the module preloads. It is null until one of those methods runs.
     */
    public static Application application;
    
    /**
     * When non-null, login-state queries, listeners and the no-argument logout go to this service.
     * When null they fall back to LoginStore and LoginStateManager. It is assigned near the end of
     * init and initCaa, so until then the fallbacks are used.
     */
    public static ILoginService loginService;

    public static void setDebug(boolean debug) {
        TacSdk.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * 环境
     */
    public enum Env {
        /**正式*/
        PROD(new Param.ParamBuilder().build()),
        /**测试*/
        TEST(new Param.ParamBuilder().build());

        /**
         * The enum constants are single shared objects, so the setFidoUrl call in init changes
         * PROD's parameters for the rest of the process rather than for one call.
         */
        public final Param param;

        Env(Param param) {
            this.param = param;
        }

        public Param getParam() {
            return param;
        }

        /**
         * Lombok generates getters, setters, equals, hashCode, toString, a builder and an
         * all-arguments constructor. Both Env constants are built with no field set, so fidoUrl
         * starts as null.
         */
        @Data
        @Builder
        @AllArgsConstructor
        public static class Param {
            public String fidoUrl;

            /**
             * Static accessor that returns the same value as getFidoUrl(). A null param throws
             * NullPointerException.
             */
            public static String fidoUrlOf(Param param) {
                return param.fidoUrl;
            }
        }
    }

    /**
     *
     * @param uri 服务地址
     * @param appKey 分配的 appKey
     */
    public static void init(Context application, String uri, String appKey) {
        // Order matters: ARouter, ContextHolder, LoginStore and TacRxHelper are set up
        // before any service lookup or request below. Calling init again repeats every step and
        // overwrites the static fields.
        TacSdk.application = (Application) application.getApplicationContext();
        // openDebug is called before ARouter.init so that debug mode is already on while ARouter
        // initialises.
        if (isDebug()) ARouter.openDebug();
        // Runs before ARouter.init. All the navigation(...) service lookups further down depend on
        // ARouter having been initialised first.
        AutoRegister.registerAll();
        ARouter.init(TacSdk.application);
        ContextHolder.init(TacSdk.application);
        LoginStore.init(TacSdk.application);
        // Configures the request layer with the server uri and appKey. Every getTacsService()
        // call, here and in the other methods, relies on this having run.
        TacRxHelper.init(TacSdk.application, uri, appKey);

        // PROD is chosen only when the uri contains the production host as a substring anywhere in
        // it. Any other uri selects TEST, and fidoUrl then stays null.
        Env env = Env.PROD;
        if (!uri.contains("auth.portal.example")) {
            env = Env.TEST;
        } else {
            // A uri that HttpUrl.parse cannot read yields null here, and url.scheme() then throws
            // NullPointerException out of init.
            HttpUrl url = HttpUrl.parse(uri);
            HttpUrl newUrl = new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port())
                    .addPathSegments("tacs-fido-ctrl/uaf").build();
            env.getParam().setFidoUrl(newUrl.toString());
        }

        // The FIDO key for the selected environment's URL is deleted on every init. In TEST the
        // value passed is null, because nothing sets TEST's fidoUrl.
        IFidoService iFidoService = ARouter.getInstance().navigation(IFidoService.class);
        if (iFidoService != null) {
            iFidoService.deleteKey(Env.Param.fidoUrlOf(env.getParam()));
        }

        //设置微信分享是否可用(非生产环境不可用)
        IWechatService iWechatService = ARouter.getInstance().navigation(IWechatService.class);
        if (iWechatService != null) {
            iWechatService.setShareEnabled(env == Env.PROD);
        }

        //preload
        try {
            // The try catches Throwable, so a failing optional module prints its stack trace and
            // lets the rest of init continue. This covers errors such as a missing class as well
            // as exceptions.
            IHoofooService hoofooSdkWrapper = ARouter.getInstance().navigation(IHoofooService.class);
            if (hoofooSdkWrapper != null) {
                hoofooSdkWrapper.initialize(TacSdk.application);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        //senstime preload
        try {
            // Stored in the static field so later face-auth calls use this instance. If navigation
            // throws, the field keeps its previous value. If only preload throws, the field is
            // already set.
            senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
            if (senstimeService != null) {
                senstimeService.preload(TacSdk.application);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        // Looked up after the preloads and outside any try block, so an exception from these two
        // lookups propagates to the caller of init.
        TacSdk.loginService = ARouter.getInstance().navigation(ILoginService.class);
        TacSdk.isscService = ARouter.getInstance().navigation(IisscService.class);
    }

    /**
     *
     * @param uri 服务地址
     * @param timeoutSeconds 请求超时时间 seconds
     */
    public static void initCaa(Context application, String uri, int timeoutSeconds) {
        // Same steps as init, except that TacRxHelper gets a request timeout instead of an appKey.
        // Any change to one of the two methods has to be repeated in the other.
        TacSdk.application = (Application) application.getApplicationContext();
        if (isDebug()) ARouter.openDebug();
        AutoRegister.registerAll();
        ARouter.init(TacSdk.application);
        ContextHolder.init(TacSdk.application);
        LoginStore.init(TacSdk.application);
        // timeoutSeconds goes to the request layer. No appKey is supplied on this path.
        TacRxHelper.initWithOption(TacSdk.application, uri, timeoutSeconds);

        Env env = Env.PROD;
        // The environment choice, FIDO key reset, share flag, preloads and final lookups match
        // init step for step, including the null fidoUrl for TEST.
        if (!uri.contains("auth.portal.example")) {
            env = Env.TEST;
        } else {
            HttpUrl url = HttpUrl.parse(uri);
            HttpUrl newUrl = new HttpUrl.Builder().scheme(url.scheme()).host(url.host()).port(url.port())
                    .addPathSegments("tacs-fido-ctrl/uaf").build();
            env.getParam().setFidoUrl(newUrl.toString());
        }

        IFidoService iFidoService = ARouter.getInstance().navigation(IFidoService.class);
        if (iFidoService != null) {
            iFidoService.deleteKey(Env.Param.fidoUrlOf(env.getParam()));
        }

        //设置微信分享是否可用(非生产环境不可用)
        IWechatService iWechatService = ARouter.getInstance().navigation(IWechatService.class);
        if (iWechatService != null) {
            iWechatService.setShareEnabled(env == Env.PROD);
        }

        //preload
        try {
            IHoofooService hoofooSdkWrapper = ARouter.getInstance().navigation(IHoofooService.class);
            if (hoofooSdkWrapper != null) {
                hoofooSdkWrapper.initialize(TacSdk.application);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        //senstime preload
        try {
            senstimeService = ARouter.getInstance().navigation(ISenstimeService.class);
            if (senstimeService != null) {
                senstimeService.preload(TacSdk.application);
            }
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

        TacSdk.loginService = ARouter.getInstance().navigation(ILoginService.class);
        TacSdk.isscService = ARouter.getInstance().navigation(IisscService.class);
    }

    /**
     * 添加依赖方登录状态变化监听器
     */
    public static void addOnStatusChangedListener(OnStatusChangedListener statusChangedListener) {
        // The listener goes to whichever side currently reports login state. A listener added
        // before loginService is set stays with LoginStateManager. Removal has to happen while
        // loginService is in the same state, or it targets the other holder.
        if (TacSdk.loginService == null) {
            LoginStateManager.getInstance().addOnStatusChangedListener(statusChangedListener);
        } else {
            TacSdk.loginService.addOnStatusChangedListener(statusChangedListener);
        }
    }

    /**
     * 移除依赖方登录状态变化监听器
     */
    public static void removeOnStatusChangedListener(OnStatusChangedListener statusChangedListener) {
        // Mirrors addOnStatusChangedListener, so it only finds a listener added while loginService
        // had the same null or non-null state.
        if (TacSdk.loginService == null) {
            LoginStateManager.getInstance().removeOnStatusChangedListener(statusChangedListener);
        } else {
            TacSdk.loginService.removeOnStatusChangedListener(statusChangedListener);
        }
    }

    /**
     * Arguments reach forgetPwdMobilePhone by name: regionCode as certType, loginNo as idNumber,
     * key as name, smsCode as verifyCode.
     */
    public static void natural_RetrievePassword(Activity activity, String regionCode, String mobile, String smsCode, String loginNo, String pwd,
                                                String key, MsgErrorObserver<Void> observer) {
        TacRxHelper.getTacsService().forgetPwdMobilePhone(regionCode, loginNo, key, pwd, mobile, smsCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }


    public static void openLoginActivity(Context context) {
        // Only calls loginService.clearCache(context). Without a login service nothing happens.
        if (TacSdk.loginService != null) {
            TacSdk.loginService.clearCache(context);
        }
    }

    /**
     * 关闭登录界面
     */
    public static void closeLoginActivity() {
        if (TacSdk.loginService != null) {
            TacSdk.loginService.finishLoginActivity();
        }
    }

    @Deprecated
    public static UserType getLoginUserType() {
        // Without a login service, the last login type recorded in LoginStore is returned, which
        // may be null if none was recorded.
        if (TacSdk.loginService == null) {
            return LoginStore.getLastLoginType();
        } else {
            return TacSdk.loginService.getUserType();
        }
    }

    public static void openNatureLoginActivity(Context context) {
        // Calls loginService.initLogin. Without a login service nothing happens.
        if (TacSdk.loginService != null) {
            TacSdk.loginService.initLogin(context);
        }
    }

    public static boolean isLogin(){
        // Checks whichever store the rest of the class uses for login state, so isLogin and the
        // listener methods agree on the source.
        if (TacSdk.loginService == null) {
            return LoginStore.isLoggedIn();
        } else {
            return TacSdk.loginService.isLoggedIn();
        }
    }

    public static void logout() {
        if (TacSdk.loginService == null) {
            // A server logout is attempted only when logged in and a token exists. The token
            // serial is read while the request is being built. LoginStateManager.logout then runs
            // right away without waiting for the reply, so local state is cleared whether the
            // request succeeds or fails.
            if (isLogin() && LoginStore.getToken() != null) {
                // Both outcomes are routed to handleLogoutMsg and handleLogoutError. Because an
                // error consumer is supplied, a failed request does not reach RxJava's global
                // error handler.
                TacRxHelper.getTacsService().logout(LoginStore.getToken().getTokenSNO())
                        .compose(TacRxHelper.defaultTransformer())
                        .subscribe(msg -> handleLogoutMsg(msg), e -> handleLogoutError(e));
            }
            LoginStateManager.getInstance().logout();
        } else {
            // With a login service, the session is cleared through that service and this method
            // sends no request itself.
            TacSdk.loginService.clearSession();
        }
    }


    public static void openCorpLoginActivity(Context context) {
        if (TacSdk.loginService != null) {
            // Calls loginService.showLoginPage. Without a login service nothing happens.
            TacSdk.loginService.showLoginPage(context);
        }
    }

    public static void openLoginUserProfileActivity(Activity activity) {
        ARouter.getInstance().navigation(IBasisService.class).showUserInfo(activity);
    }

    public static void openFundsAccountList(Context activity) {
        if (isLogin()) {
            // Reads LoginStore's last login type even when loginService is the source of isLogin.
            UserType loginUserType = LoginStore.getLastLoginType();
            if (loginUserType != null && loginUserType == UserType.NATURE) {
                // Traced cases: logged in, type NATURE and cert type "111" opens the route. Any
                // other cert type shows the cert-type toast. A type other than NATURE shows the
                // natural-person toast. Not logged in shows the login toast. getNaturalUser() and
                // getAccount() are dereferenced directly.
                if ("111".equals(LoginStore.getNaturalUser().getAccount().getCertType())) {
                    ARouter.getInstance().build("/houseingfund/FundAccountsActivity")
                            .navigation();
                } else {
                    Toast.makeText(activity, "此功能只支持证件类型为中华人民共和国居民身份证的用户", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "自然人才可使用此功能", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openLoanAccountList(Context activity) {
        if (isLogin()) {
            UserType loginUserType = LoginStore.getLastLoginType();
            if (loginUserType != null && loginUserType == UserType.NATURE) {
                // Same three checks as openFundsAccountList, in the same order, ending at the loan
                // accounts route instead.
                if ("111".equals(LoginStore.getNaturalUser().getAccount().getCertType())) {
                    ARouter.getInstance().build("/houseingfund/LoanAccountsActivity")
                            .navigation();
                } else {
                    Toast.makeText(activity, "此功能只支持证件类型为中华人民共和国居民身份证的用户", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "自然人才可使用此功能", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void getTokenUserType(Activity activity, Callback<String> callback) {
        // Fails at once, with no request, when there is no stored token or its serial is null or
        // empty.
        if (LoginStore.getToken() == null || TextUtils.isEmpty(LoginStore.getToken().getTokenSNO())) {
            callback.onFailed("获取 TokenSNO 失败");
            return;
        }
        TacRxHelper.getTacsService().getToken(LoginStore.getToken().getTokenSNO())
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(new MsgErrorObserver<Token>() {
                    @Override
                    public void onData(Token token) {
                        // Only the subject type is passed on. The rest of the Token is dropped.
                        String subjectType = token.getSubjectType();
                        callback.onSuccess(subjectType);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        // super.onError runs first so MsgErrorObserver's own error handling still
                        // happens. The callback then gets the throwable's message, which may be
                        // null.
                        super.onError(throwable);
                        callback.onFailed(throwable.getMessage());
                    }
                });
    }

    public static void openEssc(Activity activity) {
        if (isLogin()) {
            if (esscService != null) {
                // Both a loaded module and a login are needed. Each missing one gets its own toast
                // text.
                esscService.startEssc(activity);
            } else {
                Toast.makeText(activity, "社保卡模块未载入", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, "尚未登录，无法使用电子社保卡功能", Toast.LENGTH_SHORT).show();
        }
    }

    public static void openIsscPage(Context context) {
        if (isLogin()) {
            if (isscService != null) {
                // When logged in but no IisscService was found, this returns silently, unlike
                // openEssc, which shows a toast.
                isscService.openIssc(context);
            }
        } else {
            Toast.makeText(context, "先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void niaExitAndEntryRecord(Activity activity) {
        if (isLogin()) {
            // The nia methods differ only in route path and signed-out toast text. Each needs a
            // login and passes no extras.
            ARouter.getInstance().build("/tacsdk_nia/NIASearchRecordActivity").navigation();
        } else {
            Toast.makeText(activity, "尚未登录，无法使用移民局相关功能", Toast.LENGTH_SHORT).show();
        }
    }

    public static void niaVisaAll(Activity activity){
        if (isLogin()) {
            ARouter.getInstance().build("/tacsdk_nia/NiaVisaAllInfoActivity").navigation();
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void niaVisa(Activity activity){
        if (isLogin()) {
            ARouter.getInstance().build("/tacsdk_nia/NiaVisaActivity").navigation();
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void niaProgressSearch(Activity activity) {
        if (isLogin()) {
            ARouter.getInstance().build("/tacsdk_nia/NiaRegistrationProgressActivity").navigation();
        } else {
            Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show();
        }
    }

    public static void niaSearchCertificateList(Activity activity) {
        if (isLogin()) {
            ARouter.getInstance().build("/tacsdk_nia/NIACertificateListActivity").navigation();
        } else {
            Toast.makeText(activity, "尚未登录，无法使用移民局相关功能", Toast.LENGTH_SHORT).show();
        }
    }

    public static void eblSign(Activity activity) {
        if (isLogin()) {
            ARouter.getInstance().navigation(EblService.class).startEbl(activity);
        } else {
            Toast.makeText(activity, "尚未登录", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     *
     * @param qrCodeStr 将二维码识别的内容直接传进来即可
     */
    public static void eblLogin(Activity activity, String qrCodeStr) {
        // No login check. The scanned QR content is forwarded unchanged as the QRcode extra, with
        // business type "112".
        ARouter.getInstance().build("/tacsdk_ebl/EblWebViewActivity")
                .withString("businesstype","112")
                .withString("QRcode",qrCodeStr)
                .navigation();
    }

    public static void eblShowLicense(Activity activity) {
        if (isLogin()){
            // Opens the same web screen as eblLogin and eblDownload, told apart by the
            // businesstype extra "102".
            ARouter.getInstance()
                    .build("/tacsdk_ebl/EblWebViewActivity")
                    .withString("businesstype","102")
                    .navigation();
        } else {
            Toast.makeText(activity,"尚未登录",Toast.LENGTH_SHORT).show();
        }
    }

    public static void eblDownload(Activity activity){
        if (isLogin()){
            // The download screen opens only after face authentication succeeds. The anonymous
            // listener removes itself on both outcomes, so it fires for one attempt only.
            fastAuthRealMan(activity, new OnAuthResultListener() {
                @Override
                public void onAuthSuccess() {
                    ARouter.getInstance()
                            .build("/tacsdk_ebl/EblWebViewActivity")
                            .withString("businesstype","101")
                            .navigation();
                    // this is the anonymous listener. Removal goes through TacSdk, which skips the
                    // call if senstimeService is null.
                    TacSdk.removeOnAuthResultListener(this);
                }

                @Override
                public void onAuthError(String msg) {
                    TacSdk.removeOnAuthResultListener(this);
                }
            });
        } else {
            Toast.makeText(activity,"尚未登录",Toast.LENGTH_SHORT).show();
        }
    }

    public static void fastAuthRealMan(Activity activity, OnAuthResultListener onAuthResultListener) {
        if (isLogin()){
            // A missing face module gives a toast and nothing else, so onAuthResultListener is
            // never notified in that case.
            if (senstimeService == null) {
                Toast.makeText(activity,"公安活体控件未载入",Toast.LENGTH_SHORT).show();
                return;
            }
            senstimeService.startAuthWithListener(activity,onAuthResultListener);
        } else {
            Toast.makeText(activity,"尚未登录，无法使用快速实人认证功能",Toast.LENGTH_SHORT).show();
        }
    }

    public static void getSilenceFaceImg(Activity activity, Callback<byte[]> callback) {
        // Without a face module the callback is never invoked, so a caller waiting on it gets no
        // result at all.
        if(senstimeService != null){
            senstimeService.startAuth(activity,callback);
        }
    }

    public static void addOnAuthResultListener(OnAuthResultListener onAuthResultListener) {
        // Listeners are held by the face module. Without it, adding is a no-op, and later results
        // from a module loaded by a new init do not reach this listener.
        if (senstimeService != null) {
            senstimeService.addOnAuthResultListener(onAuthResultListener);
        }
    }

    public static void removeOnAuthResultListener(OnAuthResultListener onAuthResultListener) {
        if (senstimeService != null) {
            senstimeService.removeOnAuthResultListener(onAuthResultListener);
        }
    }

    public static String getSenstimeVersion() {
        // Returns an empty string, not null, when no face module is loaded.
        String version = "";
        if (senstimeService != null) {
            version = senstimeService.getVersion();
        }
        return version;
    }

    public static void face(Activity activity, String mobile, String loginNo, String certNo, String randomCode, String certType,
                            MsgErrorObserver<Void> observer) {
        TacRxHelper.getTacsService().face(mobile, loginNo, certNo, randomCode, certType)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void face_login(Activity activity, String loginNo, String certNo, String faceData,
                                  MsgErrorObserver<LoginUser<NaturalUser>> observer) {
        TacRxHelper.getTacsService().face_login(loginNo, certNo, faceData)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void corpLogin(Activity activity, String loginNo, String password, MsgErrorObserver<LoginUser<CorpUser>> observer) {
        // The device code is made once and kept in LoginStore.
        String requestId = IdGenerator.generate();
        TacRxHelper.getTacsService().corpLogin(requestId, loginNo, password)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void getCorpUserInfo(Activity activity, MsgErrorObserver<CorpUser> observer) {
        // The token serial is read directly from LoginStore. When no token is stored,
        // NullPointerException is thrown before any request is made.
        TacRxHelper.getTacsService().corpGetInfo(LoginStore.getToken().getTokenSNO())
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void natureUpdatePassword(Activity activity, String newPwd, String oldPwd, String tokenSNO, MsgErrorObserver<Void> observer) {
        // The server call takes token, old password and new password in that order, which differs
        // from this method's newPwd, oldPwd parameter order.
        TacRxHelper.getTacsService().natureUpdatePassword(tokenSNO, oldPwd, newPwd)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void corpUpdatePassword(Activity activity, String newPwd, String oldPwd, String tokenSNO, MsgErrorObserver<Void> observer) {
        // Same reordering as natureUpdatePassword: token first, then old password, then new
        // password.
        TacRxHelper.getTacsService().corpUpdatePassword(tokenSNO, oldPwd, newPwd)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void getServiceSnCorpRetrievePassword(Activity activity, MsgErrorObserver<String> observer) {
        // The serial this returns is the value corpRetrievePasswordByCreditCode takes as key.
        TacRxHelper.getTacsService().getRetrievePasswordCertificateSno()
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void corp_getTypeList(Activity activity, MsgErrorObserver<List<CorpType>> observer) {
        TacRxHelper.getTacsService().corpGetTypeList()
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void delayToken(Activity activity, String tokenSNO, MsgErrorObserver<Token> observer) {
        TacRxHelper.getTacsService().delayToken(tokenSNO)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(observer);
    }

    public static void checkRealMan(Activity activity, String tokenSNO, String randomCode, String certNo, String certType,
                                    String id, String name, MsgErrorObserver<String> callback) {
        TacRxHelper.getTacsService().authRealMan(tokenSNO, randomCode, certNo, certType, id, name)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_ThreeLevelRealNameAuthentication(Activity activity, String tokenSNO, String certNo, String certType, String name, MsgErrorObserver<String> callback) {
        // Only certNo and name are sent, followed by two empty strings. tokenSNO and certType are
        // not used.
        TacRxHelper.getTacsService().authRealName(certNo, name, "", "")
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_updateNation(Activity activity, String nation, String tokenSNO, MsgErrorObserver<Void> callback) {
        // Token goes first and nation second, the reverse of this method's parameter order.
        TacRxHelper.getTacsService().update_nation(tokenSNO, nation)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    /**
     * No parameter name names a field of corpCheckMobileVerifyCodeCreditCode: regionCode is sent as
     * serviceSn, mobile as verifyCode.
     */
    public static void verifyTheVerificationCode(Activity activity, String regionCode, String mobile, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpCheckMobileVerifyCodeCreditCode(regionCode, mobile)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    /**
     * Arguments reach corpCheckCorpCertificateTel by name: serviceSN as serviceSn, identifyingSN as
     * certificateSno, linkMobile as mobile, legalCertSN as idNumber; corpType and certType are "",
     * loginNo and code are not sent.
     */
    public static void checkCorpTelCorpRetrievePassword(Activity activity, String identifyingSN, String legalCertSN, String loginNo, String linkMobile,
                                                        String code, String serviceSN, MsgErrorObserver<String> callback) {
        TacRxHelper.getTacsService().corpCheckCorpCertificateTel(serviceSN, identifyingSN, linkMobile, "", "", legalCertSN)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    /**
     * Arguments reach corpRetrievePasswordCreditCode by name: key (the serial number from
     * getServiceSnCorpRetrievePassword) as serviceSn, password, loginNo; corpType, certType and
     * idNumber are "", mobile and code are not sent.
     */
    public static void corpRetrievePasswordByCreditCode(Activity activity, String mobile, String password, String code, String loginNo, String key,
                                                        MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpRetrievePasswordCreditCode(key, password, "", "", "", loginNo)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    /**
     * Arguments reach corpEnroll_edu_std by name: type as corpType, name as corpName, creditNo as
     * certificateSNO, legalCertType as certType, regionCode as certNation, legalCertSN as idNumber,
     * legalName as name, loginNo as userName, code as verifyCode; the validity dates are "", nonce
     * and referKey are not sent.
     */
    public static void corpEnroll(Activity activity, String loginNo,String nonce, String password,String type,String name,String creditNo,
                                  String legalName,String regionCode,String mobile,String code,String referKey,String legalCertType,String legalCertSN,
                                  MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpEnroll_edu_std(type, name, creditNo, legalCertType, regionCode, legalCertSN, legalName, "", "", loginNo,
                mobile, code, password)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void getNatureUserInfo(Activity activity, MsgErrorObserver<NaturalUser> callback) {
        // Like getCorpUserInfo, this reads LoginStore's token directly and throws
        // NullPointerException before the request when none is stored.
        TacRxHelper.getTacsService().natureGetInfo(LoginStore.getToken().getTokenSNO())
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpUpdateMobile(Activity activity, String tokenSNO, String mobile, String code, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpUpdateMobile(tokenSNO, mobile, code)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_ChangePhoneNO(Activity activity, String oldMobile, String mobile, String code, MsgErrorObserver<Void> callback) {
        // The stored token goes first; oldMobile is not sent.
        TacRxHelper.getTacsService().natureUpdateMobile(LoginStore.getToken().getTokenSNO(), mobile, code)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_UpDateAccount(Activity activity, String code, String loginNo, String oldLoginNo, MsgErrorObserver<Void> callback) {
        // Uses the stored token rather than a parameter. oldLoginNo is not sent. A missing token
        // throws NullPointerException before the request.
        TacRxHelper.getTacsService().natureUpdateLoginNo(LoginStore.getToken().getTokenSNO(), loginNo, code)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_EnquiryDocumentType(Activity activity, MsgErrorObserver<List<CertType>> callback) {
        TacRxHelper.getTacsService().natureGetIDTypeList()
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_Login(Activity activity, String loginNo, String password, MsgErrorObserver<LoginUser<NaturalUser>> callback) {
        // The first three fields are sent as empty strings and the last two as null. Only loginNo
        // and password carry caller data.
        TacRxHelper.getTacsService().natureLoginWithPassword("", "", "", loginNo, password, null, null)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_Registered(Activity activity, String loginNo, String regionCode, String mobile, String code, String certType,
                                          String certNo, String userName, String linkMobile, String password, MsgErrorObserver<Void> callback) {
        // Registration in this method always requests the level from AutonymClass.CLASS_3. Callers
        // cannot choose another level.
        String autonymClass = AutonymClass.CLASS_3.getLevel();
        // Arguments are mapped by name; the validity dates and the two third-party tokens are "".
        TacRxHelper.getTacsService().natureEnroll(autonymClass, mobile, code, certType, regionCode, certNo, userName, "", "", loginNo, password, "", "")
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_AccountRechecking(Activity activity, String loginNo, MsgErrorObserver<Void> callback) {
        // Uses defaultTransformer, so the activity argument plays no part in this request.
        TacRxHelper.getTacsService().natureCheckAccountInexistence(loginNo)
                .compose(TacRxHelper.defaultTransformer())
                .subscribe(callback);
    }

    public static void natural_LoginToDetect(Activity activity, String loginNo, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().natureNeedActivate(loginNo)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_AccountActivation(Activity activity, String loginNo, String oldPwd, String completeInformationToken, String newPwd,
                                                 MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().natureActivate(loginNo, oldPwd, completeInformationToken, newPwd)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    /** No parameter name names a field of corpSendMobileVerifyCode_2: mobile is sent as serviceSn. */
    public static void sendVerifyCodeCorpRetrievePassword(Activity activity, String mobile, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpSendMobileVerifyCode_2(mobile)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void bindWeChat(Activity activity, String weiXinCode, String tokenSNO, MsgErrorObserver<Void> callback) {
        // Token first and code second, the reverse of the parameter order. bindAlipay follows the
        // same pattern.
        TacRxHelper.getTacsService().bind_wei_xin(tokenSNO, weiXinCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void bindAlipay(Activity activity, String alipayCode, String tokenSNO, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().bind_ali_pay(tokenSNO, alipayCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void weChatLogin(Activity activity, String weiXinCode, MsgErrorObserver<LoginUser<NaturalUser>> callback) {
        TacRxHelper.getTacsService().wei_xin_login(weiXinCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void alipayLogin(Activity activity, String alipayCode, MsgErrorObserver<LoginUser<NaturalUser>> callback) {
        TacRxHelper.getTacsService().ali_pay_login(alipayCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void natural_updateGender(Activity activity, String gender, String tokenSNO, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().update_gender(tokenSNO, gender)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void sendVerifyCode(Activity activity, String regionCode, String mobile, MsgErrorObserver<Void> callback) {
        // mobile is sent before regionCode, the reverse of this method's parameters.
        TacRxHelper.getTacsService().sendMobileVerifyCode(mobile, regionCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corp_getInfo(Activity activity, String tokenSNO, MsgErrorObserver<CorpUser> callback) {
        TacRxHelper.getTacsService().corpGetInfo(tokenSNO)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corp_checkExitCertificateSNO(Activity activity, String certType, String certNo, MsgErrorObserver<Void> callback) {
        // certNo is sent before certType, reversed from the parameter order.
        TacRxHelper.getTacsService().corpCheckExist(certNo, certType)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corp_checkExitLoginNo(Activity activity, String loginNo, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpCheckLoginNoInexistence(loginNo)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpAddAgenter(Activity activity, String loginNo, String recommend, String realName, String mobile, String certType, String certName,
                                      String certNo, String password, String agenterType, String tokenSNO, MsgErrorObserver<Void> callback) {
        // Sends tokenSNO, loginNo, password, mobile, realName and certNo, followed by four empty
        // strings. recommend, certType, certName and agenterType are not sent.
        TacRxHelper.getTacsService().corpAddAgenter(tokenSNO, loginNo, password, mobile, realName, certNo, "", "", "", "")
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corp_modifyAgenterValidityPeroid(Activity activity, String certificateType, String certificateNumber, String agentCertificateType, String agentCertificateNumber,
                                                        MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpModifyAgenterValidityPeroid(certificateType, certificateNumber, agentCertificateType, agentCertificateNumber)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpGetAgenters(Activity activity, String tokenSNO, MsgErrorObserver<List<Agenter>> callback) {
        TacRxHelper.getTacsService().corpGetAgenters(tokenSNO)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpChange(Activity activity, String linker, String linkerphone, String contacts, String contactphone, String postaladdress, String province, String city, String county, String areacode, String tokenSNO, String orgcode, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpChange(linker, linkerphone, contacts, contactphone, postaladdress, province, city, county, areacode, tokenSNO, orgcode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpDeleteAgenter(Activity activity, String tokenSNO, String agentCertificateSNO, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpDeleteAgenter(tokenSNO, agentCertificateSNO)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpVerify(Activity activity, String certificateType, String certificateNumber, String legalName, String legalCertificateNumber, String legalAreaCode, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().corpVerifyV2(certificateType, certificateNumber, legalName, legalCertificateNumber, legalAreaCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void corpModifyAgenterPassword(Activity activity, String agentLoginNo, String password, String tokenSNO, MsgErrorObserver<Void> callback) {
        // The token goes first, then the agent's login number and password.
        TacRxHelper.getTacsService().corpModifyAgenterPassword(tokenSNO, agentLoginNo, password)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void deleteAgentTask(Activity activity, String userType, String creditCode, String loginCode, String controllerCode, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().deleteAgentTask(userType, creditCode, loginCode, controllerCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void updateTaskTime(Activity activity, String taskId, String userType, String creditCode, String startTime, String endTime,
                                      String controllerCode, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().updateTaskTime(taskId, userType, creditCode, startTime, endTime, controllerCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void queryCorpTask(Activity activity, String loginUserType, String legalPersonLoginCode, String customerCreditCode, MsgErrorObserver<List<CorpTask>> callback) {
        TacRxHelper.getTacsService().queryCorpTask(loginUserType, legalPersonLoginCode, customerCreditCode)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void proxyLogin(Activity activity, String password, String certificateType, String certificateNumber, MsgErrorObserver<Void> callback) {
        // Certificate type and number go before password, unlike this method's parameter order.
        TacRxHelper.getTacsService().proxyLogin(certificateType, certificateNumber, password)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void logout(Activity activity, String tokenSNO, MsgErrorObserver<Void> callback) {
        // Unlike the no-argument logout, this only sends the request. It does not touch local
        // login state or loginService, and the caller's observer receives the result.
        TacRxHelper.getTacsService().logout(tokenSNO)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }


    public static void corpTypeRef(Activity activity, MsgErrorObserver<List<CorpTypeMap>> callback) {
        TacRxHelper.getTacsService().corpTypeRef()
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void saveAgentTask(Activity activity, String userType, String customerType, String customerName, String creditCode, String loginCode, String administratorName, MsgErrorObserver<Void> callback) {
        TacRxHelper.getTacsService().saveAgentTask(userType, customerType, customerName, creditCode, loginCode, administratorName)
                .compose(TacRxHelper.transformerWithActivity(activity))
                .subscribe(callback);
    }

    public static void handleLogoutMsg(Msg msg) throws Exception {

    }

    public static void handleLogoutError(Throwable e) throws Exception {

    }

    /**
     * 获取 Ticket，在 onLogin() 后即可调用
     */
    public static Observable<String> getTicket() {
        // When signed out, returns an error Observable carrying an ApiException with code "400",
        // without touching the network.
        if (!isLogin()) {
            Msg msg = new Msg();
            msg.setCode("400");
            msg.setMsg("尚未登录");
            return Observable.error(new ApiException(msg));
        }
        String tokenSNO = LoginStore.getToken().getTokenSNO();
        return TacRxHelper.getTacsService().getTicket(tokenSNO)
                .compose(TacRxHelper.defaultTransformer())
                .map(new Function<Msg<String>, String>() {
                    @Override
                    public String apply(Msg<String> m) throws Exception {
                        // validate runs before the data is read. Anything it throws is delivered
                        // to the subscriber's onError by map, so a rejected reply never emits a
                        // ticket.
                        m.validate();
                        return m.getData();
                    }
                });
    }

    public static Token getToken() {
        // Returns LoginStore's token only while isLogin is true. isLogin may come from
        // loginService while the token always comes from LoginStore.
        if (!isLogin()) return null;
        return LoginStore.getToken();
    }

    public static String getCurrentTokenSNO() {
        if (!isLogin()) return null;
        // Throws NullPointerException if isLogin reports true while LoginStore holds no token.
        return LoginStore.getToken().getTokenSNO();
    }

    public static String getLocalCtid() {
        // The module is looked up on every call rather than cached. An empty string is returned
        // when no ICtidService is registered.
        ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
        if (ctidService != null) {
            return ctidService.getCtidToken();
        }
        return "";
    }

    public static boolean deleteLocalCtid() {
        ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
        if (ctidService != null) {
            // Returns the service's isAvailable() result, or false when no module is found.
            return ctidService.isAvailable();
        }
        return false;
    }

    public static boolean deleteCurrentUsersCtid() {
        // Needs a login and a NATURE type from getLoginUserType. The result is the service's
        // isSimReady(), or false in every other case.
        if (isLogin() && getLoginUserType() == UserType.NATURE) {
            ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
            if (ctidService != null) {
                return ctidService.isSimReady();
            }
        }
        return false;
    }

    public static void downloadCtid(Activity activity, Callback callback) {
        ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
        if (ctidService != null) {
            // A null callback is replaced by a default that ignores success and reports failures
            // through ResultCallbacks.notifyFailure, with itself as the source. A string failure
            // is first wrapped in a new Exception.
            ctidService.login(activity,callback == null ? new Callback() {
                @Override
                public void onSuccess(Object msg) {

                }

                @Override
                public void onFailed(String msg) {
                    ResultCallbacks.notifyFailure(this,new Exception(msg));
                }

                @Override
                public void onFailed(Throwable throwable) {
                    ResultCallbacks.notifyFailure(this,throwable);
                }
            } : callback);
        }
    }

    public static void showCtid(Activity activity) {
        ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
        if (ctidService != null) {
            // Without a module nothing happens and no error is reported.
            ctidService.startAuth(activity);
        }
    }

    public static void openCtid(Activity activity, Callback<Integer> callback) {
        ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
        if (ctidService != null) {
            // callback receives the Integer status from queryStatus. Without a module it is never
            // called.
            ctidService.queryStatus(activity,callback);
        }
    }

    public interface AirCertTypeCode{
    }

    /**
     * Registered through addOnStatusChangedListener, which decides whether loginService or
     * LoginStateManager calls it.
     */
    public interface OnStatusChangedListener {
        void onLogin();

        void onLogout();

        void onUserInfoUpdate();
    }

    /**
     * Passed to fastAuthRealMan or addOnAuthResultListener. eblDownload shows the pattern of
     * removing it once a result arrives, so it is not called for later attempts.
     */
    public interface OnAuthResultListener{
        void onAuthSuccess();

        void onAuthError(String msg);
    }

}
