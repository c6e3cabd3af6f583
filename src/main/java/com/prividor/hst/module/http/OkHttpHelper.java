/*
 * Holds one lazily created OkHttpClient behind a holder-class singleton and wraps it in
 * asynchronous GET, POST, multipart upload and cancel helpers. Each request method enqueues its
 * call and reports through FileDownloader2.StringCallback2. Transport failures go to onError with
 * the exception message, and any HTTP response, whatever its status, goes to onResponse with the
 * body text. The client's TLS is built on the platform's default X509 trust manager and default
 * hostname verifier, with 60-second connect, read and write timeouts. GET and POST requests carry
 * the class's simple name as a tag, which cancleRequest can match.
 */
package com.prividor.hst.module.http;

import android.support.annotation.NonNull;
import android.util.Log;

import com.prividor.hst.module.util.JsonUtil;

import java.io.File;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import unnamed.FileDownloader2;

/**
 * 网络请求封装
 */
public class OkHttpHelper {

    /**
     * Used as the request tag, so every GET and POST built here shares one tag.
     */
    private static final String TAG = OkHttpHelper.class.getSimpleName();
    /**
     * Constant false, so the logging interceptor branch in initOkHttpClient is never built.
     */
    private static final boolean DEBUG = false;

    private OkHttpClient mHttpClient;
    /**
     * Public Gson instance; no method in this class uses it.
     */
    public Gson mGson = new Gson();

    /**------------------------https 证书校验 --------------------**/
    public static X509TrustManager trustManager = getDefaultTrustManager();

    /**
     * Initialising the factory with a null KeyStore makes it use the system's default trusted CAs.
     * The first X509TrustManager among its managers is returned, and if there is none,
     * IllegalStateException is thrown.
     */
    private static X509TrustManager getDefaultTrustManager() {
        try {
            TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            trustManagerFactory.init((KeyStore) null);
            for (TrustManager manager : trustManagerFactory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
            throw new IllegalStateException("No X509TrustManager");
        } catch (GeneralSecurityException e) {
            throw new RuntimeException(e);
        }
    }

    public static SSLSocketFactory getSSLSocketFactory() {
        try {
            // The context gets no key managers, so no client certificate is offered, and it gets
            // the shared trustManager, the same instance handed to the builder in
            // initOkHttpClient.
            SSLContext sslContext = SSLContext.getInstance("SSL");
            sslContext.init(null, new X509TrustManager[]{trustManager}, new SecureRandom());

            return sslContext.getSocketFactory();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    public static HostnameVerifier getHostnameVerifier() {
        // Returns the platform's default verifier, the one HttpsURLConnection uses.
        return HttpsURLConnection.getDefaultHostnameVerifier();
    }

    /**------------------------https 证书校验 --------------------**/


    /*************************单例模式begin************************************/
    public static OkHttpHelper getInstance() {
        // The holder class loads on the first call, so the client is built lazily and only once,
        // with class loading supplying the thread safety.
        return SingletonHolder.INSTANCE;
    }

    public static class SingletonHolder {
        private static final OkHttpHelper INSTANCE = new OkHttpHelper();

        private SingletonHolder() {
        }
    }

    /**
     * Private, so getInstance is the only way to obtain the helper.
     */
    private OkHttpHelper() {
        mHttpClient = initOkHttpClient();
    }
    /************************单例模式end*********************************/



    private OkHttpClient initOkHttpClient(){
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();

        if(DEBUG){
            HttpLoggingInterceptor loggingInterceptor=new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
                public final StringBuilder mMessage = new StringBuilder();
                @Override
                public void log(String message) {
                    // JSON-looking lines are unicode-decoded and pretty-printed before logging;
                    // other lines pass through unchanged.
                    if (message.startsWith("{") && message.endsWith("}") || message.startsWith("[") && message.endsWith("]")){
                        message = JsonUtil.formatJson(JsonUtil.decodeUnicode(message));
                    }
                    Log.d("Http"," \n"+message);
                }

            });
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
            builder.addInterceptor(loggingInterceptor);
        }

        //https相关
        builder.sslSocketFactory(getSSLSocketFactory(), trustManager);
        builder.hostnameVerifier(getHostnameVerifier());


        //超时时间均为60秒
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);

        // Assigns the field and also returns the client; the constructor stores the same client
        // again.
        mHttpClient=builder.build();
        return mHttpClient;
    }

