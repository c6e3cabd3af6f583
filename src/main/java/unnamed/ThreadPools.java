/*
 * Gives the face module shared executors: main-thread posting, one serial worker and a growing
 * pool. All of them are created once, when the class loads.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The face module's threads: the main thread, one serial worker and a pool. */
public class ThreadPools {
    public static final ThreadPools instance = new ThreadPools();

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Posts to the main looper, so a task runs later even when it is submitted from the main
     * thread.
     */
    public final Executor uiExecutor = mainHandler::post;
    /**
     * A single thread runs its tasks one at a time, in the order they were submitted.
     */
    public final ExecutorService workExecutor = Executors.newSingleThreadExecutor();
    /**
     * Reuses idle threads and adds new ones as needed, so tasks here may run concurrently.
     */
    public final ExecutorService executor = Executors.newCachedThreadPool();

    public static ThreadPools getInstance() {
        return instance;
    }

    public Executor getUiExecutor() {
        return uiExecutor;
    }

    public ExecutorService getWorkExecutor() {
        return workExecutor;
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
