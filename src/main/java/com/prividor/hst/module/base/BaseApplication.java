/*
 * Sets up process-wide services when the app starts and keeps the shared session state that other
 * code reads through static members. onCreate runs every step in a fixed order: the crash handler
 * first, then LH, the optional X5 preload, the update-check settings, the HTTP client, InitHelper,
 * the local database, push and finally TacSdk. instance, daoSession, token and userId are static,
 * so any component can reach them without a Context. daoSession is only valid after initDatabase
 * has run in onCreate.
 */
package com.prividor.hst.module.base;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import cn.jiguang.api.utils.JCollectionAuth;
import cn.jpush.android.api.JPushInterface;

import com.baidu.liantian.ac.LH;
import com.prividor.hst.module.util.FontCompatUtils;
import com.prividor.hst.module.util.SharePreferenceUtils;
import com.prividor.hst.module.util.StringUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.lzy.okgo.cookie.store.SPCookieStore;
import com.lzy.okgo.interceptor.HttpLoggingInterceptor;
import com.tencent.smtt.sdk.QbSdk;

import gov.valbenix.iam.tacsdk.TacSdk;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import org.json.JSONObject;

import unnamed.CrashHandler;
import unnamed.DaoMaster;
import unnamed.DaoSession;
import unnamed.DbOpenHelper;
import unnamed.InitHelper;

import okhttp3.OkHttpClient;

import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.base.UpdateParser;
import org.lzh.framework.updatepluginlib.model.Update;

public class BaseApplication extends Application {

    /**
     * Assigned in attachApplication during onCreate, so it is null for anything that reads it
     * before then.
     */
    public static BaseApplication instance;

    /**
     * 数据库会话
     */
    public static DaoSession daoSession;

    /**
     * Held only in memory, so it is null until setToken is called and is lost when the process
     * ends.
     */
    public static String token;

    /**
     * Written through setUserId; no getter is declared here, so other code reads the public field
     * directly.
     */
    public static String userId;

    /**
     * 获取数据库会话
     */
    public static DaoSession getDaoSession() {
        // Returns null until onCreate has reached initDatabase.
        return daoSession;
    }

