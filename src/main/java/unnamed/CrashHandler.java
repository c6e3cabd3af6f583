/*
 * Logs an uncaught exception, appends it with a timestamp and the thread name to crash.log, then
 * passes it to the handler that was the default when this object was built.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Writes an uncaught exception to crash.log in the app's files and hands it on to the previous handler.
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    private final Context context;
    /**
     * Captured at construction, so the chain reaches whatever default was installed at that
     * moment, or nothing when it was null.
     */
    private final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();

    public CrashHandler(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        Log.e("CrashHandler", "uncaught in " + thread.getName(), ex);
        // Append mode keeps earlier crashes; write errors are swallowed so the previous handler
        // still runs.
        try (PrintWriter out = new PrintWriter(new FileWriter(new File(context.getFilesDir(), "crash.log"), true))) {
            out.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()) + " " + thread.getName());
            ex.printStackTrace(out);
        } catch (Exception ignored) {
        }
        if (previous != null) previous.uncaughtException(thread, ex);
    }
}
