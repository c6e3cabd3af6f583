package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.lzh.framework.updatepluginlib.base.CheckCallback;
import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.base.DownloadCallback;
import org.lzh.framework.updatepluginlib.base.InstallNotifier;
import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for UpdatePlugin's UpdateBuilder (library not served): fetches the configured URL,
 * parses it, and when the update's versionCode is above the installed one shows the check
 * notifier on the top activity; a download request saves the APK (with progress) and the install
 * notifier or install follows, as the strategy says.
 */
public class UpdateBuilder {
    private static final OkHttpClient HTTP = new OkHttpClient();
    private static Activity top;
    private static boolean tracking;

    private final Handler main = new Handler(Looper.getMainLooper());
    private UpdateStrategy strategy;
    private CheckNotifier checkNotifier;
    private InstallNotifier installNotifier;
    private DownloadCallback downloadCallback;
    private CheckCallback checkCallback;

    public static UpdateBuilder create() {
        return new UpdateBuilder();
    }

    public UpdateBuilder setUpdateStrategy(UpdateStrategy strategy) { this.strategy = strategy; return this; }
    public UpdateBuilder setCheckNotifier(CheckNotifier notifier) { this.checkNotifier = notifier; return this; }
    public UpdateBuilder setInstallNotifier(InstallNotifier notifier) { this.installNotifier = notifier; return this; }
    public UpdateBuilder setDownloadCallback(DownloadCallback callback) { this.downloadCallback = callback; return this; }
    public UpdateBuilder setCheckCallback(CheckCallback callback) { this.checkCallback = callback; return this; }

    public CheckCallback getCheckCallback() {
        return checkCallback;
    }

    public void check() {
        final Application app = application();
        trackTopActivity(app);
        checkCallback.onCheckStart();
        new Thread(() -> {
            try {
                Update update;
                try (Response response = HTTP.newCall(new Request.Builder().url(UpdateConfig.getConfig().getUrl()).build()).execute()) {
                    if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                    update = UpdateConfig.getConfig().getUpdateParser().parse(response.body().string());
                }
                if (update == null) throw new IllegalArgumentException("update parse failed");
                long installed = app.getPackageManager().getPackageInfo(app.getPackageName(), 0).getLongVersionCode();
                final Update found = update;
                main.post(() -> {
                    // Only the version code decides here: this stub never reads isIgnore or
                    // isForced and never calls onCheckIgnore, whereas the library reports a
                    // version the user chose to ignore through onCheckIgnore instead of offering
                    // it again.
                    if (found.getVersionCode() <= installed) {
                        checkCallback.noUpdate();
                        return;
                    }
                    checkCallback.hasUpdate(found);
                    if (strategy.isShowUpdateDialog(found) && top != null) {
                        checkNotifier.setUpdate(this, found);
                        checkNotifier.create(top).show();
                    } else {
                        download(found);
                    }
                });
            } catch (Throwable t) {
                main.post(() -> checkCallback.onCheckError(t));
            }
        }).start();
    }

    public void download(final Update update) {
        downloadCallback.onDownloadStart();
        final ProgressDialog progress = strategy.isShowDownloadDialog() && top != null ? new ProgressDialog(top) : null;
        if (progress != null) {
            progress.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progress.setMax(100);
            progress.show();
        }
        final File file = new File(application().getCacheDir(), "update/" + update.getVersionCode() + ".apk");
        new Thread(() -> {
            try (Response response = HTTP.newCall(new Request.Builder().url(update.getUpdateUrl()).build()).execute()) {
                if (!response.isSuccessful()) throw new java.io.IOException("HTTP " + response.code());
                file.getParentFile().mkdirs();
                long total = response.body().contentLength(), current = 0;
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        current += n;
                        final long c = current;
                        main.post(() -> {
                            downloadCallback.onDownloadProgress(c, total);
                            if (progress != null && total > 0) progress.setProgress((int) (c * 100 / total));
                        });
                    }
                }
                main.post(() -> {
                    if (progress != null) progress.dismiss();
                    downloadCallback.onDownloadComplete(file);
                    if (strategy.isAutoInstall() || top == null) {
                        install(file);
                    } else {
                        installNotifier.setFile(this, update, file);
                        Dialog dialog = installNotifier.create(top);
                        dialog.show();
                    }
                });
            } catch (Throwable t) {
                main.post(() -> {
                    if (progress != null) progress.dismiss();
                    downloadCallback.onDownloadError(t);
                });
            }
        }).start();
    }

    public void install(File file) {
        Context context = top != null ? top : application();
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static synchronized void trackTopActivity(Application app) {
        if (tracking) return;
        tracking = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { top = a; }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { top = a; }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            public void onActivityDestroyed(Activity a) { if (top == a) top = null; }
        });
    }
}
