package com.prividor.hst.module.util.update;

import unnamed.BaseShowStrategy;
import unnamed.UpdateInfo;

/**
 * Shows both the update and download dialogs for every update and never installs automatically.
 */
public class AllDialogShowStrategy extends BaseShowStrategy {
    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(UpdateInfo updateInfo) {
        return true;
    }
}
