/*
 * Runs a local AsyncHttpServer for one label that either forwards requests to remote services or
 * serves files from that label's directory under H5_DIR. For each GET or POST, the label's
 * ModelUrls are looked up and getBaseUrlAndPathArray picks the route. A non-null pair means the
 * path prefix is swapped for a remote base URL and the request is relayed through OkHttpHelper
 * with the first value of each header and the query parameters. Otherwise the decoded path is
 * mapped to a file inside the label directory, sent from an RxJava io thread and tracked in a
 * CompositeDisposable until it ends. Before routing, POST paths containing certain /sendBridge/h5
 * segments are handled locally. The two-argument constructor starts no server.
 */
package com.prividor.hst.module.http;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.prividor.hst.module.bean.BaseInfo;
import com.prividor.hst.module.bean.ModelUrls;
import com.prividor.hst.module.bean.db.ModelItem;
import com.prividor.hst.module.util.DistPresenter;
import com.prividor.hst.module.util.ModelPresenter;
import com.prividor.hst.module.util.StringUtils;
import com.koushikdutta.async.AsyncServer;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerRequestImpl;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.util.TaggedList;

import gov.valbenix.iam.tacsdk.TacSdk;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import unnamed.FileDownloader2;

/**
 * 类功能: 代理
 */
public class ProxyServer {

    /**
     * Used both to fetch the ModelItem and to name the served directory; it stays null with the
     * two-argument constructor.
     */
    private String labelIds = null;
    private int ports = 0;
    private Activity activitys;
    private BridgeWebView baseBridgeWebViews;

    /**
     * Built and started only by initServer; closeProxy checks it for null.
     */
    private AsyncHttpServer proxyServer;//代理转发server
    /**
     * Created lazily by addSubscription, so it stays null until the first file request subscribes.
     */
    private CompositeDisposable mCompositeSubscription;


    /**
     * Event loop the server listens on; closeProxy stops it together with the server.
     */
    private AsyncServer asyncServer = new AsyncServer();

    /**
     * Stores the values and starts listening on port immediately.
     */
    public ProxyServer(String labelId, int port, Activity activity, BridgeWebView baseBridgeWebView) {

        this.labelIds = labelId;
        this.ports = port;
        this.activitys = activity;
        this.baseBridgeWebViews = baseBridgeWebView;
        //初始化代理供服务
        initServer();
    }
    /**
     * Leaves labelIds null and ports 0 and does not call initServer, so no server runs from this
     * instance.
     */
    public ProxyServer(Activity activity, BridgeWebView baseBridgeWebView) {

        this.activitys = activity;
        this.baseBridgeWebViews = baseBridgeWebView;
    }

