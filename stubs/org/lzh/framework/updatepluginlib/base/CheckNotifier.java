package org.lzh.framework.updatepluginlib.base;

import android.app.Activity;
import android.app.Dialog;

import org.lzh.framework.updatepluginlib.UpdateBuilder;
import org.lzh.framework.updatepluginlib.model.Update;

/** Stand-in for UpdatePlugin's "update found" notifier (library not served): its dialog asks to download or cancel. */
public abstract class CheckNotifier {
    protected Update update;
    protected UpdateBuilder builder;

    public void setUpdate(UpdateBuilder builder, Update update) {
        this.builder = builder;
        this.update = update;
    }

    public abstract Dialog create(Activity activity);

    public final void sendDownloadRequest() {
        builder.download(update);
    }

    public final void sendUserCancel() {
        builder.getCheckCallback().onUserCancel();
    }
}
