package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

import java.io.File;

/** Stand-in for UpdatePlugin's "downloaded" notifier (library not served): its dialog asks to install or cancel. */
public abstract class InstallNotifier {
    protected Update update;
    protected UpdateBuilder builder;
    protected File file;

    public void setFile(UpdateBuilder builder, Update update, File file) {
        this.builder = builder;
        this.update = update;
        this.file = file;
    }

    public abstract Dialog create(Activity activity);

    public final void sendToInstall() {
        builder.install(file);
    }

    public final void sendUserCancel() {
        builder.getCheckCallback().onUserCancel();
    }
}