    public static BaseApplication getInstance(){
        return instance;
    }

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        BaseApplication.token = token;
    }

    public static void setUserId(String userId) {
        BaseApplication.userId = userId;
    }

    /**
     * 保存全局实例
     *
     * @param application app上下文
     */
    public void attachApplication(BaseApplication application) {
        // onCreate calls this before initOkGo, InitHelper.init and initDatabase, so those steps
        // already see a non-null getInstance().
        instance = application;
        //检查更新
        checkUpdate();
    }

    /**
     * getWritableDatabase creates or upgrades the file through DbOpenHelper if needed and throws
     * if it cannot be opened, and because this runs inside onCreate, such a failure stops app
     * start-up.
     */
    public final void initDatabase() {
        //创建数据库CyxDb.db
        DbOpenHelper helper = new DbOpenHelper(this, "CyxDb.db", null);
        //获取可写数据库
        SQLiteDatabase db = helper.getWritableDatabase();
        //获取数据库对象
        DaoMaster daoMaster = new DaoMaster(db);
        // 获取DaoSession
        daoSession = daoMaster.newSession();
    }

    public final void initOkGo() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor("OkGo");
        // Bodies are logged only when the manifest marks the build debuggable; a release build
        // gets NONE, so request and response data stay out of logcat.
        loggingInterceptor.setPrintLevel((getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);            //log打印级别，决定了log显示的详细程度
        loggingInterceptor.setColorLevel(Level.INFO);                               //log颜色级别，决定了log在控制台显示的颜色

        builder.addInterceptor(loggingInterceptor);
        builder.readTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.writeTimeout(60000L, TimeUnit.MILLISECONDS);
        builder.connectTimeout(60000L, TimeUnit.MILLISECONDS);
        // Cookies are persisted in shared preferences through SPCookieStore, so a server session
        // survives an app restart.
        builder.cookieJar(new CookieJarImpl(new SPCookieStore(this)));
        // Turns off the response cache and retries a failed request up to the configured count of
        // 2.
        OkGo.getInstance().init(this)
                .setOkHttpClient(builder.build())
                .setCacheMode(CacheMode.NO_CACHE)
                .setCacheTime(-1)
                .setRetryCount(2);
    }

    /**
     * Only stores the URL and the parser in the shared UpdateConfig; nothing in this method sends
     * a request.
     */
    public final void checkUpdate() {
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");

        // The base URL can be overridden with the hst.storage.url system property. The 14-digit
        // timestamp changes every second, so a cache never matches an earlier URL and always
        // fetches the current file.
        String url = System.getProperty("hst.storage.url", "https://storage.example/") + "hstReload/csj_hst_update.html?time=" + format.format(new Date());

        UpdateConfig.getConfig()
                .setUrl(url)
                .setUpdateParser(new UpdateParser() {
                    @Override
                    public Update parse(String json) {
                        try {

                            // optString returns "" and optInt returns 0 for a missing key, so a
                            // JSON with fields left out still builds an Update (for example
                            // versionCode 0); only malformed JSON reaches the catch.
                            JSONObject jsonObject = new JSONObject(json);
                            Update info = new Update();
                            info.setUpdateUrl(jsonObject.optString("updateUrl"));
                            info.setVersionCode(jsonObject.optInt("versionCode"));
                            info.setVersionName(jsonObject.optString("versionName"));
                            info.setUpdateContent(jsonObject.optString("updateContent"));
                            info.setForced(jsonObject.optBoolean("forced", false));
                            info.setIgnore(jsonObject.optBoolean("ignore", false));
                            return info;
                        } catch (Exception e) {
                            Log.e("BaseApplication", "Failed to parse update info", e);
                        }
                        // Reached only after the exception has been logged.
                        return null;
                    }
                });

    }

    @Override
    public Resources getResources() {
        // Every resource lookup through the application context passes through FontCompatUtils, so
        // its adjustment reaches every caller.
        Resources res = super.getResources();
        return FontCompatUtils.getResources(res);
    }

    /**
     * Both callbacks only log the result; no other code here waits on them.
     */
    public final void initX5() {
        /* X5内核 */
        //预加载x5内核
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {

            @Override
            public void onViewInitFinished(boolean arg0) {
                // x5內核初始化完成的回调
                Log.e("@@", "加载内核是否成功:" + arg0);
            }

            @Override
            public void onCoreInitFinished() {
                Log.e("@@", "加载内核是否onCoreInitFinished成功:");
            }

        };
        // x5内核初始化接口
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        if (FontCompatUtils.shouldChangeFontScale(newConfig)) {
            // Called only for its effect through FontCompatUtils. The returned Resources is
            // discarded, and this happens before super sees the new configuration.
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        // The crash handler is installed right after this, so an exception thrown on any thread in
        // the later steps goes to CrashHandler.
        super.onCreate();

        //全局异常捕获
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(this));

        //LH
        LH.setAgreePolicy(getApplicationContext(), true);
        LH.init(getApplicationContext(), "YOUR_LICENSE_ID", "", "idl-key.face-android");


        //x5内核
        if("1".equals(SharePreferenceUtils.getString(getApplicationContext(), "SP_IS_FIRST_ENTER_CYXAPP", null ))) {
            // Runs only when the stored flag is exactly "1"; a missing preference gives null, so
            // the preload is skipped.
            initX5();
        }

        //创建App
        attachApplication(this);

        //初始化OkGo
        initOkGo();

        // Runs after the HTTP client is set up and before the database exists, so whatever it does
        // cannot use getDaoSession yet.
        InitHelper.init(this);

        //数据库搭建
        initDatabase();

        //极光推送sdk
        String jg_status = SharePreferenceUtils.getString(getApplicationContext(), "SP_JG_STATUS", null);
        // Three cases: a missing or empty status turns collection auth off; "0" turns it on and
        // starts push; any other non-empty value, such as "1", makes neither call.
        if(StringUtils.isStrNotEmpty(jg_status)){
            if("0".equals(jg_status)){
                JCollectionAuth.setAuth(this, true);
                JPushInterface.init(this);
            }
        }else{
            JCollectionAuth.setAuth(this, false);
        }

        //政务登录初始化SDK
        TacSdk.init(this, "https://login.example/uc-agent/", "tysfrzAPP.cer");
    }
}
