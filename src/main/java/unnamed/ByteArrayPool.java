/*
 * Shares 64 KiB scratch byte arrays through one static instance: acquire takes a pooled array or
 * allocates a fresh one, and release returns it for reuse.
 */
package unnamed;

import com.bumptech.glide.util.Util;

import android.util.Log;

import java.util.Queue;

public final class ByteArrayPool {

    public static final ByteArrayPool INSTANCE = new ByteArrayPool();

    public final Queue<byte[]> pool = Util.createQueue(0);

    public static ByteArrayPool getInstance() {
        return INSTANCE;
    }

    public byte[] acquire() {
        byte[] bytes;
        synchronized (this.pool) {
            bytes = pool.poll();
        }
        // Pooled arrays come back with whatever bytes their last user left in them.
        if (bytes == null) {
            bytes = new byte[65536];
            if (Log.isLoggable("ByteArrayPool", 3)) {
                Log.d("ByteArrayPool", "Created temp bytes");
            }
        }

        return bytes;
    }

    public boolean release(byte[] bytes) {
        // Only arrays of exactly 65536 bytes are kept, matching what acquire allocates; once 32
        // are held, extra arrays are dropped and false is returned.
        if (bytes.length != 65536) {
            return false;
        } else {
            synchronized (this.pool) {
                boolean added = false;
                if (this.pool.size() < 32) {
                    added = true;
                    this.pool.offer(bytes);
                }

                return added;
            }
        }
    }
}
