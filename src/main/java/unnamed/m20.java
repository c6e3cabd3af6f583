package unnamed;

import java.io.Closeable;
import java.io.IOException;

/**
 * Closes quietly (ServiceLoaderUtil).
 */
public final class m20 {
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
