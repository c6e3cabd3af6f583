/*
 * Decodes an input into a Glide Resource at a requested size.
 */
package unnamed;

import com.bumptech.glide.load.engine.Resource;

import java.io.IOException;

public interface ResourceLoader2<T, Z> {
    Resource<Z> buildLoadData(T input, int width, int height) throws IOException;

    String getId();
}