    /**
     * 取消某个请求
     */
    public void cancleRequest(Object tag){
        // Locking the dispatcher keeps its queued and running lists from shifting while they are
        // scanned. Both lists are checked because a call may be waiting or already in flight.
        synchronized (mHttpClient.dispatcher()) {
            for (Call call : mHttpClient.dispatcher().queuedCalls()) {
                // tag.equals is called on the argument, so a null tag throws NullPointerException;
                // calls with other tags are left alone.
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
            for (Call call : mHttpClient.dispatcher().runningCalls()) {
                if (tag.equals(call.request().tag())) {
                    call.cancel();
                }
            }
        }
    }

    /**
     * get请求
     * @param url 请求路径
     * @param params 参数
     */
    public void asyncGet(@NonNull String url, @NonNull Map<String,String> head,@NonNull Map<String,String> params,@NonNull final FileDownloader2.StringCallback2 callBack) {

        Request.Builder requestBuilder = new Request.Builder();

        // Every header entry is added without a null check, so head must not be null; params, by
        // contrast, is null-checked.
        for(Object key:head.keySet()){
            requestBuilder.addHeader(key.toString(), head.get(key));
        }

        // HttpUrl.get throws IllegalArgumentException for a URL that is not http or https.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if(params!=null){
            for(Object key:params.keySet()){
                // Parameters are encoded by the URL builder and appended after any query already
                // present in url.
                urlBuilder.addQueryParameter((String) key,params.get(key));
            }
        }


        Request request = requestBuilder
                .tag(TAG)
                .url(urlBuilder.build())
                .get()
                .build();

        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read in full for any status code, so an error page also arrives
                // through onResponse.
                callBack.onResponse(response.body().string());
            }
        });


    }


    public void asyncPost(@NonNull String url,@NonNull RequestBody body, @NonNull Map<String, String> head, @NonNull Map<String, String> params,
                          @NonNull final FileDownloader2.StringCallback2 callBack) {


        // A non-null body is sent as given and params are ignored; a null body switches to a form
        // POST built from params.
        if(body!=null){

            Request.Builder requestBuilder = new Request.Builder();

            for(Object key:head.keySet()){
                requestBuilder.addHeader(key.toString(), head.get(key));
            }

            Request request = requestBuilder
                    .tag(TAG)
                    .url(url)
                    .post(body)
                    .build();

            mHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    callBack.onResponse(response.body().string());
                }
            });

        }else{

            Request.Builder requestBuilder = new Request.Builder();

            for(Object key:head.keySet()){
                requestBuilder.addHeader(key.toString(), head.get(key));
            }

            FormBody.Builder formBodyBuilder = new FormBody.Builder();
            if(params!=null){
                for(Object key:params.keySet()){
                    // Example: params {a=1, b=2} yields the form body a=1&b=2 with content type
                    // application/x-www-form-urlencoded.
                    formBodyBuilder.add((String) key,params.get(key));
                }
            }

            Request request = requestBuilder
                    .tag(TAG)
                    .url(url)
                    .post(formBodyBuilder.build())
                    .build();

            mHttpClient.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callBack.onError(e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    callBack.onResponse(response.body().string());
                }
            });

        }





    }

    /**
     * post代理请求，将数据直接交给回调
     * @param url 数据
     * @param callback 回调
     */
    public void asyncPostProxy(@NonNull String url, @NonNull final FileDownloader2.StringCallback2 callback) {
        // Makes no network call: the given string is handed straight to onResponse on the caller's
        // thread.
        callback.onResponse(url);
    }



    public void cancleAllRequest() {

        // Cancels every queued and running call on this client, whatever its tag.
        mHttpClient.dispatcher().cancelAll();
    }

    /**
     * 文件上传
     * @param url 请求路径
     * @param fileType file类型
     * @param file 上传文件
     * @param head 请求头
     * @param callBack 回调
     */
    public void uploadFile(String url,String fileType, File file, Map<String, String> head, FileDownloader2.StringCallback2 callBack) {

        // MediaType.parse returns null for a fileType it cannot parse, which leaves the part
        // without a content type.
        RequestBody fileBody =
                RequestBody.create(MediaType.parse(fileType), file);


        // Builds a multipart/form-data body with a single part named "file" that carries the
        // file's own name as its filename.
        RequestBody requestBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(), fileBody)
                .build();

        Request.Builder requestBuilder = new Request.Builder();

        // Unlike the GET and POST helpers, this accepts a null head, and the request carries no
        // tag, so cancleRequest(TAG) does not reach it.
        if(head!=null){
            for(Object key:head.keySet()){
                requestBuilder.addHeader(key.toString(), head.get(key));
            }
        }

        Request request =  requestBuilder
                .url(url)
                .post(requestBody)
                .build();

        mHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                callBack.onResponse(response.body().string());
            }
        });

    }







}
