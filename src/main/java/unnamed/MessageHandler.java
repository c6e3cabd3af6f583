package unnamed;

import com.liulishuo.filedownloader.message.MessageSnapshot;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands queued snapshots to MessageDispatcher's listener on a few worker threads; the snapshots of
 * one download always go to the same thread, so they arrive in order.
 */
public class MessageHandler {
    private final ExecutorService[] workers;
    private final MessageDispatcher.MessageListener listener;

    public MessageHandler(int threads, MessageDispatcher.MessageListener listener) {
        this.listener = listener;
        this.workers = new ExecutorService[threads];
        for (int i = 0; i < threads; i++) {
            workers[i] = Executors.newSingleThreadExecutor();
        }
    }

    public void enqueue(final MessageSnapshot snapshot) {
        workers[Math.abs(snapshot.getId() % workers.length)].execute(() -> listener.onMessage(snapshot));
    }
}
