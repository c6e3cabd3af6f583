package org.lzh.framework.updatepluginlib.base;

import java.io.File;

/** Stand-in for UpdatePlugin's download callback (library not served), called on the main thread. */
public interface DownloadCallback {
    void onDownloadStart();

    void onDownloadComplete(File file);

    void onDownloadProgress(long current, long total);

    void onDownloadError(Throwable t);
}
