/*
 * Fetches, caches and serves downloadable H5 web packages. A version lookup over HTTP yields a
 * ModelItem. startDownloader then either reuses the unzipped folder under H5_DIR or downloads the
 * zip into FILE_DIR and unzips it, and the outcome reaches the caller through ModelLoaderCallBack.
 * Once a package is on disk, checkPort or checkHomePort draws a free loopback port, a ProxyServer
 * is created on it, and the page is launched or the port is reported. Port and server maps live on
 * the shared instance from getInstance, and initFilePath must run before anything reads the static
 * directory paths; it runs on every startPermissonDown.
 */
package com.prividor.hst.module.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.Toast;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prividor.hst.module.base.BaseApplication;
import com.prividor.hst.module.bean.BaseInfo;
import com.prividor.hst.module.bean.ModelUrls;
import com.prividor.hst.module.bean.db.ModelItem;
import com.prividor.hst.module.http.ProxyServer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateAppManager;
import com.vector.update_app.service.DownloadService;
import com.zhy.http.okhttp.OkHttpUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadLocalRandom;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Call;

import unnamed.ZipUtils;
import unnamed.WebPageLauncher;
import unnamed.NetConfig;
import unnamed.AppConfig;
import unnamed.LoadingDialog;
import unnamed.UnzipListener;

public class ModelPresenter {
    /**
     * Filled by initFilePath and null until it has run at least once; every package path is built
     * by appending a name to one of these, since each ends with a separator.
     */
    public static String FILE_DIR;
    public static String H5_DIR;
    public static String APP_DIR;
    /**
     * Single fixed key for scanCallFcMap, so the map holds at most one bridge callback and each
     * registration replaces the one before it.
     */
    private static final String SCAN_CALL_FC_KEY = "scanTestH5";
    private static ModelPresenter mModelPresenter;
    private String zipFilePath;
    private String h5FoldPath;
    /**
     * Maps an app id to the loopback port last chosen for it; checkPort and checkHomePort search
     * its values so the same port is not handed out twice in this process.
     */
    private Map<String, Integer> mPortMap = new HashMap();
    /**
     * Ports touched by the home flow, in-use ones included; a port can appear more than once, and
     * checkHomeProxy clears the list once a home server answers.
     */
    private List<Integer> homePortMap = new ArrayList();
    /**
     * Maps an id to its ProxyServer: startWebPage stores servers by app id, while initHomeServe
     * uses one fixed key for the home server.
     */
    private Map<String, ProxyServer> mServerMap = new HashMap();
    /**
     * Kept so that a second call to showDownLoadModelDialog can dismiss a dialog still on screen
     * before building a new one.
     */
    private AlertDialog dialog;
    private Map<String, CallBackFunction> scanCallFcMap = new HashMap<>();

    public Map<String, Integer> getmPortMap() {
        return mPortMap;
    }

    public void setmPortMap(Map<String, Integer> mPortMap) {
        this.mPortMap = mPortMap;
    }

    public Map<String, ProxyServer> getmServerMap() {
        return mServerMap;
    }

    public void setmServerMap(Map<String, ProxyServer> mServerMap) {
        this.mServerMap = mServerMap;
    }

    /**
     * Lazily creates the shared instance; the class lock makes concurrent first calls end with a
     * single object, and inner callbacks reach the maps through this same instance.
     */
    public static ModelPresenter getInstance() {
        synchronized (ModelPresenter.class) {
            if (mModelPresenter == null) {
                mModelPresenter = new ModelPresenter();
            }
        }
        return mModelPresenter;
    }

