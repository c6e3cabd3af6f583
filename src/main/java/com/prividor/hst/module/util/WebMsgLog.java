/*
 * Appends timestamped lines to web_msg.log in the app's files directory and reads the whole log
 * back. init must run first: until then, write drops messages and readFile returns "".
 */
package com.prividor.hst.module.util;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 页面消息日志：写入应用目录下的 web_msg.log，供消息页查看
 */
public class WebMsgLog {
    private static File file;

    public static void init(Context context) {
        file = new File(context.getFilesDir(), "web_msg.log");
    }

    /**
     * Both methods are static synchronized and share the class lock, so a read never overlaps a
     * write.
     */
    public static synchronized void write(String msg) {
        if (file == null) return;
        try (FileWriter writer = new FileWriter(file, true)) {
            // Each entry is one line, such as "yyyy-MM-dd HH:mm:ss message", appended because the
            // writer is opened in append mode.
            writer.write(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + msg + "\n");
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static synchronized String readFile() {
        if (file == null || !file.exists()) return "";
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            // A read failure returns "" just like a missing file, so callers cannot tell the two
            // apart.
            return "";
        }
    }
}
