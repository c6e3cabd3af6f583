package com.vector.update_app;

import android.content.Context;

import com.vector.update_app.service.DownloadService;

import java.io.File;

import unnamed.FileDownloader2;

/** Stand-in for update_app's manager (library not served): downloads a bean's file through its HTTP manager, reporting to the callback. */
public class UpdateAppManager {
    /**
     * Runs the download directly, never calling setMax; the library runs it in its
     * DownloadService.
     */
    public static void download(Context context, UpdateAppBean bean, final DownloadService.DownloadCallback callback) {
        callback.onStart();
        bean.getHttpManager().download(bean.getApkFileUrl(), bean.getTargetPath(), bean.getFileName(), new FileDownloader2.DownloadListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(float progress, long total) {
                callback.onProgress(progress, total);
            }

            @Override
            public void onComplete(File file) {
                callback.onFinish(file);
            }

            @Override
            public void onError(String error) {
                callback.onError(error);
            }
        });
    }
}