    /**
     * 初始化代理供服务
     */
    private void initServer() {
        proxyServer = new AsyncHttpServer();

        System.out.println("homePort===>" + ports);
        proxyServer.listen(asyncServer, ports);
        /**
         * 全请求
         */
        /**
         * 根据路径设置回调
         * app、web 所有GET请求
         */
        proxyServer.addAction("GET", ".+", (request, response) -> {

            // The ".+" pattern sends every non-empty GET path here; "/", "/index" and "/settings"
            // are rewritten to this page.
            String homePage = "/index.html";

            // The label's URL table is read again on each request, so changes held in BaseInfo
            // apply without restarting the server.
            ModelItem modelItem = BaseInfo.getInstance().getmModelItem(labelIds);
            ArrayList<ModelUrls> mUrls = ModelPresenter.getInstance().getModelUrls(modelItem);
            String pathText = request.getPath();

            try {
                // Percent-decoding happens before the route lookup, so the remote path is built
                // from the decoded text.
                pathText = URLDecoder.decode(pathText, "UTF-8");
                if ("/".equals(pathText) || "/index".equals(pathText) || "/settings".equals(pathText)) {
                    pathText = homePage;
                }
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Null means no remote route matches; otherwise index 0 is the local prefix to strip
            // and index 1 the remote base.
            String[] strArr = ModelPresenter.getInstance().getBaseUrlAndPathArray(mUrls, pathText);

            Log.i("代理", "GET请求：" + pathText);

            if (strArr != null) {
                /**
                 * 若在服务请求目录，则直接发送服务器请求
                 */
                Map<String, String> params = new HashMap<>();
                Map<String, String> headMap = new HashMap<>();

                // Only the first value of each header is copied; entries that are not a TaggedList
                // are skipped.
                LinkedHashMap mm = request.getHeaders().getMultiMap();
                if (mm.size() > 0) {
                    Set<String> set = mm.keySet();
                    for (String key : set) {
                        if (mm.get(key) instanceof TaggedList) {
                            headMap.put(key, ((TaggedList) mm.get(key)).get(0).toString());
                        }
                    }
                }
                // Takes the second space-separated token of the request line, the raw target with
                // its query string, and copies its parameters.
                Uri query = Uri.parse(((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1]);
                for (String key : query.getQueryParameterNames()) {
                    params.put(key, query.getQueryParameter(key));
                }

                // replaceFirst treats strArr[0] as a regular expression. Example: path
                // "/api/user/list" with the pair {"/api", "B"} gives url0 "/user/list" and url
                // "B/user/list".
                String url0 = pathText.replaceFirst(strArr[0], "");
                String url = strArr[1] + url0;

                // Lower-case accept-encoding and host are dropped so OkHttp sets its own
                // compression and Host headers for the remote server.
                headMap.remove("accept-encoding");
                headMap.remove("host");

                OkHttpHelper.getInstance().asyncGet(url, headMap, params, new FileDownloader2.StringCallback2() {
                    @Override
                    public void onError(String msg) {
                        // A transport failure answers the browser with 500 and the exception
                        // message.
                        response.code(500);
                        response.send(msg);
                    }

                    @Override
                    public void onResponse(String response1) {
                        // Only the remote body is sent back; no status or headers are copied from
                        // the remote response.
                        response.send(response1);
                    }

                });


            } else {
                /**
                 * 否则认为是在请求本地实体，直接上服务
                 */
                String pathText2 = request.getPath();

                // Decoded and rewritten the same way as pathText, so both routes see the same
                // path.
                try {
                    pathText2 = URLDecoder.decode(pathText2, "UTF-8");
                    if ("/".equals(pathText2) || "/index".equals(pathText2) || "/settings".equals(pathText2)) {
                        pathText2 = homePage;
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }


                // labelIdPath ends in "/" and pathText2 starts with one, so realPath has a doubled
                // slash, which File normalises away.
                String labelIdPath = ModelPresenter.H5_DIR + labelIds + "/";
                String pathText3 = pathText2;
                String realPath = labelIdPath + pathText2;

                // The file work runs on an io thread and the emitter signals success on every path
                // through it, so the observer only has to release its subscription.
                Observable.<String>create(emitter -> {

                    File file = new File(realPath);

                    // Paths that resolve outside the label directory, for example through ../, get
                    // a 404 with no body.
                    if (!isInsideDir(labelIdPath, file)) {
                        response.code(404);
                        response.end();
                        emitter.onNext("success");
                        emitter.onComplete();
                        return;
                    }

                    // Only names ending in svg are read into memory and sent with an explicit
                    // image/svg+xml type; every other file goes through sendFile, which leaves the
                    // type to the library.
                    if(pathText3.endsWith("svg")){
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            byte[] buffer = new byte[(int) file.length()];
                            fileInputStream.read(buffer);
                            fileInputStream.close();
                            response.send("image/svg+xml", buffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // An svg that cannot be opened or read is answered with 404.
                            response.code(404);
                            response.end();
                        }
                    }else{
                        response.sendFile(file);
                    }
                    emitter.onNext("success");
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())//子线程运行
                        .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                        .subscribe(new Observer<String>() {
                            private Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                                // Registers the disposable so onUnsubscribe can clear file sends
                                // that are still in progress.
                                addSubscription(d);
                            }

                            @Override
                            public void onNext(String file) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // The disposable leaves the composite once the stream ends either
                                // way, so the composite does not grow with each request.
                                mCompositeSubscription.remove(disposable);
                            }

                            @Override
                            public void onComplete() {
                                mCompositeSubscription.remove(disposable);
                            }
                        });
            }

        });


        /**
         * 根据路径设置回调
         * app、web 所有POST请求
         */
        proxyServer.addAction("POST", ".+", (request, response) -> {
            ModelItem modelItem = BaseInfo.getInstance().getmModelItem(labelIds);
            ArrayList<ModelUrls> mUrls = ModelPresenter.getInstance().getModelUrls(modelItem);

            String pathText = request.getPath().toString();
            // Bridge paths are matched with contains and answered before any routing, so they
            // never reach a remote server.
            if (pathText.contains("/sendBridge/h5/openUserPage")) {
                // The reply is sent before TacSdk opens the profile or login screen from the
                // stored activity.
                response.send("操作成功");
                if (TacSdk.isLogin()) {
                    TacSdk.openLoginUserProfileActivity(activitys);
                } else {
                    TacSdk.openLoginActivity(activitys);
                }
                return;
            }else if (pathText.contains("/sendBridge/h5/setCacheData")) {
                response.send("操作成功");
                // The raw body text is saved through DistPresenter after the reply has already
                // been sent.
                String re = request.getBody().get().toString();
                DistPresenter.getInstance().saveCacheData(re);
                return;
            }else if (pathText.contains("/sendBridge/h5/jsBridge")) {
                try {
                        String urls = request.getBody().get().toString();

                    // asyncPostProxy hands the body straight back, so H5Mutually receives it on
                    // this thread together with the response object, the activity and the web
                    // view.
                    OkHttpHelper.getInstance().asyncPostProxy(urls, new FileDownloader2.StringCallback2() {
                        @Override
                        public void onError(String msg) {
                            response.send(msg);
                        }

                        @Override
                        public void onResponse(String response1) {
                            Log.i("交互1", response1);
                            DistPresenter.getInstance().H5Mutually(response1, response,activitys,baseBridgeWebViews);
                        }
                    });
                }catch (Exception e){

                    // Any exception here, such as one raised while reading the body, is answered
                    // with its text.
                    response.send(e.toString());
                }


                return;

            }

            String[] strArr = ModelPresenter.getInstance().getBaseUrlAndPathArray(mUrls, pathText);

            Log.i("代理", "POST请求：" + pathText);

            if (strArr != null) {
                /**
                 * 若在服务请求目录，则直接发送服务器请求
                 */

                Map<String, String> params = new HashMap<>();
                Map<String, String> headMap = new HashMap<>();

                LinkedHashMap mm = request.getHeaders().getMultiMap();
                if (mm.size() > 0) {
                    Set<String> set = mm.keySet();
                    for (String key : set) {
                        if (mm.get(key) instanceof TaggedList) {
                            headMap.put(key, ((TaggedList) mm.get(key)).get(0).toString());
                        }
                    }
                    // For /hstSwrApi paths with a JSON content type, pathText becomes the raw
                    // request target, so the query string stays in the forwarded URL. The
                    // lower-case header is read when it is non-empty.
                    if (pathText.startsWith("/hstSwrApi") && (headMap.containsKey("content-type") || headMap.containsKey("Content-Type")) && (StringUtils.isStrNotEmpty(headMap.get("content-type")) ? headMap.get("content-type") : headMap.get("Content-Type")).contains("application/json")) {
                        pathText = ((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1];
                    }
                }

                // getQuery yields a list per key; only the first element of each list value is
                // kept.
                Map paramss = request.getQuery();


                Iterator i = paramss.keySet().iterator();
                while (i.hasNext()) {
                    Object key = i.next();
                    Object value = paramss.get(key);
                    if (value instanceof ArrayList) {
                        params.put(key.toString(), ((ArrayList) value).get(0).toString());
                    }
                }


                RequestBody requestBody = null;


                Log.i("测试1",request+"");
                String urls = null;
                try {
                    // A missing or unreadable body leaves urls null, so the request is sent as a
                    // form POST built from params.
                    urls = request.getBody().get().toString();
                }catch (Exception e){

                }

                if (!TextUtils.isEmpty(urls)) {
                    // Any non-empty body is relayed as UTF-8 JSON, whatever the incoming content
                    // type.
                    requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), urls);
                }


                String url0 = pathText.replaceFirst(strArr[0], "");
                String url = strArr[1] + url0;

                headMap.remove("accept-encoding");
                headMap.remove("host");

                // For this endpoint only the fileData array from the JSON body is sent; a body
                // without that array keeps the full body in place.
                if(url0.contains("/antipollution-hall/file/deleteFiles")){
                    try {
                        JSONObject obj = new JSONObject(urls);
                        JSONArray jsonArray = obj.getJSONArray("fileData");
                        if(jsonArray!=null){
                            requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonArray.toString());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
                // Errors come back with the default status here, unlike the 500 used on the GET
                // route.
                OkHttpHelper.getInstance().asyncPost(url, requestBody, headMap, params, new FileDownloader2.StringCallback2() {
                    @Override
                    public void onError(String msg) {
                        response.send(msg);
                    }

                    @Override
                    public void onResponse(String response1) {
                        response.send(response1);
                    }
                });

            } else {
                /**
                 * 否则认为是在请求本地实体，直接上服务
                 */
                String pathText2 = request.getPath();

                // The local POST fallback mirrors the GET file branch: it decodes the path, maps
                // the home paths to /index.html, then serves the file off the main thread.
                try {
                    pathText2 = URLDecoder.decode(pathText2, "UTF-8");
                    if (pathText2.equals("/") || "/index".equals(pathText2) || "/settings".equals(pathText2)) {
                        pathText2 = "/index.html";
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }

                String labelIdPath = ModelPresenter.H5_DIR + labelIds + "/";
                String pathText3 = pathText2;
                String realPath = labelIdPath + pathText2;

                Observable.<String>create(emitter -> {
                    File file = new File(realPath);
                    if (!isInsideDir(labelIdPath, file)) {
                        response.code(404);
                        response.end();
                        emitter.onNext("success");
                        emitter.onComplete();
                        return;
                    }
                    if(pathText3.endsWith("svg")){
                        try {
                            FileInputStream fileInputStream = new FileInputStream(file);
                            byte[] buffer = new byte[(int) file.length()];
                            fileInputStream.read(buffer);
                            fileInputStream.close();
                            response.send("image/svg+xml", buffer);
                        } catch (Exception e) {
                            e.printStackTrace();
                            response.code(404);
                            response.end();
                        }
                    }else{
                        response.sendFile(file);
                    }                    emitter.onNext("success");
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())//子线程运行
                        .observeOn(AndroidSchedulers.mainThread())//回调在主线程
                        .subscribe(new Observer<String>() {
                            private Disposable disposable;

                            @Override
                            public void onSubscribe(Disposable d) {
                                disposable = d;
                                addSubscription(d);
                            }

                            @Override
                            public void onNext(String file) {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mCompositeSubscription.remove(disposable);
                            }

                            @Override
                            public void onComplete() {
                                mCompositeSubscription.remove(disposable);
                            }
                        });

            }
        });
    }




    /**
     * Same canonical containment check as in MyServer; getCanonicalPath drops the trailing slash
     * from labelIdPath.
     */
    private static boolean isInsideDir(String basePath, File file) {
        try {
            String base = new File(basePath).getCanonicalPath();
            String target = file.getCanonicalPath();
            return target.equals(base) || target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Creates the composite on first use; onUnsubscribe only clears it, so it can be reused
     * afterwards.
     */
    public void addSubscription(Disposable d) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }

        mCompositeSubscription.add(d);
    }


    /**
     * 取消http请求
     */
    public void cancleHttpRequest() {
        // Cancels calls on the shared OkHttpHelper client, including calls started by other users
        // of the singleton.
        OkHttpHelper.getInstance().cancleAllRequest();
    }

    /**
     * 关闭代理
     */
    public void closeProxy() {
        if (proxyServer != null) {
            // Stops both the server and its event loop; when the two-argument constructor was
            // used, proxyServer is null and nothing happens.
            proxyServer.stop();
            asyncServer.stop();
        }
    }

    public int getPorts() {
        return ports;
    }

    public void onUnsubscribe() {
        if (mCompositeSubscription != null) {
            // clear disposes the tracked file sends but leaves the composite usable.
            mCompositeSubscription.clear();
        }
    }

    /**
     * Changes only the stored value; a running server keeps its original port.
     */
    public void setPorts(int ports) {
        this.ports = ports;
    }

}
