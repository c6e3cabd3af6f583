package unnamed;

import java.util.AbstractQueue;

import rx.internal.util.unsafe.Pow2;

/**
 * Base of the single-producer array queues: a ring buffer whose capacity is rounded up to a
 * power of two.
 */
public abstract class ArrayQueueBase<E> extends AbstractQueue<E> {
    public final E[] buffer;

    @SuppressWarnings("unchecked")
    public ArrayQueueBase(int capacity) {
        buffer = (E[]) new Object[Pow2.roundToPowerOfTwo(capacity)];
    }
}
