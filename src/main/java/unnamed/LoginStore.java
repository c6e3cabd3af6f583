/*
 * Keeps login state for personal and corporate users in a SecurePreferences store: plain strings,
 * flags and times are stored directly, while users, tokens, lists and the corporate type map are
 * written as Gson JSON and parsed back on read. init must run first, since every method goes
 * through the static prefs. Single values are written with commit and the sets, lists and map with
 * apply; parse failures are printed and give null or, for the user sets, an empty set.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import gov.valbenix.iam.tacsdk.api.UserType;
import gov.valbenix.iam.tacsdk.router.business.ILoginService;
import gov.valbenix.iam.tacsdk.rpc.msg.CorpUser;
import gov.valbenix.iam.tacsdk.rpc.msg.MyCorp;
import gov.valbenix.iam.tacsdk.rpc.msg.NaturalUser;
import gov.valbenix.iam.tacsdk.rpc.msg.Token;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 个人（法人）登录相关信息本地持久化
 */
public class LoginStore {
    /**
     * 本地持久化工具
     */
    public static SecurePreferences prefs;

    /**
     * 保存设备ID
     */
    public static void setDeviceId(String value) {
        prefs.edit().putString("device_id", value).commit();
    }

    /**
     * 保存FIDO人脸数据
     */
    public static void setFidoFace(String value) {
        // commit writes synchronously; its success flag is not checked here.
        putString("fido_face", value).commit();
    }

    /**
     * 保存FIDO声纹数据
     */
    public static void setFidoVoice(String value) {
        putString("fido_voice", value).commit();
    }

    /**
     * 保存FIDO手势数据
     */
    public static void setFidoGesture(String value) {
        putString("fido_gesture", value).commit();
    }

    /**
     * 保存FIDO指纹数据
     */
    public static void setFidoFp(String value) {
        putString("fido_fp", value).commit();
    }

    /**
     * 保存登录状态
     */
    public static void setLoggedIn(boolean value) {
        prefs.edit().putBoolean("is_login", value).commit();
    }

    /**
     * 保存最后一次登录的法人
     */
    public static void setLastLoginCorp(String value) {
        putString("last_login_corp", value).commit();
    }

    /**
     * 保存最后一次登录的个人用户
     */
    public static void setLastLoginNatural(String value) {
        putString("last_login_natural", value).commit();
    }

    /**
     * 保存最后一次登录时间
     */
    public static void setLastLoginTime(long value) {
        prefs.edit().putLong("last_login_time", value).commit();
    }

    /**
     * 保存最后一次登录的用户类型
     */
    public static void setLastLoginType(UserType value) {
        // Stores the enum name, which getLastLoginType turns back with valueOf; a null type throws
        // NullPointerException.
        prefs.edit().putString("last_login_type", value.name()).commit();
    }

    /**
     * 保存法人用户
     */
    public static void saveCorpUser(CorpUser value) {
        // Gson JSON of the user; getCorpUser parses it back, and clearLoginUsers replaces it with
        // an empty string.
        putString("login_corporation", new Gson().toJson(value)).commit();
    }

    /**
     * 保存登录方式
     */
    public static void setLoginMode(LoginType mode) {
        prefs.edit().putString("login_mode", mode.name()).commit();
    }

    /**
     * 保存个人用户
     */
    public static void saveNaturalUser(NaturalUser value) {
        putString("login_nature", (new Gson().toJson(value))).commit();
    }

    /**
     * 保存token，发送登录/登出事件；传入界面时先在界面线程交给登录服务处理
     */
    public static void saveTokenAndNotify(Activity activity, Token token) {
        // With an activity, a null token or an empty getTokenSNO() ends the call with nothing
        // posted or saved; a valid token is handed to navigateToLogin on the UI thread, and the
        // event and save below still run now.
        if (activity != null) {
            if (token != null && !TextUtils.isEmpty(token.getTokenSNO())) {
                activity.runOnUiThread(() -> {
                    LoginStore.navigateToLogin(activity, token);
                });
            } else {
                return;
            }
        }
        // Without an activity there is no check: a null token posts LOGOUT and is saved as JSON
        // null, which getToken reads back as null.
        RxBus.post(token != null ? LoginEvent.LOGIN : LoginEvent.LOGOUT);
        putString("login_token", new Gson().toJson(token)).commit();
    }

