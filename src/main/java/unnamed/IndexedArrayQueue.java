/*
 * Adds a consumer index to the array queue, together with that field's memory offset, so
 * UnsafeAccess operations can read and write it directly.
 */
package unnamed;

import rx.internal.util.unsafe.UnsafeAccess;

public abstract class IndexedArrayQueue<E> extends ArrayQueueBase<E> {
    public IndexedArrayQueue(int capacity) {
        super(capacity);
    }

    public long consumerIndex;
    public static final long C_INDEX_OFFSET = UnsafeAccess.addressOf(IndexedArrayQueue.class, "consumerIndex");
}
