package com.vector.update_app;

import java.io.Serializable;

import unnamed.FileDownloader2;

/** Stand-in for update_app's download description (library not served): what to fetch, where to, and with which HTTP manager. */
public class UpdateAppBean implements Serializable {
    private String apkFileUrl;
    private String targetPath;
    private String fileName;
    private boolean supportBreakpoint;
    /**
     * The real bean holds the library's own HttpManager interface here, not FileDownloader2.
     */
    private FileDownloader2 httpManager;

    public String getApkFileUrl() { return apkFileUrl; }
    public void setApkFileUrl(String apkFileUrl) { this.apkFileUrl = apkFileUrl; }
    public String getTargetPath() { return targetPath; }
    public void setTargetPath(String targetPath) { this.targetPath = targetPath; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public boolean isSupportBreakpoint() { return supportBreakpoint; }
    public void setSupportBreakpoint(boolean supportBreakpoint) { this.supportBreakpoint = supportBreakpoint; }
    public FileDownloader2 getHttpManager() { return httpManager; }
    public void setHttpManager(FileDownloader2 httpManager) { this.httpManager = httpManager; }
}
