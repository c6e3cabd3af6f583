/*
 * Sets up the SDK's HTTP client and wraps its RxJava calls in one shared pipeline. init or
 * initWithOption must run first: it stores the application, builds Retrofit against tacsAppUrl and
 * creates tacsService, all held in static fields. The transformers bind a request to an activity,
 * fragment or view model lifecycle and hand it to applyTransformWithModel. That method refreshes
 * an expired token, validates each Msg, moves work to io threads and drives loading and error
 * feedback. With an activity, it also retries once through camera permission and fast
 * authentication when an AuthRequiredException arrives.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.arch.lifecycle.LifecycleOwner;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializer;
import com.prividor.hst.module.util.Permissions.RxPermissions;

import gov.valbenix.iam.tacsdk.R;
import gov.valbenix.iam.tacsdk.TacSdk;
import gov.valbenix.iam.tacsdk.api.TacSdkService;
import gov.valbenix.iam.tacsdk.base.vm.RxViewModel;
import gov.valbenix.iam.tacsdk.router.business.ICtidService;
import gov.valbenix.iam.tacsdk.router.business.IVPNService;
import gov.valbenix.iam.tacsdk.rpc.msg.Msg;
import gov.valbenix.iam.tacsdk.rpc.msg.Token;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import java.io.IOException;
import java.util.Date;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 对登录失效提供友好提示，引导用户去重新登陆
 */
public class TacRxHelper {

    /**
     * Set by init or initWithOption and null until then.
     */
    public static TacSdkService tacsService;
    public static Application application;
    public static Retrofit retrofit;