    /**
     * 保存token
     */
    public static void saveToken(Token t) {
        // No activity, so nothing is routed to the login service; only the event and the stored
        // token change.
        saveTokenAndNotify(null, t);
    }

    /**
     * 保存一组个人用户
     */
    public static void saveNaturalUsers(Set<NaturalUser> value) {
        // apply queues the write in the background, unlike the commit used by the single-value
        // setters.
        putString("login_natural_lst", (new Gson().toJson(value))).apply();
    }

    /**
     * 清除当前个人用户和法人用户信息
     */
    public static void clearLoginUsers() {
        // Empty strings make getNaturalUser and getCorpUser return null without parsing.
        putString("login_nature", "").commit();
        putString("login_corporation", "").commit();
    }

    /**
     * 保存一组法人用户
     */
    public static void saveCorpUsers(Set<CorpUser> value) {
        putString("login_corp_lst", (new Gson().toJson(value))).apply();
    }

    /**
     * 获取一组法人用户
     */
    public static Set<CorpUser> getCorpUsers() {
        Set<CorpUser> result = null;
        try {
            // With no saved set the empty string parses to null, so the method returns a new empty
            // set; malformed JSON is printed and ends the same way.
            result = new Gson().fromJson(getString("login_corp_lst", ""), new TypeToken<HashSet<CorpUser>>() {
            }.getType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (result == null) {
            return new HashSet<>();
        } else {
            return result;
        }
    }

    /**
     * 设置法人登录方式
     */
    public static void setCorpLoginMode(LoginType mode) {
        prefs.edit().putString("corp_login_mode", mode.name()).commit();
    }

    /**
     * 保存法人类型
     */
    public static void saveCorpTypes(Map<String, String> value) {
        // Persisted as a JSON object of string pairs and read back by getCorpTypes.
        putString("corp_type", (new Gson().toJson(value))).apply();
    }

    /**
     * 保存我的法人列表
     */
    public static void saveMyCorps(List<MyCorp> value) {
        // saveMyCorps and getMyCorps share the my_corps key; the proxy list uses its own key.
        putString("my_corps", (new Gson().toJson(value))).apply();
    }

    /**
     * 保存代理的法人列表
     */
    public static void saveMyProxyCorps(List<MyCorp> value) {
        putString("my_proxy_corps", (new Gson().toJson(value))).apply();
    }

    /**
     * 获取法人类型
     */
    public static Map<String, String> getCorpTypes() {
        Map<String, String> result = null;
        try {
            // Unlike the user sets, a missing or unreadable value returns null here, so callers
            // must check.
            result = new Gson().fromJson(getString("corp_type", ""), new TypeToken<Map<String, String>>() {
            }.getType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * 获取设备ID
     */
    public static String getDeviceId() {
        return prefs.getString("device_id", "");
    }

    /**
     * 获取FIDO人脸数据
     */
    public static String getFidoFace() {
        return getString("fido_face", "");
    }

    /**
     * 获取FIDO声纹数据
     */
    public static String getFidoVoice() {
        return getString("fido_voice", "");
    }

    /**
     * 获取FIDO手势数据
     */
    public static String getFidoGesture() {
        return getString("fido_gesture", "");
    }

    /**
     * 获取FIDO指纹数据
     */
    public static String getFidoFp() {
        return getString("fido_fp", "");
    }

    /**
     * 是否已经登录
     */
    public static boolean isLoggedIn() {
        // False until setLoggedIn(true) has been stored.
        return prefs.getBoolean("is_login", false);
    }

    /**
     * 获取最后一次登录的法人
     */
    public static String getLastLoginCorp() {
        return getString("last_login_corp", "");
    }

    /**
     * 获取最后一次登录的个人用户
     */
    public static String getLastLoginNatural() {
        return getString("last_login_natural", "");
    }

    /**
     * 获取最后登录用户类型
     */
    public static UserType getLastLoginType() {
        // Defaults to NATURE when nothing was saved; a stored name that is no UserType constant
        // makes valueOf throw IllegalArgumentException.
        String type = prefs.getString("last_login_type", UserType.NATURE.name());
        return UserType.valueOf(type);
    }

    /**
     * 获取当前登录的法人用户
     */
    public static CorpUser getCorpUser() {
        CorpUser result = null;
        String corpUser = getString("login_corporation", "");
        // The emptiness check skips parsing for the cleared or never-saved case; bad JSON is
        // printed and also yields null.
        if (!TextUtils.isEmpty(corpUser)) {
            try {
                result = new Gson().fromJson(corpUser, CorpUser.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取当前登录的个人用户
     */
    public static NaturalUser getNaturalUser() {
        NaturalUser result = null;
        String natureUser = getString("login_nature", "");
        if (!TextUtils.isEmpty(natureUser)) {
            try {
                result = new Gson().fromJson(natureUser, NaturalUser.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取token
     */
    public static Token getToken() {
        Token result = null;
        String tokenRes = getString("login_token", "");
        if (!TextUtils.isEmpty(tokenRes)) {
            try {
                result = new Gson().fromJson(tokenRes, Token.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 获取我的法人列表
     */
    public static List<MyCorp> getMyCorps() {
        List<MyCorp> result = null;
        try {
            // Reads prefs directly with the same default as getString; an empty or malformed value
            // returns null.
            result = new Gson().fromJson(prefs.getString("my_corps", ""), new TypeToken<List<MyCorp>>() {
            }.getType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * 获取代理的法人列表
     */
    public static List<MyCorp> getMyProxyCorps() {
        List<MyCorp> result = null;
        try {
            result = new Gson().fromJson(getString("my_proxy_corps", ""), new TypeToken<List<MyCorp>>() {
            }.getType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        return result;
    }

    /**
     * 获取一组个人用户
     */
    public static Set<NaturalUser> getNaturalUsers() {
        Set<NaturalUser> result = null;
        try {
            result = new Gson().fromJson(getString("login_natural_lst", ""), new TypeToken<HashSet<NaturalUser>>() {
            }.getType());
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (result == null) {
            return new HashSet<>();
        } else {
            return result;
        }
    }

    /**
     * 获取本地持久化值
     */
    public static String getString(String key, String defaultValue) {
        // Throws NullPointerException if init has not set prefs yet.
        return prefs.getString(key, defaultValue);
    }

    /**
     * 初始化
     */
    public static void init(Context context) {
        try {
            // A failure here is only printed, and prefs is still taken from getInstance()
            // afterwards.
            SecurePreferences.init(context, "00O0000o00", "00O00oOooO", "000O0000oOo".getBytes(), new PreferencesCipher());
        } catch (Exception e) {
            e.printStackTrace();
        }
        prefs = SecurePreferences.getInstance();
    }

    /**
     * 把token交给登录服务处理
     */
    public static void navigateToLogin(Activity activity, Token token) {
        // Looks the service up by route path; if none is found the token is not handed on. token
        // must be non-null.
        ILoginService service = (ILoginService) ARouter.getInstance().build("/tac_login/TacLoginServiceImpl").navigation();
        if (service != null) {
            service.loginWith(activity, token.getTokenSNO());
        }
    }

    /**
     * 写入字符串值，返回尚未提交的编辑器
     */
    public static SharedPreferences.Editor putString(String key, String value) {
        // Callers must finish with commit or apply, otherwise nothing is stored.
        return prefs.edit().putString(key, value);
    }
}
