/*
 * Loader whose buildLoadData wraps the given File in a FileTarget, ignoring width and height, and
 * whose id is always empty.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.File;

public class FileLoader implements ResourceLoader2<File, File> {

    @Override
    public String getId() {
        return "";
    }

    @Override
    public Resource<File> buildLoadData(File key, int width, int height) {
        return new FileTarget(key);
    }
}
