/*
 * Hands out ByteBufferList buffers sized from a hint. setSizeHint stores the hint doubled in
 * position, and allocate clamps that value between maxSize and bufferSize.
 */
package unnamed;

import com.koushikdutta.async.ByteBufferList;

import java.nio.ByteBuffer;

public class BufferAllocator {
    public final int bufferSize;
    public int position = 0;
    public int maxSize = 4096;
    public BufferAllocator() {
        this.bufferSize = ByteBufferList.MAX_ITEM_SIZE;
    }

    public ByteBuffer allocate() {
        return allocateSized(position);
    }

    public ByteBuffer allocateSized(int position) {
        // The clamp keeps at least maxSize and at most bufferSize. Position 0 with maxSize 4096
        // yields 4096 unless bufferSize is smaller.
        return ByteBufferList.obtain(Math.min(Math.max(position, maxSize), bufferSize));
    }

    public int getMaxSize() {
        return maxSize;
    }

    public BufferAllocator setMaxSize(int maxSize) {
        this.maxSize = Math.max(0, maxSize);
        return this;
    }

    public void setSizeHint(long sizeHint) {
        // The cast applies before the doubling, so a hint of 1000 gives 2000.
        position = (int)sizeHint * 2;
    }
}