    private void initFilePath() {
        // Everything hangs off the app's internal files directory, so packages are private to the
        // app and need no storage permission.
        final String path = String.valueOf(BaseApplication.getInstance().getFilesDir());
        APP_DIR = path + File.separator + "com.prividor.hst" + File.separator;
        FILE_DIR = APP_DIR + "files" + File.separator;
        H5_DIR = APP_DIR + "h5" + File.separator;
        Log.i("FILE_DIR", FILE_DIR);

        FileUtils.createDir(APP_DIR);
        FileUtils.createDir(FILE_DIR);
        FileUtils.createDir(H5_DIR);
        /**
         * 防止系统相册扫描h5中的目录
         */
        File nomediaFile;
        try {
            nomediaFile = new File(H5_DIR, ".nomedia");
            // createNewFile returns false without an error when the marker already exists, so
            // repeated calls leave it unchanged.
            nomediaFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Downloads one package zip and hands it to startUnzip. The folder preparation runs on an IO
     * thread, and the download then starts on the main thread. The caller's callback is reached
     * only through startUnzip.
     */
    private void download(Activity activity, final ModelItem item, final ModelLoaderCallBack callback) {
        HProgressDialogUtils.showHorizontalProgressDialog(activity, "下载进度", false);
        // Paths come straight from the label, e.g. label shop gives FILE_DIR/shop.zip and
        // H5_DIR/shop; these are local finals and are separate from the same-named fields that
        // deleteModel writes.
        final String zipFilePath = FILE_DIR + item.getLabelName() + ".zip";
        final String h5FoldPath = H5_DIR + item.getLabelName();
        Observable.create(emitter -> {
            // Rejects a label that would escape the base folders, such as ../x, before anything is
            // deleted; the thrown exception reaches the error handler below, which only closes the
            // progress dialog.
            if (!isInsideDir(FILE_DIR, zipFilePath) || !isInsideDir(H5_DIR, h5FoldPath)) {
                throw new IOException("Invalid label name: " + item.getLabelName());
            }
            // Empties all of FILE_DIR, not just this label's zip, then replaces the label's folder
            // with an empty one so the new unzip does not mix with files from an older version.
            FileUtils.delAllFile(FILE_DIR);
            FileUtils.delFolder(h5FoldPath);
            FileUtils.createDir(h5FoldPath);
            emitter.onNext("success");
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    final String indexPath = h5FoldPath + File.separator + "index.html";
                    // Built before the download starts so the same open path can be passed through
                    // startUnzip to the caller.
                    final String webViewOpenPath = "file:///" + indexPath;
                    UpdateAppBean request = new UpdateAppBean();
                    request.setApkFileUrl(item.getDownUrl());
                    request.setTargetPath(FILE_DIR);
                    request.setHttpManager(new UpdateAppHttpUtil());
                    request.setFileName(item.getLabelName() + ".zip");
                    request.setSupportBreakpoint(true);
                    UpdateAppManager.download(activity, request, new DownloadService.DownloadCallback() {
                        @Override
                        public void setMax(long total) {
                        }

                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onProgress(float progress, long total) {
                            // progress arrives as a fraction, e.g. 0.456 becomes 46 on the percent
                            // bar.
                            HProgressDialogUtils.setProgress(Math.round(progress * 100));
                        }

                        @Override
                        public boolean onInstallAppAndAppOnForeground(File file) {
                            return false;
                        }

                        @Override
                        public void onError(String msg) {
                            // A failed download only closes the dialog; the callback is never
                            // invoked, so the caller is not told.
                            HProgressDialogUtils.cancel();
                        }

                        @Override
                        public boolean onFinish(File file) {
                            // Swaps the progress bar for the unzip loader, which startUnzip
                            // dismisses on either outcome.
                            HProgressDialogUtils.cancel();
                            showProgressDialog(activity);
                            startUnzip(zipFilePath, h5FoldPath, item, webViewOpenPath, callback);
                            return true;
                        }
                    });
                }, throwable -> {
                    HProgressDialogUtils.cancel();
                });
    }

    /**
     * Unzips on an IO thread, then on the main thread records the item and reports the open path
     * to the callback.
     */
    private void startUnzip(final String zipFileString, final String outPathString, final ModelItem item, final String webViewOpenPath, final ModelLoaderCallBack callback) {
        Observable.create(emitter -> {
            try {
                ZipUtils.unzip(zipFileString, outPathString, new UnzipListener() {

                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onProgress(int percentDone) {

                    }

                    @Override
                    public void onFinish(boolean success) {
                        // The listener's result is turned into a stream event, so both success and
                        // failure reach the main-thread handlers below.
                        if (success) {
                            emitter.onNext("success");
                        } else {
                            emitter.onError(new IOException("unzip failed"));
                        }
                    }
                });
            } catch (Exception e) {
                Log.i("zip", "解压失败");
                e.printStackTrace();
                // The disposal check keeps an error from being signalled after the subscriber has
                // gone.
                if (!emitter.isDisposed()) {
                    emitter.onError(e);
                }
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(s -> {
                    dismissProgressDialog();
                    // Stores the URL mappings as JSON in baseUrls so getModelUrls can rebuild them
                    // later. It also records the item in BaseInfo, so the next version comparison
                    // in startDownloader sees this version.
                    final ArrayList<ModelUrls> list = item.getList();
                    final String baseUrls = new Gson().toJson(list);
                    item.setBaseUrls(baseUrls);
                    BaseInfo.getInstance().setModelItem(item);
                    // Waits 500 ms before reporting and leaves onTick unused; the port argument is
                    // 0 because no proxy port has been chosen yet.
                    new CountDownTimer(500, 500) {
                        @Override
                        public void onTick(long millisUntilFinished) {

                        }

                        @Override
                        public void onFinish() {
                            callback.downSucess(item.getLabelName(), webViewOpenPath, item.getOpenType(), 0);
                        }
                    }.start();

                }, throwable -> {
                    // On unzip failure the loader closes and the callback is not reached.
                    dismissProgressDialog();
                });
    }

    /**
     * Reports an already unzipped package without any download. When no folder matches the label,
     * nothing happens and the callback is not called.
     */
    private void noDownCall(String labelName, String defaultOpenType, final ModelLoaderCallBack callback) {
        final File foldPath = findFoldPathByLabel(labelName);
        String openType = defaultOpenType;
        if (foldPath != null) {
            final String indexPath = foldPath + File.separator + "index.html";
            final String webViewOpenPath = "file:///" + indexPath;
            callback.downSucess(labelName, webViewOpenPath, openType, 0);
        }
    }


    public void showProgressDialog(Activity activity) {
        showProgressDialog(activity, "正在解压文件...");
    }

    public void showProgressDialog(Activity activity, String content) {
        LoadingDialog.show(activity, content);
    }

    public void dismissProgressDialog() {
        LoadingDialog.dismiss();
    }

    /**
     * Matches the exact entry name directly under H5_DIR. The .nomedia marker is listed as well,
     * but it matches no label other than .nomedia itself.
     */
    public File findFoldPathByLabel(String label) {
        File[] fileFoldArray = new File(H5_DIR).listFiles();
        for (File foldItem : fileFoldArray) {
            if (foldItem.getName().equals(label)) {
                return foldItem;
            }
        }
        return null;
    }

    /**
     * Asks the user before downloading. Confirming runs download, and cancelling just closes the
     * dialog.
     */
    private void showDownLoadModelDialog(final Activity activity, final ModelItem modelItem, final ModelLoaderCallBack callback) {


        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new AlertDialog.Builder(activity).setMessage("有新版本需要更新，请确定下载").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                download(activity, modelItem, callback);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).show();
        // getButton returns the buttons only after the dialog has been shown, so the colouring has
        // to follow show().
        Button btnPos = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        Button btnNes = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        btnPos.setTextColor(Color.BLUE);//设置按钮字体颜色
        btnNes.setTextColor(Color.BLUE);
    }

    /**
     * Builds a fixed item with version 1, open type 0 and a constant download address for the
     * given id, without any network call.
     */
    public ModelItem getHttpData(String appId) {
        ModelItem ModelItem = new ModelItem();
        ModelItem.setModelVersion(1);
        ModelItem.setLabelName(appId);
        ModelItem.setOpenType("0");
        ModelItem.setDownUrl("https://storage.example/h5/h5.zip");

        return ModelItem;

    }

    /**
     * Decides between opening a cached folder and downloading a fresh copy, by comparing the
     * version stored in BaseInfo with the one in modelItem.
     */
    public void startDownloader(Activity activity, String appId, ModelItem modelItem, boolean mNeedSkixSwitch, ModelLoaderCallBack callback) {
        Log.i("交互88", activity.toString());
        Log.i("交互99", activity.isFinishing() + "");
        Log.i("交互100", activity.isDestroyed() + activity.getClass().getName());
        // A null item means there is no server data: the locally stored open type is used,
        // defaulting to 0, and only an existing folder can be opened.
        if (modelItem == null) {
            final ModelItem localItem = BaseInfo.getInstance().getmModelItem(appId);
            String defaultOpenType = "0";
            if (localItem != null) {
                defaultOpenType = localItem.getOpenType();
            }
            noDownCall(appId, defaultOpenType, callback);
            return;
        }
        final String labelName = modelItem.getLabelName();
        // An empty label returns without any callback.
        if (TextUtils.isEmpty(labelName)) {
            //数据有问题
            return;
        } else {
            final File foldPath = findFoldPathByLabel(labelName);
            ModelItem localModelItem = BaseInfo.getInstance().getmModelItem(labelName);
            // A missing local record counts as version 0, so any remote version of 1 or more leads
            // to a download.
            int localModelVersion = 0;
            if (localModelItem != null) {
                localModelVersion = localModelItem.getModelVersion();
            }

            // The cached copy wins when the folder exists and the local version is at least the
            // remote one, e.g. local 3 with remote 3 opens the cache, while local 2 with remote 3
            // downloads.
            if (foldPath != null && (localModelVersion >= modelItem.getModelVersion())) {
                //跳过更新，本地有缓存则打开
                final String openType = localModelItem.getOpenType();
                noDownCall(labelName, openType, callback);
                return;
            } else {
                //缓存文件夹大于5个则删除第一个
                if (getH5FoldCount() > 5) {
                    FileUtils.delFolder(getFirstFileFold().getPath());
                }
                download(activity, modelItem, callback);
            }
        }
    }

    /**
     * Returns the first entry listFiles yields for H5_DIR; startDownloader calls it only after the
     * count exceeded 5.
     */
    public File getFirstFileFold() {
        File[] fileFoldArray = new File(H5_DIR).listFiles();
        return fileFoldArray[0];
    }

    public int getH5FoldCount() {
        // Counts files and folders alike, so the .nomedia marker adds one to the number of
        // packages.
        File[] fileFoldArray = new File(H5_DIR).listFiles();
        return fileFoldArray.length;
    }

    /**
     * Returns {path, baseUrl} for the first entry whose path is a prefix of nativeUrl, e.g.
     * nativeUrl /api/user with an entry path /api gives {"/api", that entry's baseUrl}. Because
     * the first match wins, a shorter prefix placed earlier shadows a longer one. An empty
     * nativeUrl or no match gives null.
     */
    public String[] getBaseUrlAndPathArray(ArrayList<ModelUrls> list, String nativeUrl) {
        if (TextUtils.isEmpty(nativeUrl)) {
            return null;
        }
        final String[] urlArray = new String[2];
        for (ModelUrls urlItem : list) {
            if (nativeUrl.startsWith(urlItem.getPath())) {
                urlArray[0] = urlItem.getPath();
                urlArray[1] = urlItem.getBaseUrl();
                return urlArray;
            }
        }
        return null;
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public static String getDataJson(Context c, String path) {
        String jsonStr = "";
        try {
            InputStream in = c.getAssets().open(path);
            // Takes available() as the whole asset size and relies on a single read to fill the
            // buffer.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            in.close();
            jsonStr = new String(buffer, StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return jsonStr;
    }

    /**
     * Uses the stored item as both the local and the remote version, so startDownloader sees equal
     * versions and opens the cached folder if one exists. Without a stored item, the null-item
     * branch runs instead.
     */
    public void getNoNetWorkData(Activity activity, String appId, ModelLoaderCallBack callback, BridgeWebView baseBridgeWebView) {
        final ModelItem localItem = BaseInfo.getInstance().getmModelItem(appId);
        startPermission(activity, appId, localItem, callback, baseBridgeWebView);
    }

    /**
     * Looks up the latest package data for appId and, on success, runs the full download-and-serve
     * flow through startPermission. Without a network, it goes straight to the offline path.
     */
    public void getUpdateData(String appId, Activity activity, String flag, ModelLoaderCallBack callback, BridgeWebView baseBridgeWebView) {
        Log.i("交互7", appId);
        Log.i("交互8", activity.toString());
        Log.i("交互9", activity.isFinishing() + "");
        Log.i("交互10", activity.isDestroyed() + activity.getClass().getName());
        if (!BaseUtil.hasNet(activity)) {
            getNoNetWorkData(activity, appId, callback, baseBridgeWebView);
            return;
        }
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // A flag of 0 sends the id as versionId; any other value, null included, sends it as
            // appId.
            if ("0".equals(flag)) {
                jsonObject.put("versionId", appId);
            } else {
                jsonObject.put("appId", appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("交互10", appId);
        Log.i("H5版本信息", appId);
        showProgressDialog(activity, "正在加载...");
        OkGo.<String>post(AppConfig.appVersionDetailByIdUrl)
                .tag(this)
                .params(params)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("交互9", "1111");
                        // The loader closes as soon as a response arrives; the later download and
                        // unzip steps show their own dialogs.
                        dismissProgressDialog();
                        Log.i("H5版本信息", "onResponse: " + response.body());
                        String content = response.body().toString();
                        Log.i("交互10", "1111");
                        Log.i("交互10", content);
                        try {
                            Log.i("交互10", "2222222222");
                            JSONObject obj = new JSONObject(content);
                            Log.i("交互10", "3333333");
                            int code = obj.getInt("code");
                            // Code 200 hands the parsed data to startPermission; any other code
                            // shows the server's msg as a toast and stops there.
                            if (code == 200) {
                                Log.i("交互10", "4444444");
                                JSONObject object = obj.getJSONObject("data");
                                ModelItem modelItem = new Gson().fromJson(String.valueOf(object), ModelItem.class);
                                startPermission(activity, appId, modelItem, callback, baseBridgeWebView);
                                Log.i("交互10", "5555555");
                            } else {
                                final String msg = obj.getString("msg");
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Same lookup as getUpdateData, except that it hands off to startPermissionSplash, which
     * serves the package through the home proxy.
     */
    public void getUpdateDataSplash(String appId, Activity activity, String flag, ModelLoaderCallBack callback, BridgeWebView baseBridgeWebView) {
        Log.i("交互7", appId);
        Log.i("交互8", activity.toString());
        Log.i("交互9", activity.isFinishing() + "");
        Log.i("交互10", activity.isDestroyed() + activity.getClass().getName());
        // Unlike getUpdateData, it also stops when the activity is already finishing.
        if (activity.isFinishing()) return;
        if (!BaseUtil.hasNet(activity)) {
            getNoNetWorkData(activity, appId, callback, baseBridgeWebView);
            return;
        }
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            if ("0".equals(flag)) {
                jsonObject.put("versionId", appId);
            } else {
                jsonObject.put("appId", appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("交互10", appId);
        Log.i("H5版本信息", appId);
        showProgressDialog(activity, "正在加载...");
        OkGo.<String>post(AppConfig.appVersionDetailByIdUrl)
                .tag(this)
                .params(params)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("交互9", "1111");
                        Log.i("H5版本信息", "onResponse: " + response.body());
                        String content = response.body().toString();
                        Log.i("交互10", "1111");
                        Log.i("交互10", content);
                        try {
                            Log.i("交互10", "2222222222");
                            JSONObject obj = new JSONObject(content);
                            Log.i("交互10", "3333333");
                            int code = obj.getInt("code");
                            if (code == 200) {
                                Log.i("交互10", "4444444");
                                JSONObject object = obj.getJSONObject("data");
                                ModelItem modelItem = new Gson().fromJson(String.valueOf(object), ModelItem.class);
                                startPermissionSplash(activity, appId, modelItem, callback, baseBridgeWebView);
                                Log.i("交互10", "5555555");
                            } else {
                                final String msg = obj.getString("msg");
                                dismissProgressDialog();
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        dismissProgressDialog();
                    }
                });
    }

    /**
     * Wraps the caller's callback so that, once the package folder is ready, checkPort assigns a
     * port and startWebPage opens the page; the caller then receives the real port instead of 0.
     */
    public void startPermission(final Activity activity, final String appId, final ModelItem modelItem, final ModelLoaderCallBack callback, final BridgeWebView baseBridgeWebView) {
        startPermissonDown(activity, appId, modelItem, true, new ModelLoaderCallBack() {
            @Override
            public void downSucess(String label, String path, String openType, int port) {
                checkPort(appId, label, path, openType, callback, baseBridgeWebView, activity, modelItem);
            }
        });
    }

    /**
     * Same wrapping as startPermission, but it continues through checkHomePort, so the package is
     * served by the home proxy server.
     */
    public void startPermissionSplash(final Activity activity, final String appId, final ModelItem modelItem, final ModelLoaderCallBack callback, final BridgeWebView baseBridgeWebView) {
        startPermissonDown(activity, appId, modelItem, true, new ModelLoaderCallBack() {
            @Override
            public void downSucess(String label, String path, String openType, int port) {
                checkHomePort(appId, label, path, openType, callback, baseBridgeWebView, activity, modelItem);
            }
        });
    }

    public void startPermissonDown(Activity activity, String appId, ModelItem modelItem, boolean mNeedSkixSwitch, ModelLoaderCallBack callback) {
        // Must come first, because startDownloader and the folder lookups build every path from
        // the static directories.
        initFilePath();
        startDownloader(activity, appId, modelItem, mNeedSkixSwitch, callback);
    }

    /**
     * Picks a free loopback port for appId on an IO thread, records it in mPortMap, then passes it
     * to startWebPage on the main thread.
     */
    private void checkPort(final String appId, final String label, final String path, final String openType, final ModelLoaderCallBack callback, final BridgeWebView baseBridgeWebView, final Activity activity, final ModelItem modelItem) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                // Locking the instance serialises port selection with checkHomePort, so two flows
                // in this process cannot take the same port before either has recorded it.
                synchronized (ModelPresenter.this) {
                    final ThreadLocalRandom random = ThreadLocalRandom.current();
                    // nextInt's upper bound is exclusive, so ports fall in 49152 to 65534.
                    int port = random.nextInt(49152, 65535);

                    // Skips ports already handed to any app in this process.
                    while (ModelPresenter.getInstance().getmPortMap().containsValue(port)) {
                        //生成新的端口号
                        port = random.nextInt(49152, 65535);
                    }
                    while (true) {
                        try {
                            // A successful connect means something already listens on the port; a
                            // refused connect throws IOException, which marks the port as free and
                            // ends the loop.
                            new Socket("127.0.0.1", port).close();
                            /**
                             * 这里打印信息
                             */
                            System.out.println("Port " + port + " is already in use");
                            // Ports found in use are written under appId as well, so later redraws
                            // skip them; the final put below overwrites this entry.
                            ModelPresenter.getInstance().getmPortMap().put(appId, port);
                            //生成新的端口号
                            port = random.nextInt(49152, 65535);

                            while (ModelPresenter.getInstance().getmPortMap().containsValue(port)) {
                                //生成新的端口号
                                port = random.nextInt(49152, 65535);
                            }
                        } catch (IOException e) {
                            System.out.println("Port " + port + " is can use");
                            break;
                        }
                    }
                    // Example: a first draw of 50000 that is already mapped is redrawn; 51234
                    // accepts a connection, is recorded and redrawn; 52000 refuses, so appId ends
                    // up mapped to 52000.
                    ModelPresenter.getInstance().getmPortMap().put(appId, port);

                    emitter.onNext(port);
                }
            }
        });
        Observer observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                // The chosen port goes to startWebPage on the main thread; onError is empty, so a
                // failure here reaches no one.
                startWebPage(appId, label, path, openType, integer, callback, activity, baseBridgeWebView, modelItem);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Variant of checkPort for the home flow. It also avoids ports in homePortMap, records each
     * candidate in both collections, and on success starts the home ProxyServer and lets
     * checkHomeProxy verify it.
     */
    private void checkHomePort(final String appId, final String label, final String path, final String openType, final ModelLoaderCallBack callback, final BridgeWebView baseBridgeWebView, final Activity activity, final ModelItem modelItem) {
        Observable<Integer> observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                synchronized (ModelPresenter.this) {
                    Log.i("交互10", "qqqqqqqqqqqqqq");
                    Log.i("代理", path);
                    final ThreadLocalRandom random = ThreadLocalRandom.current();
                    int port = random.nextInt(49152, 65535);

                    //检查端口是否被占用
                    while (ModelPresenter.getInstance().getmPortMap().containsValue(port) || homePortMap.contains(port)) {
                        //生成新的端口号
                        port = random.nextInt(49152, 65535);
                    }

                    Log.i("交互10", "44444444444444");
                    // Recorded in both collections before probing, so a retry coming from
                    // checkHomeProxy cannot draw the same port again.
                    ModelPresenter.getInstance().getmPortMap().put(appId, port);
                    homePortMap.add(port);

                    try {
                        // Sets NetConfig's declared field a to NetConfig.defaultValue by
                        // reflection; a missing field or denied access is only logged, and the
                        // port search carries on.
                        Field f = NetConfig.class.getDeclaredField("a");
                        f.setAccessible(true);
                        try {
                            f.set(NetConfig.class, NetConfig.defaultValue);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        }
                    } catch (NoSuchFieldException e) {
                        e.printStackTrace();
                    }

                    Log.i("交互10", "fgsdgsdfgsdfgsdf");

                    while (true) {
                        try {
                            new Socket("127.0.0.1", port).close();
                            /**
                             * 这里打印信息
                             */
                            System.out.println("Port " + port + " is already in use");
                            ModelPresenter.getInstance().getmPortMap().put(appId, port);
                            homePortMap.add(port);
                            //生成新的端口号
                            port = random.nextInt(49152, 65535);

                            //检查端口是否被占用
                            while (ModelPresenter.getInstance().getmPortMap().containsValue(port)) {
                                //生成新的端口号
                                port = random.nextInt(49152, 65535);
                            }
                        } catch (IOException e) {
                            System.out.println("Port " + port + " is can use");
                            break;
                        }
                    }
                    // After this add the chosen port can sit in homePortMap twice, once from the
                    // add before probing and once here.
                    ModelPresenter.getInstance().getmPortMap().put(appId, port);
                    homePortMap.add(port);

                    emitter.onNext(port);
                }
            }
        });
        Observer observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                //先检测端口号可用，再代理请求
                initHomeServe(activity, integer, baseBridgeWebView);
                // The server is created first, and checkHomeProxy then probes that same port to
                // confirm it accepts connections.
                checkHomeProxy(appId, label, path, openType, callback, baseBridgeWebView, activity, integer);
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Confirms by a loopback connect whether the home server on port is reachable. It either
     * reports the port to the caller or restarts the port search.
     */
    private void checkHomeProxy(final String appId, final String label, final String path, final String openType, final ModelLoaderCallBack callback, final BridgeWebView baseBridgeWebView, final Activity activity, final int port) {
        Observable observable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                try {
                    // Here a successful connect is the wanted case: it means the server created by
                    // initHomeServe is listening, and it is emitted as 0; a refused connect emits
                    // 1.
                    new Socket("127.0.0.1", port).close();
                    /**
                     * 这里打印信息
                     */
                    Log.i("checkHomeProxy", "Port " + port + " is already in use");
                    emitter.onNext(0);
                } catch (IOException e) {
                    Log.i("checkHomeProxy", "Port " + port + " is can use");
                    emitter.onNext(1);
                }

            }
        });
        Observer observer = new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer integer) {
                //先检测端口号可用，再代理请求
                if (integer == 0) {
                    dismissProgressDialog();
                    // The server under the fixed key is the one initHomeServe just registered; it
                    // is closed, its requests cancelled and it is unsubscribed before the port
                    // goes to the caller.
                    final ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get("1729413620122640385");

                    if (proxyServer != null) {
                        proxyServer.closeProxy();
                        proxyServer.cancleHttpRequest();
                        proxyServer.onUnsubscribe();
                    }

                    // Clearing under the same lock that checkHomePort holds keeps the list from
                    // changing in the middle of a port draw.
                    synchronized (ModelPresenter.this) {
                        homePortMap.clear();
                    }
                    if (callback != null) {
                        callback.downSucess(label, path, openType, port);
                    }
                } else {
                    // When the server is not reachable yet, the whole draw and server start
                    // repeats on a new port, with no limit on the number of attempts.
                    checkHomePort(appId, label, path, openType, callback, baseBridgeWebView, activity, null);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /**
     * Stops any server already stored under the fixed key before replacing it, so the map tracks
     * at most one home server.
     */
    public void initHomeServe(Activity activity, int port, BridgeWebView baseBridgeWebView) {
        final ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get("1729413620122640385");

        if (proxyServer != null) {
            proxyServer.closeProxy();
            proxyServer.cancleHttpRequest();
            proxyServer.onUnsubscribe();
        }

        ProxyServer proxyServerNew = new ProxyServer("1729413620122640385", port, activity, baseBridgeWebView);
        ModelPresenter.getInstance().getmServerMap().put("1729413620122640385", proxyServerNew);
    }

    /**
     * Starts a ProxyServer for the label on the chosen port, opens the page unless appId is the
     * fixed home key, and reports the port to the callback.
     */
    private void startWebPage(String appId, String label, String path, String openType, int port, ModelLoaderCallBack callback, Activity activity, BridgeWebView baseBridgeWebView, ModelItem modelItem) {
        ProxyServer server;

        try {
            Field f = NetConfig.class.getDeclaredField("a");
            f.setAccessible(true);
            try {
                f.set(NetConfig.class, NetConfig.defaultValue);
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }

        Log.i("交互10", "fgsdgsdfgsdfgsdf");
        // The new server is stored under appId, replacing any earlier entry for that id.
        server = new ProxyServer(label, port, activity, baseBridgeWebView);


        final ProxyServer proxyServer = ModelPresenter.getInstance().getmServerMap().get("1729413620122640385");

        getInstance().getmServerMap().put(appId, server);
        // Ids other than the fixed home key open a localhost address on the chosen port, passing
        // the item's close-button flag, or null when there is no item.
        if (!"1729413620122640385".equals(appId)) {
            Log.i("交互10", "tttttttttttttttttt");
            WebPageLauncher.launch(openType, activity, "http://localhost:" + port + "/", appId, modelItem != null ? modelItem.getCloseBtnFlag() : null);
        }

        if (callback != null) {
            callback.downSucess(label, path, openType, port);
        }
    }

    /**
     * 检查应用更新
     */
    public void checkUpdate(final String appId, final Activity activity, final String flag, final ModelLoaderCallBack callback, final BridgeWebView baseBridgeWebView) {
        // Returns without calling back when the activity is missing or finishing. Otherwise it
        // only compares versions; the actual download goes through getUpdateData, which repeats
        // the same request.
        if (activity == null || activity.isFinishing()) return;
        HttpParams params = new HttpParams();
        JSONObject jsonObject = new JSONObject();
        try {
            if ("0".equals(flag)) {
                jsonObject.put("versionId", appId);
            } else {
                jsonObject.put("appId", appId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.i("H5版本信息", appId);
        OkGo.<String>post(AppConfig.appVersionDetailByIdUrl)
                .tag(this)
                .params(params)
                .upJson(jsonObject.toString())
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.i("H5版本信息", "onResponse: " + response.body());
                        String content = response.body().toString();
                        try {
                            JSONObject obj = new JSONObject(content);
                            int code = obj.getInt("code");
                            if (code == 200) {
                                JSONObject object = obj.getJSONObject("data");
                                ModelItem modelItem = new Gson().fromJson(String.valueOf(object), ModelItem.class);
                                ModelItem localItem = BaseInfo.getInstance().getmModelItem(appId);
                                int localModelVersion = 0;
                                if (localItem != null) {
                                    localModelVersion = localItem.getModelVersion();
                                }
                                // A remote version newer than the local one, e.g. 4 over 3, starts
                                // the full update; otherwise, and on every failure below, the
                                // callback gets an empty path and type with port -200.
                                if (localModelVersion < modelItem.getModelVersion()) {
                                    getUpdateData(appId, activity, flag, callback, baseBridgeWebView);
                                } else {
                                    callback.downSucess(appId, "", "", -200);
                                }
                            } else {
                                String msg = obj.getString("msg");
                                Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                                callback.downSucess(appId, "", "", -200);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            callback.downSucess(appId, "", "", -200);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        callback.downSucess(appId, "", "", -200);
                    }
                });
    }

    /**
     * 根据扫码结果处理逻辑
     *
     * @param result           扫码结果结果，只处理本应用服务地址下的码
     */
    public void dealScanResult(String result, Activity activity, ModelLoaderCallBack callback, BridgeWebView baseBridgeWebView) {
        // Codes that do not start with APP_HOST are dropped, and so are hosted codes that match
        // neither operate type.
        if (!result.startsWith(AppConfig.APP_HOST)) return;
        if (result.contains("qr-code/operate?type=route")) {//预览点击事件扫码结果
            // The route type is fetched, and its body is passed to the registered bridge callback;
            // a failed request is not reported.
            OkGo.<String>get(result)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            noticeScanResult(response.body());
                        }
                    });

        } else if (result.contains("qr-code/operate?type=download")) {//预览中扫码扫码结果
            requestPreviewUpdateData(result, activity, callback, baseBridgeWebView);
        }
    }

    /**
     * Registers the bridge callback that receives route scan results; a later call replaces it.
     */
    public void addScanCallFc(CallBackFunction callFc) {
        scanCallFcMap.put(SCAN_CALL_FC_KEY, callFc);
    }

    public void noticeScanResult(String strResult) {
        // Does nothing when no callback has been registered.
        CallBackFunction callFc = scanCallFcMap.get(SCAN_CALL_FC_KEY);
        if (callFc != null) {
            callFc.onCallBack(strResult);
        }
    }

    /**
     * Fetches preview package data from the scanned URL and runs the normal download-and-serve
     * flow under a separate label.
     */
    public void requestPreviewUpdateData(String url, Activity activity, ModelLoaderCallBack callback, BridgeWebView baseBridgeWebView) {
        if (activity == null || activity.isFinishing()) return;
        Log.i("H5Preview版本信息", url);
        showProgressDialog(activity, "正在加载...");
        OkHttpUtils.get().url(url).build().execute(new com.zhy.http.okhttp.callback.StringCallback() {
            @Override
            public void onError(Call call, okhttp3.Response request, Exception e, int id) {
                dismissProgressDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissProgressDialog();
                Log.i("H5Preview版本信息", "onResponse: " + response);
                try {
                    JSONObject obj = new JSONObject(response);
                    int code = obj.getInt("code");
                    if (code == 200) {
                        JSONObject object = obj.getJSONObject("data");
                        ModelItem modelItem = new Gson().fromJson(String.valueOf(object), ModelItem.class);
                        // The prefix keeps preview packages apart from released ones, e.g. label
                        // shop is stored and served as Preview_shop, which also becomes the app id
                        // used for ports and servers.
                        String labelName = "Preview_" + modelItem.getLabelName();
                        modelItem.setLabelName(labelName);
                        startPermission(activity, modelItem.getLabelName(), modelItem, callback, baseBridgeWebView);
                    } else {
                        String msg = obj.getString("msg");
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Receives the outcome of each flow: port is 0 from the local download and cache steps, the
     * proxy's port once a server is set up, and -200 from checkUpdate when nothing is opened.
     */
    public interface ModelLoaderCallBack {
        void downSucess(String appId, String path, String openType, int port);
    }

    /**
     * Rebuilds the ModelUrls list from the JSON that startUnzip wrote into baseUrls.
     */
    public ArrayList<ModelUrls> getModelUrls(ModelItem item) {
        String baseUrls = item.getBaseUrls();
        ArrayList<ModelUrls> list = new Gson().fromJson(baseUrls,new TypeToken<ArrayList<ModelUrls>>(){}.getType());
        return list;
    }

    /**
     * Deletes a package's zip and folder; the id passes through the same containment check as
     * download.
     */
    public void deleteModel(String appId) {
        try {
            // Writes the instance fields, unlike download, which uses local variables of the same
            // names.
            zipFilePath = FILE_DIR + appId + ".zip";
            h5FoldPath = H5_DIR + appId;
            if (!isInsideDir(FILE_DIR, zipFilePath) || !isInsideDir(H5_DIR, h5FoldPath)) {
                throw new IOException("Invalid label name: " + appId);
            }
            // Empties all of FILE_DIR, not only this id's zip; any failure, a rejected id
            // included, is swallowed.
            FileUtils.delAllFile(FILE_DIR);
            FileUtils.delFolder(h5FoldPath);
        } catch (Exception e) {
            //什么都不做
        }
    }

    /**
     * Canonical paths resolve .. segments and symbolic links before comparing, and the appended
     * separator keeps a sibling such as h5x from matching base h5. Example: label ../files under
     * H5_DIR resolves to the files folder, which does not start with the h5 folder plus a
     * separator, so the check returns false. An empty label resolves to the base itself and is
     * rejected the same way.
     */
    private static boolean isInsideDir(String baseDir, String path) throws IOException {
        final String base = new File(baseDir).getCanonicalPath() + File.separator;
        final String target = new File(path).getCanonicalPath();
        return target.startsWith(base);
    }
}