    /**
     * For code 80011 the refresh token is exchanged through delayToken. On success the new token
     * is saved and vo, the original request, is subscribed again, so the call repeats and the
     * header interceptor picks up the new token. A failed refresh or code 80012 becomes a
     * TokenInvalidException; any other code passes through unchanged.
     */
    public static <T> Function<Msg<T>, ObservableSource<Msg<T>>>
    tokenRefresher(final Observable<Msg<T>> vo, final Activity activity) {
        return new Function<Msg<T>, ObservableSource<Msg<T>>>() {
            @Override
            public ObservableSource<Msg<T>> apply(Msg<T> tMsg) throws Exception {

                if ("80011".equals(tMsg.getCode())) {
                    final String refreshToken = LoginStore.getToken().getRefreshToken();
                    if (TextUtils.isEmpty(refreshToken)) {
                        //refreshToken不存在的异常
                        throw new TokenInvalidException("refreshToken 不存在");
                    }
                    return getTacsService().delayToken(refreshToken).flatMap(new Function<Msg<Token>, ObservableSource<Msg<T>>>() {
                        @Override
                        public ObservableSource<Msg<T>> apply(Msg<Token> tokenMsg) throws Exception {
                            if (tokenMsg.isOk()) {
                                // 保存Token
                                LoginStore.saveTokenAndNotify(activity, tokenMsg.getData());
                                return vo;
                            } else {
                                throw new TokenInvalidException(tokenMsg);
                            }
                        }
                    });
                } else if ("80012".equals(tMsg.getCode())) {
                    throw new TokenInvalidException(tMsg);
                } else {
                    return Observable.just(tMsg);
                }
            }
        };
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Raw-typed entry points used by the transformers, which hand over their upstream already
     * bound to a lifecycle.
     */
    public static Observable applyActivity(Observable vo, Activity activity) {
        return applyTransform(vo, activity);
    }

    public static Observable applyWithViewModel(Observable observable, Activity activity, RxViewModel viewModel) {
        return applyTransformWithModel(observable, activity, viewModel);
    }

    /**
     * Date fields are read from a JSON number taken as milliseconds since the epoch; other types
     * keep Gson's defaults.
     */
    public static Gson createGson() {
        return new GsonBuilder()
                .registerTypeAdapter(Date.class, (JsonDeserializer<Date>) (json, type, context) -> new Date(json.getAsLong()))
                .create();
    }

    /**
     * The activity must be a FragmentActivity, or the cast throws; a grant leads to fast
     * authentication, a denial to an ApiException.
     */
    public static Observable requestCameraPermission(final Activity activity) {
        return new RxPermissions((FragmentActivity) activity)
                .request("android.permission.CAMERA")
                .flatMap(new Function<Boolean, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Boolean ok) throws Exception {
                        return authorizeCamera(activity, ok);
                    }
                });
    }

    /**
     * retryWhen calls this once per subscription, so each subscription gets its own retry counter
     * from retryOnError.
     */
    public static Function<Observable<Throwable>, ObservableSource<?>> retryWhenHandler(final Activity activity) {
        return new Function<Observable<Throwable>, ObservableSource<?>>() {
            @Override
            public ObservableSource<?> apply(Observable<Throwable> observable) throws Exception {
                return retryOnError(activity, observable);
            }
        };
    }

    public static Application getAppContext() {
        return application;

    }

    public static Retrofit getRetrofit() {
        return retrofit;
    }

    /**
     * Timeouts are 30 s to connect and 10 s to read, raised to 300 s and 100 s in debug.
     * Interceptors run in the order added: headers first, then the logger, whose level NONE prints
     * nothing, then the VPN interceptor when one is registered.
     */
    public static Retrofit createRetrofit(final String basePath) {
        HttpLoggingInterceptor logger;
        logger = new HttpLoggingInterceptor(message -> logInfo(message));
        logger.setLevel(HttpLoggingInterceptor.Level.NONE);

        IVPNService vpnService = null;
        long readTimeout = 10 * 1000L;
        long connectTimeout = 30 * 1000L;
        if (TacSdk.isDebug()) {
            connectTimeout = 300 * 1000L;
            readTimeout = 100 * 1000L;
        }
        OkHttpClient.Builder okBuilder = new OkHttpClient.Builder()
                .connectTimeout(connectTimeout, TimeUnit.MILLISECONDS)
                .readTimeout(readTimeout, TimeUnit.MILLISECONDS)
                .addInterceptor(new okhttp3.Interceptor() {
                    @Override
                    public okhttp3.Response intercept(okhttp3.Interceptor.Chain chain) throws IOException {
                        // A failure while reading the stored token yields an empty value, so the
                        // header is left out instead of the request failing.
                        String tokenSNO;
                        try {
                            tokenSNO = LoginStore.getToken().getTokenSNO();
                        } catch (Exception ignore) {
                            tokenSNO = "";
                        }

                        // Every request carries the app version, read from the stored application,
                        // and the client header; the token header is added only when non-empty.
                        Request.Builder builder = chain.request().newBuilder()
                                .addHeader("version", AppUtils.getVersionName(getApplication()))
                                .addHeader("InQDh4Gvz", AppUtils.getClientHeader());
                        if (!TextUtils.isEmpty(tokenSNO)) {
                            builder.addHeader("VYvBW2eq", tokenSNO);
                        }
                        return chain.proceed(builder.build());
                    }


                })
                .addInterceptor(logger);
        // When the lookup yields no IVPNService, the client is built without a VPN interceptor.
        vpnService = ARouter.getInstance().navigation(IVPNService.class);
        if (vpnService != null) {
            okBuilder.addInterceptor(vpnService.getVpnConfig());
        }
        return new Retrofit.Builder()
                .baseUrl(basePath)
                .client(okBuilder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(TacRxHelper.createGson()))
                .build();
    }

    public static TacSdkService getTacsService() {
        return tacsService;
    }

    public static void init(final Context context, String baseUrl, String pragma) {
        TacRxHelper.application = (Application) context.getApplicationContext();
        TacRxHelper.retrofit = createRetrofit(tacsAppUrl(baseUrl));

        SdkSetup.init(context, pragma);
        tacsService = retrofit.create(TacSdkService.class);
    }

    /**
     * scheme://host:port/tacs-app/ of the server address; the JVM property tacsdk.url, when set,
     * replaces the address given.
     */
    public static String tacsAppUrl(String baseUrl) {
        HttpUrl url = HttpUrl.get(System.getProperty("tacsdk.url", baseUrl));
        return new HttpUrl.Builder()
                .scheme(url.scheme())
                .host(url.host())
                .port(url.port())
                .addPathSegments("tacs-app/")
                .build().toString();
    }

    public static void initWithOption(final Context context, String baseUrl, final int primaryColor) {
        TacRxHelper.application = (Application) context.getApplicationContext();
        TacRxHelper.retrofit = createRetrofit(tacsAppUrl(baseUrl));

        SdkSetup.initColor(context, primaryColor);
        tacsService = retrofit.create(TacSdkService.class);
    }

    /**
     * Emits one item on successful authentication and never completes; on failure it emits an
     * ApiException and finishes the activity. The listener removes itself in both cases, so it
     * reacts only once. Inside retryWhen, the item is the signal that resubscribes the request.
     */
    public static Observable fastAuthObservable(final Activity activity) {
        return Observable.create(new ObservableOnSubscribe() {
            @Override
            public void subscribe(final ObservableEmitter e) throws Exception {
                TacSdk.fastAuthRealMan(activity, new TacSdk.OnAuthResultListener() {
                    @Override
                    public void onAuthError(String msg) {
                        TacSdk.removeOnAuthResultListener(this);
                        e.onError(new ApiException(msg));
                        activity.finish();
                    }

                    @Override
                    public void onAuthSuccess() {
                        TacSdk.removeOnAuthResultListener(this);
                        e.onNext(new Object());
                    }
                });
            }
        });
    }

    public static ObservableSource authorizeCamera(Activity activity, Boolean ok) throws Exception {
        if (ok) {
            return fastAuthObservable(activity);
        } else {
            return Observable.error(new ApiException("用户未授权[相机]"));
        }
    }

    /**
     * retryCount starts at 1 and is shared by the whole subscription. The first
     * AuthRequiredException tests 1 > 0, drops the count to 0 and asks for the camera. A second
     * one tests 0 > 0 and, like any other error, is passed on and ends the stream.
     */
    public static ObservableSource retryOnError(final Activity activity, Observable observable) throws Exception {
        return observable.flatMap(new Function<Throwable, ObservableSource<?>>() {
            public int retryCount = 1;

            @Override
            public ObservableSource<?> apply(Throwable throwable) throws Exception {
                if (throwable instanceof AuthRequiredException && retryCount-- > 0) {
                    return requestCameraPermission(activity);
                } else {
                    return Observable.error(throwable);
                }
            }
        });
    }

    public static void logInfo(String text) {
        try {
            Log.i("RxUtil", text);
        } catch (Exception ex) {
            ex.printStackTrace();
            Log.e("RxUtil", text);
        }
    }

    public static <T> Observable<Msg<T>> applyTransform(Observable<Msg<T>> vo, final Activity activity) {
        return applyTransformWithModel(vo, activity, null);
    }

    /**
     * tokenRefresher runs first and validateMsg after, so the reply of a repeated request skips
     * the refresher and goes straight to validation. doOnSubscribe fires on the subscribing thread
     * before work moves to io. doOnError and doOnComplete sit before observeOn, so they run on the
     * io thread.
     */
    public static <T> Observable<Msg<T>> applyTransformWithModel(Observable<Msg<T>> vo, final Activity activity, final RxViewModel viewModel) {
        Observable<Msg<T>> observable = vo.flatMap(tokenRefresher(vo, activity)
        ).map(validateMsg()).subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // When offline, the subscription is disposed at once, so no error or
                        // completion follows; the network message goes to the view model and, with
                        // an activity, to a toast.
                        if (!NetworkUtils.isConnected(getAppContext())) {
                            disposable.dispose();

                            if (viewModel != null) {
                                viewModel.errorMessage.postValue(getAppContext().getString(R.string.tacsdk_toast_network_error));
                            }
                            if (activity != null) {
                                Toast.makeText(getAppContext(), R.string.tacsdk_toast_network_error, Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            if (activity != null) {
                                LoadingDialog.show(activity, "正在加载…");
                            }
                            if (viewModel != null) {
                                viewModel.loading.postValue(true);
                            }
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                        // Runs for every error, including an AuthRequiredException that retryWhen
                        // will retry; the loading state comes back when the resubscription passes
                        // doOnSubscribe again.
                        if (viewModel != null) {
                            viewModel.loading.postValue(false);
                        }
                        if (activity != null) {
                            LoadingDialog.dismiss();

                            // An invalid token ends the session: TacSdk.logout runs, the login
                            // screen opens and the current activity finishes.
                            if (throwable instanceof TokenInvalidException) {
                                TacSdk.logout();
                                TacSdk.openLoginActivity(activity);
                                activity.finish();
                            } else if (throwable instanceof IdentityCheckException) {
                                // This callback runs on the io thread, so the dialog is built on
                                // the UI thread; it appears only when an ICtidService is
                                // registered.
                                activity.runOnUiThread(new Runnable() {
                                    public void run() {
                                        ICtidService ctidService = ARouter.getInstance().navigation(ICtidService.class);
                                        if (ctidService != null) {
                                            new AlertDialog.Builder(activity)
                                                    .setMessage("证件信息不正确，请检查证件信息。或还没有开通CTID网证，请开通")
                                                    .setPositiveButton("开通CTID网证", (dialog, which) -> {
                                                        ctidService.queryStatus(activity, null);
                                                        dialog.dismiss();
                                                    })
                                                    .setNegativeButton("检查证件信息", (dialog, which) -> {
                                                        dialog.dismiss();
                                                    })
                                                    .show();
                                        }
                                    }
                                });

                            }
                        }
                    }
                }).doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        if (viewModel != null) {
                            viewModel.loading.postValue(false);
                        }
                        if (activity != null) {
                            LoadingDialog.dismiss();
                        }
                    }
                }).observeOn(AndroidSchedulers.mainThread());

        // Retrying needs an activity to ask for the camera permission, so without one every error
        // reaches the subscriber directly.
        if (activity != null) {
            observable = observable.retryWhen(retryWhenHandler(activity));
        }

        return observable;
    }

    /**
     * Any exception thrown by validate turns the item into a stream error, which reaches the
     * doOnError handling in applyTransformWithModel.
     */
    public static <T> Function<Msg<T>, Msg<T>> validateMsg() {
        return new Function<Msg<T>, Msg<T>>() {
            @Override
            public Msg<T> apply(Msg<T> response) throws Exception {
                TacSdk.isDebug();
                response.validate();
                return response;
            }
        };
    }

    /**
     * Without an activity there is no loading dialog, toast, lifecycle binding or retry; offline
     * requests are disposed with no feedback.
     */
    public static <T> ObservableTransformer<Msg<T>, Msg<T>> defaultTransformer() {
        return transformerWithActivity(null);
    }

    /**
     * Lifecycle binding is composed only when the activity is a LifecycleOwner, and it sits
     * upstream of the shared pipeline.
     */
    public static <T> ObservableTransformer<Msg<T>, Msg<T>> transformerWithActivity(final Activity activity) {
        return new ObservableTransformer<Msg<T>, Msg<T>>() {
            @Override
            public ObservableSource<Msg<T>> apply(Observable<Msg<T>> upstream) {
                if (activity != null) {
                    TacSdk.isDebug();
                    if (activity instanceof LifecycleOwner) {
                        upstream = upstream.compose(FragmentLifecycleBinder.of((LifecycleOwner) activity).bindToLifecycle());
                    }
                }
                return applyActivity(upstream, activity);
            }
        };
    }

    /**
     * A null fragment, or one whose getActivity returns null, is treated as having no activity, so
     * neither lifecycle binding nor retry applies.
     */
    public static <T> ObservableTransformer<Msg<T>, Msg<T>> transformerForFragment(final Fragment fragment) {
        return new ObservableTransformer<Msg<T>, Msg<T>>() {
            @Override
            public ObservableSource<Msg<T>> apply(Observable<Msg<T>> upstream) {
                Activity activity = (fragment != null ? fragment.getActivity() : null);
                if (activity != null) {
                    TacSdk.isDebug();
                    upstream = upstream.compose(FragmentLifecycleBinder.of(fragment).bindToLifecycle());
                }
                return applyActivity(upstream, activity);
            }
        };
    }

    /**
     * The view model path passes no activity: feedback goes through the loading and errorMessage
     * LiveData, and there is no retry.
     */
    public static <T> ObservableTransformer<Msg<T>, Msg<T>> transformerForViewModel(final RxViewModel viewModel) {
        return new ObservableTransformer<Msg<T>, Msg<T>>() {
            @Override
            public ObservableSource<Msg<T>> apply(Observable<Msg<T>> upstream) {

                if (viewModel != null) {
                    upstream = upstream.compose(viewModel.bindToLifecycle());
                }
                return applyWithViewModel(upstream, null, viewModel);
            }
        };
    }
}
