/*
 * Replays a queued backlog to one subscriber under backpressure once the source is done. The
 * AtomicLong value is the outstanding request count, with Long.MAX_VALUE meaning unbounded.
 * request adds to it and onCompleted marks done; both call drain with the prior count, and drain
 * only emits when that prior count is zero.
 */
package unnamed;

import java.util.Deque;
import java.util.concurrent.atomic.AtomicLong;

import rx.Producer;
import rx.Subscriber;
import rx.exceptions.Exceptions;
import rx.internal.operators.BackpressureUtils;
import rx.internal.operators.NotificationLite;

public final class QueueDrainProducer<T> extends AtomicLong implements Producer {
    public final NotificationLite notificationLite;
    public final Deque<Object> queue;
    public final Subscriber<? super T> subscriber;
    public volatile boolean done = false;

    public QueueDrainProducer(NotificationLite notificationLite, Deque<Object> queue, Subscriber<? super T> subscriber) {
        this.notificationLite = notificationLite;
        this.queue = queue;
        this.subscriber = subscriber;
    }

    @Override
    public void request(long n) {
        if (get() != Long.MAX_VALUE) {
            // getAndAddRequest caps the sum at Long.MAX_VALUE; with count 0, request(3) returns 0
            // so this call drains, while a second request during that drain sees 3 and only adds.
            long previousRequested = n == Long.MAX_VALUE ? getAndSet(Long.MAX_VALUE) : BackpressureUtils.getAndAddRequest(this, n);
            if (this.done) {
                drain(previousRequested);
            }
        }
    }

    public void onCompleted() {
        if (!this.done) {
            this.done = true;
            drain(0);
        }
    }

    public void drain(long previousRequested) {
        // Unbounded: the whole queue is sent in order and then cleared even if sending fails, with
        // the error routed to the subscriber.
        if (get() == Long.MAX_VALUE) {
            if (previousRequested == 0) {
                try {
                    for (Object item : this.queue) {
                        if (this.subscriber.isUnsubscribed()) {
                            break;
                        }
                        this.notificationLite.accept(this.subscriber, item);
                    }
                } catch (Throwable th) {
                    Exceptions.throwOrReport(th, this.subscriber);
                } finally {
                    this.queue.clear();
                }
            }
        } else if (previousRequested == 0) {
            outer:
            while (true) {
                long remaining = get();
                int emitted = 0;
                while (true) {
                    remaining -= 1;
                    if (remaining < 0) {
                        break;
                    }
                    Object item = this.queue.poll();
                    if (item == null) {
                        break;
                    } else if (this.subscriber.isUnsubscribed()) {
                        return;
                    } else {
                        // accept returns true for a terminal notification, which ends the drain.
                        if (this.notificationLite.accept(this.subscriber, item)) {
                            return;
                        }
                        emitted++;
                    }
                }
                long current;
                long updated;
                do {
                    current = get();
                    // Subtracts what was sent; if requests arrived meanwhile the CAS fails and
                    // retries with the new count, and a nonzero result sends the loop round again.
                    updated = current - emitted;
                    // became unbounded while emitting: emit the rest
                    if (current == Long.MAX_VALUE) {
                        continue outer;
                    }
                } while (!compareAndSet(current, updated));
                if (updated == 0) {
                    return;
                }
            }
        }
    }
}
