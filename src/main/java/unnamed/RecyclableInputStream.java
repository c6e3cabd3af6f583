/*
 * Wraps another InputStream so that read and skip failures are recorded rather than thrown, and
 * keeps spare wrappers in a shared queue for reuse. A caller takes an instance from obtain, reads
 * through it, checks getException, then calls release to clear it and put it back in the pool.
 * Only the pool is guarded, by synchronizing on the queue; the wrapper's own fields are not
 * synchronized.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

public class RecyclableInputStream extends InputStream {
    /**
     * Shared by every instance; it starts empty and grows only as wrappers are released back into
     * it.
     */
    public static final Queue<RecyclableInputStream> POOL = Util.createQueue(0);
    public InputStream inputStream;
    public IOException exception;

    // Reuses a pooled instance when one is available.
    public static RecyclableInputStream obtain(InputStream inputStream2) {
        RecyclableInputStream result;
        Queue<RecyclableInputStream> queue = POOL;
        synchronized (queue) {
            result = queue.poll();
        }
        // poll returns null on an empty pool, so a new wrapper is built then.
        if (result == null) {
            result = new RecyclableInputStream();
        }
        result.setInputStream(inputStream2);
        return result;
    }

    /**
     * Non-null once a read or skip has failed since this wrapper was created or last released.
     */
    public IOException getException() {
        return this.exception;
    }

    @Override
    public int available() throws IOException {
        return this.inputStream.available();
    }

    // Clears state and returns this instance to the pool.
    public void release() {
        // Clearing the error keeps a stale failure from showing up after the next obtain; the
        // wrapped stream is only dropped here, not closed.
        this.exception = null;
        this.inputStream = null;
        Queue<RecyclableInputStream> queue = POOL;
        synchronized (queue) {
            queue.offer(this);
        }
    }

    @Override
    public void close() throws IOException {
        this.inputStream.close();
    }

    public void setInputStream(InputStream inputStream2) {
        this.inputStream = inputStream2;
    }

    @Override
    public void mark(int readLimit) {
        this.inputStream.mark(readLimit);
    }

    @Override
    public boolean markSupported() {
        return this.inputStream.markSupported();
    }

    // Read failures are recorded in exception instead of being thrown.
    @Override
    public int read(byte[] buffer) throws IOException {
        try {
            return this.inputStream.read(buffer);
        } catch (IOException e) {
            this.exception = e;
            // Returning -1 looks like end of stream, so read loops stop and the caller must
            // consult getException to tell failure from a real end.
            return -1;
        }
    }

    @Override
    public synchronized void reset() throws IOException {
        this.inputStream.reset();
    }

    @Override
    public long skip(long byteCount) throws IOException {
        try {
            return this.inputStream.skip(byteCount);
        } catch (IOException e) {
            this.exception = e;
            // A failed skip reports zero bytes skipped and stores the cause.
            return 0;
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int length) throws IOException {
        try {
            return this.inputStream.read(buffer, offset, length);
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }

    @Override
    public int read() throws IOException {
        try {
            return this.inputStream.read();
        } catch (IOException e) {
            this.exception = e;
            return -1;
        }
    }
}
