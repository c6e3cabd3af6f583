/*
 * Contract for reusing bitmaps by size and config, with put to return one and calls to clear or
 * trim held memory.
 */
package unnamed;

import android.graphics.Bitmap;

public interface BitmapPool {
    void clearMemory();

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    boolean put(Bitmap bitmap);

    void trimMemory(int level);
}
