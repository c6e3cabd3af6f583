/*
 * Runs download starters on a shared three-thread pool named LauncherTask. The single instance
 * lives in a holder class. That class's static block runs when the class first loads, on the first
 * getInstance call, and points MessageSnapshotFlow at a new MessageSnapshotGate. Each enqueued
 * starter is wrapped in a DelayedTask, whose run calls start only while its started flag is false.
 */
package unnamed;

import com.liulishuo.filedownloader.ITaskHunter;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.util.FileDownloadExecutors;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;

public class LauncherTaskManager {

    public synchronized void enqueue(ITaskHunter.IStarter task) {
        taskExecutor.submit(task);
    }

    public final TaskExecutor taskExecutor;

    public static class DelayedTask implements Runnable {

        public final ITaskHunter.IStarter task;
        public boolean started;

        public DelayedTask(ITaskHunter.IStarter task) {
            this.task = task;
            this.started = false;
        }

        @Override
        public boolean equals(Object obj) {
            // Also counts as equal to the bare starter it wraps, not only to itself.
            return super.equals(obj) || obj == task;
        }

        @Override
        public void run() {
            if (started) {
                return;
            }
            task.start();
        }
    }

    public static class TaskExecutor {

        public ThreadPoolExecutor executor;
        public LinkedBlockingQueue<Runnable> taskQueue;

        public TaskExecutor() {
            initExecutor();
        }

        public void submit(ITaskHunter.IStarter task) {
            executor.execute(new DelayedTask(task));
        }

        public final void initExecutor() {
            taskQueue = new LinkedBlockingQueue<>();
            // Pending tasks wait in the unbounded taskQueue, which is kept as a field beside the
            // pool.
            executor = FileDownloadExecutors.newDefaultThreadPool(3, taskQueue, "LauncherTask");
        }

    }

    public static LauncherTaskManager getInstance() {
        return InstanceHolder.getInstance();
    }

    public LauncherTaskManager() {
        this.taskExecutor = new TaskExecutor();
    }

    public static class InstanceHolder {

        /**
         * Created before the static block below runs, since Java runs static initializers in
         * textual order.
         */
        public static final LauncherTaskManager instance = new LauncherTaskManager();

        static {

            MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        }

        public static LauncherTaskManager getInstance() {
            return instance;
        }
    }
}
