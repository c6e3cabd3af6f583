/*
 * A shared instance builds share text from a page JSON object and offers it through the system
 * share chooser, started from the application context.
 */
package com.prividor.hst.module.util;

import android.content.Intent;
import android.widget.Toast;

import com.prividor.hst.module.base.BaseApplication;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享网页：{"title","url","description"} 经系统分享面板发出
 */
public class ShareUtil {
    private static final ShareUtil INSTANCE = new ShareUtil();

    public static ShareUtil getInstance() {
        return INSTANCE;
    }

    public void shareWebPage(String json) {
        BaseApplication app = BaseApplication.getInstance();
        try {
            JSONObject page = new JSONObject(json);
            // title and description default to "", but url is required. getString throws when it
            // is missing, which shows the toast instead. For example, {"url":"u"} gives "\n\nu",
            // which trim turns into "u".
            String text = page.optString("title") + "\n" + page.optString("description") + "\n" + page.getString("url");
            Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text.trim());
            // FLAG_ACTIVITY_NEW_TASK is required because the chooser is started from the
            // application context, not from an activity.
            app.startActivity(Intent.createChooser(send, "分享到").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (JSONException e) {
            Toast.makeText(app, "分享数据格式错误", Toast.LENGTH_SHORT).show();
        }
    }
}
