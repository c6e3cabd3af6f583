/*
 * Routes download message snapshots to one listener, held by a single instance that is created
 * lazily inside Holder.
 */
package unnamed;

import com.liulishuo.filedownloader.message.IFlowDirectly;
import com.liulishuo.filedownloader.message.MessageSnapshot;

public class MessageDispatcher {

    public volatile MessageHandler processor;
    public volatile MessageListener listener;

    public static MessageDispatcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * Snapshots marked IFlowDirectly reach the listener on the calling thread; all others are
     * queued in the MessageHandler; with no listener set, both kinds are dropped.
     */
    public void dispatch(MessageSnapshot snapshot) {
        if (snapshot instanceof IFlowDirectly) {
            if (listener != null) {
                listener.onMessage(snapshot);
            }
        } else {
            if (processor != null) {
                processor.enqueue(snapshot);
            }
        }
    }

    public void setListener(MessageListener messageListener) {
        // Each call builds a new MessageHandler with 5 and the listener; the two volatile fields
        // are written one after the other.
        this.listener = messageListener;
        if (messageListener == null) {
            this.processor = null;
        } else {
            this.processor = new MessageHandler(5, messageListener);
        }
    }

    public interface MessageListener {
        void onMessage(MessageSnapshot messageSnapshot);
    }

    public static final class Holder {
        public static final MessageDispatcher INSTANCE = new MessageDispatcher();

        public static MessageDispatcher getInstance() {
            return Holder.INSTANCE;
        }
    }
}
