/*
 * Update strategy that always shows the update prompt and the download progress dialog, and never
 * installs automatically, so installing waits for the user.
 */
package com.prividor.hst.module.util.update;

import org.lzh.framework.updatepluginlib.base.UpdateStrategy;
import org.lzh.framework.updatepluginlib.model.Update;

public class AllDialogShowStrategy extends UpdateStrategy {
    @Override
    public boolean isAutoInstall() {
        return false;
    }

    @Override
    public boolean isShowDownloadDialog() {
        return true;
    }

    @Override
    public boolean isShowUpdateDialog(Update updateInfo) {
        return true;
    }
}
