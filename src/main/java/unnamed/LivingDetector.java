/*
 * Drives a face liveness check. initVerify sets up the native engine with the caller's detect type
 * and parameters and switches the app locale. startDetection then opens FaceAuthActivity and
 * routes its result to the caller's DetectCallback. On success with successEnabled set, the verify
 * data is uploaded on a pool thread, and any recID from the server is attached before delivery. A
 * busy flag on the instance allows one detection at a time, while static fields hold the last
 * token and the switches shared by all instances.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;

import com.valmeza.livingdetection.activity.FaceAuthActivity;
import com.valmeza.livingdetection.jni.EsLivingDetection;
import com.valmeza.livingdetection.jni.LDTResult;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ifaa.esfaceauth.R;

import java.io.File;
import java.util.Locale;

public class LivingDetector {

    public Context context;
    /**
     * Starts at 2; initVerify replaces it with the params' type, and startDetection passes it to
     * FaceAuthActivity.
     */
    public int detectType = 2;
    public static String mode = "1";
    public static  int requestCode;
    public static boolean successEnabled = true; // 检测成功时是否上报
    public static boolean saveImages = false; // 是否在结果中附带缓存文件
    public static boolean logEnabled = true;
    public static boolean uploadEnabled = true;
    public static boolean debugMode = false;
    
    
    /**
     * Static, so all instances share it; startDetection overwrites it before checking busy, so
     * even a call rejected as busy replaces it.
     */
    public static String token;
    public static FaceHelper helper;
    /**
     * Builds the FaceHelper on the first call and returns that same one afterward.
     */
    public static FaceHelper getHelper() {
    	if (helper == null) {
    		helper = new FaceHelper();
    	}
    	return helper;
    }
    /**
     * 活体检测是否正在执行，当上次的活体检测未完成时，此时无法进行下次活体检测
     */
    public boolean busy = false;

    /**
     * 在后台线程中初始化SDK
     */
    public static void initLivingSdk() {
        // Init runs on a pool thread, so this returns without waiting for the native engine to
        // finish initializing.
        ThreadPools.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                EsLivingDetection.init();
            }
        });
    }

    public LivingDetector(Context context) {
        this.context = context;
    }

    /**
     * Used by the anonymous callbacks below to reach this detector's context.
     */
    public static Context getContext(LivingDetector detector) {
        return detector.context;
    }


    /**
     *
     * @param token 认证token
     * @param callback 用于获得检测结果回调
     */
    public void startDetection(final String token, final DetectCallback callback) {
        // A null, empty or whitespace-only token fails at once with ELD_PARAME_ERROR and leaves
        // busy and the stored token unchanged.
        if (token == null || token.trim().equals("")) {
            DetectResult result = new DetectResult(DetectResultCode.ELD_PARAME_ERROR, "传入的token为空", "");
            callback.onDetectResult(result);
            return;
        }

        LivingDetector.token = token;
        TokenStore.setToken(token);
        // Only one detection per instance at a time: busy is set here and cleared in each branch
        // of the result callback.
        if (busy) {
            DetectResult result = new DetectResult(DetectResultCode.ELD_FAILED, "活体检测正在执行", "");
            callback.onDetectResult(result);
        } else {
            busy = true;
            FaceAuthActivity.startFaceAuthActivity(context,detectType, new DetectCallback() {
                @Override
                public void onDetectResult(DetectResult result) {
                    // Any non-success code, or a success with successEnabled off, takes the else
                    // branch and skips the upload.
                    if (DetectResultCode.ELD_SUCCESS == result.getCode() && successEnabled) {
                        //上传verifyMsg

                        final DetectResultCode resultCode = result.getCode();
                        // The result's fields are copied into finals for the pool thread; token
                        // here is the result's token, not the startDetection parameter.
                        final String message = result.getMessage();
                        final String data = result.getData();
                        final String token = result.getToken();
                        String tips = FaceAuthActivity.instance.getResources().getString(R.string.living_title_process);
                        // Shows progress at 100 with the processing title while the upload runs.
                        FaceAuthActivity.instance.updateStatus(100, tips);
                        ThreadPools.getInstance().getExecutor().execute(new Runnable() {
                            @Override
                            public void run() {
                                // A fresh result is built from the copied code, message and data,
                                // then given the token.
                                DetectResult detectResult = new DetectResult(resultCode, message, data);
                                detectResult.setToken(token);
                                // Blocks this pool thread until the upload returns; an empty
                                // response is only logged, and the result is still delivered.
                                String responseJson = VerifyMessageUploader.uploadVerifyMsg(token, data);
                                if (StringUtils2.isEmpty(responseJson)) {
                                    Logger.log(String.format("上传verifyMsg 失败， 服务器超时或异常"));
                                } else {
                                    try {
                                        JSONObject root = JSON.parseObject(responseJson);
                                        String code = root.getString("code");
                                        String msg = root.getString("msg");

                                        // Only server code "0000" attaches recID; any other code, or
                                        // an empty or unparsable response, still delivers the result without one.
                                        if ("0000".equals(code)) {

                                            //上传成功,写入recid
                                            String recid = root.getString("recID");
                                            detectResult.setRecId(recid);
                                        } else {
                                            Logger.log(String.format("上传verifyMsg 失败 code:%s msg:%s", code, msg));
                                        }
                                    } catch (RuntimeException e) {
                                        Logger.log("上传verifyMsg 失败， 服务器返回数据无法解析");
                                    }
                                }

                                // Whatever the upload outcome, the activity shows the done title
                                // and closes after a delay.
                                String tips = FaceAuthActivity.instance.getResources().getString(R.string.living_title_done);
                                FaceAuthActivity.instance.updateStatus(100, tips);
                                FaceAuthActivity.instance.finishDelayed();

                                // The cache file is looked up by the result's token here, but by
                                // the startDetection token in the else branch.
                                if(saveImages){
                                    detectResult.setCacheFile(CacheFiles.getFile(getContext(LivingDetector.this), token));
                                }
                                // busy is cleared before the callback, so a new startDetection
                                // made from the callback passes the busy check.
                                busy = false;
                                callback.onDetectResult(detectResult);
                            }
                        });
                    } else {
                        if(saveImages){
                            result.setCacheFile(CacheFiles.getFile(getContext(LivingDetector.this), token));
                        }
                        // Here the callback runs before busy is cleared, so a startDetection call
                        // made inside it sees busy and gets ELD_FAILED.
                        callback.onDetectResult(result);
                        FaceAuthActivity.instance.finishDelayed();
                        busy = false;
                    }

                }
            });
        }

    }

    /**
     * 初始化活体参数
     */
    public DetectResult initVerify(DetectParams params) {
        DetectResult detectResult = new DetectResult();
       // Runs the native init; detectType is stored even when the init fails.
       LDTResult result = EsLivingDetection.verifyInit(context, params.getDetectType(), params.getVerifyParam());
        detectType = params.getDetectType();

        // Native code 100 is success; every other code maps to ELD_FAILED, keeping the native
        // message and data.
        if (result.code == 100) {
            detectResult.setResult(DetectResultCode.ELD_SUCCESS, result.message, result.data);
        } else {
            detectResult.setResult(DetectResultCode.ELD_FAILED, result.message, result.data);
        }

        // 初始化国际化
        Language lang = params.getLanguage();
        Resources resources = context.getResources();
        Configuration config = resources.getConfiguration();
        DisplayMetrics dm = resources.getDisplayMetrics();
        // CN, JP and KR pick fixed locales; any other value, including null, falls back to the
        // device default.
        if (lang == Language.CN) {
            config.locale = Locale.SIMPLIFIED_CHINESE;
        } else if (lang == Language.JP) {
            config.locale = Locale.JAPANESE;
        } else if (lang == Language.KR) {
            config.locale = Locale.KOREAN;
        } else {
            config.locale = Locale.getDefault();
        }

        // Applies the chosen locale to this context's Resources, so later string lookups through
        // them use it.
        resources.updateConfiguration(config, dm);

        return detectResult;
    }

    /**
     * Resolves fileName through CacheFiles against this detector's context; startDetection uses
     * the same lookup with the token as the name.
     */
    public File getCacheFile(String fileName){
        return CacheFiles.getFile(context, fileName);
    }

}
